/*
 * Sends JSON requests through the shared Volley queue held by AppController and reports each
 * outcome to a CartListener. On success the response text goes to onCartUpdated with code 0 and
 * the caller's tag. On failure a message and HTTP status go to onCartItemRemoved. The object and
 * array variants use the same method choice and error mapping; they differ only in request body
 * and response type. saveWishlist serializes the static HomeFragment.suggestedProducts list with
 * Gson into the "wishlistObj" preference.
 */
package app.format;

import android.content.Context;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback.CartListener;
import app.utils.AppUtils;
import qa.wellcare.online.controller.AppController;
import qa.wellcare.online.fragments.HomeFragment;

public class ApiRequests {
    public static void sendJsonObjectRequest(final CartListener listener, final String url, final Map<String, String> headers, final Map<String, Object> requestData, final String tag, final String method) {
        int type;
        // Only a case-insensitive "get" selects GET; any other value, such as "put" or "delete",
        // is sent as POST. A null method throws here before any request is built.
        if (method.toLowerCase().equals("get")) {
            type = JsonObjectRequest.Method.GET;
        } else {
            type = JsonObjectRequest.Method.POST;
        }
        // The map is converted to a JSONObject twice, once for this log line and once as the
        // request body, so both show the same content.
        Log.e("JOBJ", new JSONObject(requestData).toString());
        JsonObjectRequest req = new JsonObjectRequest(type, url, new JSONObject(requestData), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject obj) {
                // Success always reports code 0 and passes on the caller's tag so one CartListener
                // can tell which request finished; the failure callback receives no tag.
                listener.onCartUpdated(obj.toString(), 0, tag);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // networkResponse is null when no HTTP answer was received, which routes the error
                // to the else branch at the end.
                NetworkResponse networkResponse = error.networkResponse;
                // the server answered with an error body
                if (error instanceof ServerError && networkResponse != null) {
                    try {
                        // The error body is decoded with the charset named in its Content-Type
                        // header, falling back to UTF-8, and then logged.
                        String response = new String(networkResponse.data,
                                HttpHeaderParser.parseCharset(
                                        networkResponse.headers,
                                        "utf-8"));
                        Log.e("Response", "" + response);
                        new JSONObject(response);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if(networkResponse != null) {
                    // Known statuses get fixed messages; any other status, e.g. 403 or 503, gets
                    // "Network error..." with the real status code passed through.
                    switch (networkResponse.statusCode) {
                        case 404:
                            listener.onCartItemRemoved("Requested Url not found on the server...", 404);
                            break;
                        case 401:
                            listener.onCartItemRemoved("Access Denied. Unauthorized access.", 401);
                            break;
                        case 500:
                            listener.onCartItemRemoved("We apologize for inconvenience...", 500);
                            break;
                        case 400:
                            listener.onCartItemRemoved("Bad Request...", 400);
                            break;
                        default:
                            listener.onCartItemRemoved("Network error...", networkResponse.statusCode);
                            break;
                    }
                } else {
                    // With no response there is no status, so the localized and plain error
                    // messages are joined by a newline and reported with code 404; listeners that
                    // branch on 404 see this case too.
                    listener.onCartItemRemoved(error.getLocalizedMessage() + "\n" + error.getMessage(), 404);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // The caller's map is returned as given and read when Volley sends the request, so
                // entries added before then are sent.
                return headers;
            }

            @Override
            public String getBodyContentType() {
                // Declares the body as UTF-8 JSON whatever method was chosen.
                return "application/json; charset=utf-8";
            }
        };

        // Every request from this class is queued under the same "JSONREEQ" tag; the caller's tag
        // only travels to the success callback.
        AppController.getInstance().addToRequestQueue(req,
                "JSONREEQ");
    }

    /**
     * Same flow as sendJsonObjectRequest, but it expects a JSON array back and sends no body. The
     * headers map is raw, so getHeaders returns its entries unchecked and they must be strings.
     */
    public static void sendJsonArrayRequest(final CartListener listener, final String url, final Map headers, final String tag, final String method) {
        int type;
        if (method.toLowerCase().equals("get")) {
            type = JsonArrayRequest.Method.GET;
        } else {
            type = JsonArrayRequest.Method.POST;
        }
        // The null body means only the URL and headers define what is fetched.
        JsonArrayRequest req = new JsonArrayRequest(type, url, null, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray array) {
                listener.onCartUpdated(array.toString(), 0, tag);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                NetworkResponse networkResponse = error.networkResponse;
                // the server answered with an error body
                if (error instanceof ServerError && networkResponse != null) {
                    try {
                        String response = new String(networkResponse.data,
                                HttpHeaderParser.parseCharset(
                                        networkResponse.headers,
                                        "utf-8"));
                        Log.e("Response", "" + response);
                        new JSONObject(response);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // Status mapping is identical to the object variant, so a listener sees the same
                // messages and codes from either method.
                if(networkResponse != null) {
                    switch (networkResponse.statusCode) {
                        case 404:
                            listener.onCartItemRemoved("Requested Url not found on the server...", 404);
                            break;
                        case 401:
                            listener.onCartItemRemoved("Access Denied. Unauthorized access.", 401);
                            break;
                        case 500:
                            listener.onCartItemRemoved("We apologize for inconvenience...", 500);
                            break;
                        case 400:
                            listener.onCartItemRemoved("Bad Request...", 400);
                            break;
                        default:
                            listener.onCartItemRemoved("Network error...", networkResponse.statusCode);
                            break;
                    }
                } else {
                    listener.onCartItemRemoved(error.getLocalizedMessage() + "\n" + error.getMessage(), 404);
                }
            }
        }) {

            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() {
                return headers;
            }
        };

        AppController.getInstance().addToRequestQueue(req,
                "JSONREEQ");
    }

    public static void saveWishlist(Context context) {
        GsonBuilder gson = new GsonBuilder();
        // serializeNulls writes unset fields as explicit JSON nulls, so every field of each
        // product appears in the stored text.
        gson.serializeNulls();
        // The static list is read at call time; changes made to it later reach the preference only
        // when this is called again.
        AppUtils.savePref(context, "wishlistObj", gson.create().toJson(HomeFragment.suggestedProducts));
    }
}
