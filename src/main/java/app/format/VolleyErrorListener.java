/*
 * Turns a Volley request failure into a single onCartItemRemoved call on the stored CartListener,
 * carrying a message and a status code.
 */
package app.format;

import android.util.Log;

import app.callback.CartListener;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class VolleyErrorListener implements Response.ErrorListener {
	public final CartListener callback;

	public VolleyErrorListener(CartListener cartListener) {
		this.callback = cartListener;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		CartListener cartListener = this.callback;
		NetworkResponse response = error.networkResponse;

		// For server errors the body is decoded with the charset from the response headers,
		// falling back to UTF-8, and then logged; decoding and JSON errors are only printed.
		if (error instanceof ServerError && response != null) {
			try {
				String str = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
				Log.e("Response", "" + str);
				new JSONObject(str);
			} catch (UnsupportedEncodingException e2) {
				e2.printStackTrace();
			} catch (JSONException e3) {
				e3.printStackTrace();
			}
		}
		// With no response at all, the error's own messages are reported with code 404.
		if (response == null) {
			cartListener.onCartItemRemoved(error.getLocalizedMessage() + "\n" + error.getMessage(), 404);
			return;
		}
		int i = response.statusCode;
		if (i == 400) {
			cartListener.onCartItemRemoved("Bad Request...", 400);
		} else if (i == 401) {
			cartListener.onCartItemRemoved("Access Denied. Unauthorized access.", 401);
		} else if (i != 404) {
			cartListener.onCartItemRemoved(i != 500 ? "Network error..." : "We apologize for inconvenience...", response.statusCode);
		} else {
			cartListener.onCartItemRemoved("Requested Url not found on the server...", 404);
		}
	}
}
