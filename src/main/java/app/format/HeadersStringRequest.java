/*
 * A Volley StringRequest that sends the header map given at construction; getHeaders returns the
 * raw map unchanged, so its keys and values must be strings.
 */
package app.format;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public class HeadersStringRequest extends StringRequest {

    public final Map headers;

    public HeadersStringRequest(int method, String url, Response.Listener<String> listener,
                                Response.ErrorListener errorListener, Map headers) {
        super(method, url, listener, errorListener);
        this.headers = headers;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

}
