// Stand-in for com.basgeekball:awesome-validation's RegexTemplate.
package com.basgeekball.awesomevalidation.utility;

public class RegexTemplate {

    /** at least one character that is not white space */
    public static final String NOT_EMPTY = "[\\s\\S]*\\S[\\s\\S]*";
}
