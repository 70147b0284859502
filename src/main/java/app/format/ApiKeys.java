/*
 * Holds four public static arrays of fixed strings, grouped as auth, api, sign and crypt values,
 * for other code to read by index.
 */
package app.format;

public class ApiKeys {

    public static final String[] authKeys = {"HQSeosr7POdaSdfR0PM2"};

    public static final String[] apiKeys = {"y1dZLJPemK2EQJP9a7UK", "LHGMNNEy1ta4BhGYOJBr", "y5LSUKYsGGPGZYRU2lI4", "Y7OHLOacd8e4TCzcIe9D", "0AbR3LRNEWQLFiGFVtsy", "jSQ6BNMFLoir5kPWvwfO"};

    public static final String[] signKeys = {"UdXtnMeApGQLzuJA8vF2"};

    public static final String[] cryptKeys = {"aijspgsn8M29n3US3RKb"};

}
