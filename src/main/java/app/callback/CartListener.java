/*
 * Callbacks fired when a cart item is removed or updated.
 */
package app.callback;

public interface CartListener {
	void onCartItemRemoved(String itemId, int quantity);
	void onCartUpdated(String itemId, int quantity, String variant);
}
