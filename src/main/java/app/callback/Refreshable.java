/*
 * A single no-argument callback, onRefresh, for implementing types.
 */
package app.callback;

public interface Refreshable {
	void onRefresh();
}
