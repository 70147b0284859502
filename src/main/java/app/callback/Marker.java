package app.callback;

/**
 * Types implement this only to be recognised; it declares no methods.
 */
public interface Marker {
	//it's an empty, signalling interface
}
