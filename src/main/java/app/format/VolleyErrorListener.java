package app.format;

import android.util.Log;

import app.callback.CartListener;

import e.a.b.l_2;
import e.a.b.q;
import e.a.b.s;
import e.a.b.u;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class VolleyErrorListener implements q.a {
	public final CartListener callback;

	public VolleyErrorListener(CartListener cartListener) {
		this.callback = cartListener;
	}

	@Override
	public final void a(u error) {
		CartListener cartListener = this.callback;
		l_2 response = error.k;

		if (error instanceof s && response != null) {
			try {
				String str = new String(response.b, c.t.a.n(response.c, "utf-8"));
				Log.e("Response", "" + str);
				new JSONObject(str);
			} catch (UnsupportedEncodingException e2) {
				e2.printStackTrace();
			} catch (JSONException e3) {
				e3.printStackTrace();
			}
		}
		if (response == null) {
			cartListener.onCartItemRemoved(error.getLocalizedMessage() + "\n" + error.getMessage(), 404);
			return;
		}
		int i = response.a;
		if (i == 400) {
			cartListener.onCartItemRemoved("Bad Request...", 400);
		} else if (i == 401) {
			cartListener.onCartItemRemoved("Access Denied. Unauthorized access.", 401);
		} else if (i != 404) {
			cartListener.onCartItemRemoved(i != 500 ? "Network error..." : "We apologize for inconvenience...", response.a);
		} else {
			cartListener.onCartItemRemoved("Requested Url not found on the server...", 404);
		}
	}
}
