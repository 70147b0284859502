/*
 * Adapts a Volley string response to a CartListener: the raw text goes to onCartUpdated with code
 * 0 and the tag fixed at construction, matching the success path in ApiRequests.
 */
package app.format;

import com.android.volley.Response;

import app.callback.CartListener;

public class StringResponseListener implements Response.Listener<String> {

    public final CartListener callback;
    public final String tag;

    public StringResponseListener(final CartListener callback, final String tag) {
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onResponse(String response) {
        callback.onCartUpdated(response, 0, tag);
    }
}
