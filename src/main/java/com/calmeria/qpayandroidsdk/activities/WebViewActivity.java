/*
 * Hosts a payment page in a WebView, reads the outcome from the query string of each finished
 * page, and hands the caller a result string in the "data" extra before finishing. onCreate takes
 * url, gatewayId, secretKey, amount and mode from the intent extras and installs a WebViewClient
 * whose callbacks drive the whole flow. On a success redirect that carries a transactionId,
 * requestStatus posts an HMAC-signed status query to the gateway API chosen by mode and finishes
 * with the server's reply. Cancel and error redirects, main-frame load failures and a few HTTP
 * status codes finish with a JSON object holding status and reason. While pages of one particular
 * host load, a handler-driven probe checks connectivity every two minutes and ends the payment if
 * the network is gone.
 */
package com.calmeria.qpayandroidsdk.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

import app.format.NetworkUtils;
import qa.wellcare.online.R;

/**
 * Each result set in this class uses RESULT_OK, so callers tell success from failure only by the
 * content of the "data" extra.
 */
public class WebViewActivity extends AppCompatActivity {
    public WebView webView;
    /**
     * Passed to finishWithError from the Volley error path; 0 matches none of the WebViewClient
     * error constants checked there, so the given description becomes the reason unchanged.
     */
    public static final int defaultCode = 0;
    public String url = "";
    /**
     * gatewayId, secretKey and amount come from the intent extras and feed computeSignature;
     * amount must parse as a BigDecimal.
     */
    public String gatewayId = "";
    public String secretKey = "";
    public String amount="";
    /**
     * status and transactionId are filled from the query string of a success redirect in
     * onPageFinished and read by requestStatus.
     */
    public String status = "";
    public String transactionId = "";
    /**
     * Compared case-insensitively against "dev", "test" and "live"; any other value leaves apiUrl
     * unchanged, which is empty on the first call.
     */
    public String mode = "";
    public String apiUrl = "";
    public ProgressDialog progressDialog;
    /**
     * Created together with the activity on the main thread, so delayed connectivity checks run
     * there; removeCallbacksAndMessages(null) is how every pending check is dropped.
     */
    public Handler handler = new Handler();
    /**
     * Read by the connectivity callback before it schedules the next check, so setting it ends the
     * two-minute loop.
     */
    public boolean destroyed = false;  // Flag to track if the activity is destroyed

    /**
     * Checks isShowing first, so any path may call it whether or not the dialog was ever shown; an
     * exception from dismiss is swallowed.
     */
    public final void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Precondition: transactionId and amount are already set from the success redirect. Without
     * network it only shows a toast and the activity stays open; otherwise the activity finishes
     * from a Volley callback.
     */
    public void requestStatus() {
        try {

            if (NetworkUtils.isNetworkAvailable(WebViewActivity.this)) {

                if (mode.equalsIgnoreCase("dev")) {
                    apiUrl = "http://192.168.30.108:8081/api/gateway/v2.0";
                } else if (mode.equalsIgnoreCase("test")) {
                    apiUrl = "https://demopaymentapi.payments.example/api/gateway/v2.0";
                } else if (mode.equalsIgnoreCase("live")) {
                    apiUrl = "https://payments.example:9100/api/gateway/v2.0";
                }

                // showProgress shows the dialog only for URLs containing the gateway host it
                // checks, so the dev URL sends the request with no dialog.
                showProgress(apiUrl);

                // Method code 1 is Volley's POST; the listeners below run on the main thread once
                // the reply arrives.
                Request<String> jsonRequest = new StringRequest(1, apiUrl, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String o) {
                        String response = (String) o;
                        try {

                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // A "success" status returns the raw response body; any other status
                            // returns a fixed plain-text message rather than JSON. If the body is
                            // not valid JSON the exception is caught and the activity stays open
                            // with the dialog already closed.
                            JSONObject statusObj = new JSONObject(response);
                            String status = statusObj.optString("status");
                            if (status.equalsIgnoreCase("success")) {
                                setResult(RESULT_OK, getIntent().putExtra("data", response));
                                finish();
                            } else {
                                setResult(RESULT_OK, getIntent().putExtra("data", "There is some error in payment, plese try after some time."));
                                finish();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            e.getMessage();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a network or server error the dialog is closed and the activity
                        // finishes with an error result.
                        try {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // defaultCode is 0, so finishWithError keeps this text as the reason.
                            finishWithError(WebViewActivity.this, defaultCode, "There is some error in payment, plese try after some time.");
                        } catch (Exception e) {
                            e.printStackTrace();
                            e.getMessage();
                        }
                    }
                }) {
                    @Override
                    public byte[] getBody() {
                        //http request
                        JSONObject jsonObject = null;
                        try {


                            // The signed string covers gatewayId, amount and transactionId in the
                            // same order as the signatureFields value sent beside it.
                            String calculatedSignature = computeSignature(gatewayId, amount, transactionId, secretKey);

                            jsonObject = new JSONObject();
                            jsonObject.put("gatewayId", gatewayId);
                            jsonObject.put("signature", calculatedSignature);
                            jsonObject.put("signatureFields", "gatewayId,amount,transactionId");
                            jsonObject.put("action","status");
                            // The amount goes out as the raw extra while the signature uses its
                            // two-decimal form; for example "10" is sent as "10" but signed as
                            // "10.00".
                            jsonObject.put("amount",amount);
                            jsonObject.put("transactionId", transactionId);

                        } catch (JSONException e) {
                            e.getMessage();
                        }
                        // String.getBytes uses the platform default charset, which is UTF-8 on
                        // Android.
                        return jsonObject.toString().getBytes();
                    }

                    @Override
                    public Map<String, String> getParams() {
                        //http request parameter
                        Map<String, String> params = new HashMap<>();
                        // Volley reads params only to build a body when getBody is not overridden,
                        // so this empty map has no effect on the request.
                        return params;
                    }

                    @Override
                    public String getBodyContentType() {
                        //application type
                        return "application/json;";
                    }
                };
                jsonRequest.setShouldCache(false);
                // 60 s timeout with a backoff multiplier of 1; a negative retry count leaves no
                // retry attempts, so one attempt that times out goes straight to the error
                // listener.
                jsonRequest.setRetryPolicy(new DefaultRetryPolicy(60000, -1, 1.0f));
                // A new request queue is created on each call rather than shared.
                Volley.newRequestQueue(this, new HurlStack()).add(jsonRequest);

            } else {

                JSONObject jsonMainObj = new JSONObject();
                jsonMainObj.put("status", "error");
                jsonMainObj.put("reason", "No Internet connection available.");

                // Offline, the user only sees this toast; no result is set and the activity keeps
                // running.
                Toast.makeText(WebViewActivity.this, "No Internet connection available.", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            dismissProgress();
            e.getMessage();
        }
    }

    // Compute the Signature (HMAC-SHA256 using the secretKey)
    public static String computeSignature(String gatewayId, String amount, String transactionId, String secretKey) {
        // Builds the text to sign, with amount normalised to two decimals: "12.5" gives
        // "gatewayId=G,amount=12.50,transactionId=T", and "12.345" gives 12.34 because HALF_DOWN
        // rounds an exact half down. A non-numeric amount throws NumberFormatException here,
        // outside the try block.
        String data = "gatewayId=" + gatewayId + ","
                + "amount=" + new BigDecimal(amount).multiply(new BigDecimal("1.00")).setScale(2, RoundingMode.HALF_DOWN).toString() + ","
                + "transactionId=" + transactionId;
        String signature = null;
        try {
            Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
            SecretKeySpec secret_key = new SecretKeySpec(secretKey.getBytes(), "HmacSHA256");
            sha256_HMAC.init(secret_key);

            // Base64.DEFAULT wraps long output and ends with a newline, and that newline stays in
            // the returned signature.
            signature = Base64.encodeToString(sha256_HMAC.doFinal(data.getBytes()), Base64.DEFAULT);
        } catch (Exception e) {
            e.getMessage().toLowerCase();
            e.getMessage();
        }
        // Returns null if the HMAC step threw.
        return signature;
    }

    /**
     * Static so the connectivity callback can pass the activity it holds. Known WebViewClient
     * error codes get a fixed reason; any other code keeps the description. The reason is wrapped
     * as {"status":"error","reason":...}, set as the result and the activity finishes.
     */
    public static void finishWithError(WebViewActivity activity, int errorCode, CharSequence description) {
        String reason = null;
        try {
            // If description is null, toString throws inside the try, reason stays null and the
            // code mapping is skipped; JSONObject.put with a null value then leaves the reason key
            // out.
            reason = description.toString();
            // For example, the code 1 sent by the connectivity callback matches none of these, so
            // its own text is kept.
            if (errorCode == WebViewClient.ERROR_AUTHENTICATION)
                reason = "User authentication failed on server"; // -4
            else if (errorCode == WebViewClient.ERROR_BAD_URL)
                reason = "Check entered URL.."; // -12
            else if (errorCode == WebViewClient.ERROR_CONNECT)
                reason = "Failed to connect to the server"; // -6
            else if (errorCode == WebViewClient.ERROR_FAILED_SSL_HANDSHAKE)
                reason = "Failed to perform SSL handshake"; // -11
            else if (errorCode == WebViewClient.ERROR_FILE)
                reason = "Generic file error"; // -13
            else if (errorCode == WebViewClient.ERROR_FILE_NOT_FOUND)
                reason = "File not found"; // -14
            else if (errorCode == WebViewClient.ERROR_HOST_LOOKUP)
                reason = "Server or proxy hostname lookup failed"; // -2
            else if (errorCode == WebViewClient.ERROR_IO)
                reason = "The server failed to communicate. Try again later."; // -7
            else if (errorCode == WebViewClient.ERROR_PROXY_AUTHENTICATION)
                reason = "User authentication failed on proxy"; // -5
            else if (errorCode == WebViewClient.ERROR_REDIRECT_LOOP)
                reason = "Too many redirects"; // -9
            else if (errorCode == WebViewClient.ERROR_TIMEOUT)
                reason = "The server is taking too much time to communicate. Try again later."; // -8
            else if (errorCode == WebViewClient.ERROR_TOO_MANY_REQUESTS)
                reason = "Too many requests during this load"; // -15
            else if (errorCode == WebViewClient.ERROR_UNKNOWN)
                reason = "Generic error"; // -1
            else if (errorCode == WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME)
                reason = "Unsupported authentication scheme (not basic or digest)"; // -3
            else if (errorCode == WebViewClient.ERROR_UNSUPPORTED_SCHEME)
                reason = "Unsupported URI scheme"; // -10
        } catch (Exception e) {
            e.getMessage();
        }
        Map<String, String> resultMap = new HashMap<>();
        resultMap.put("reason", reason);
        resultMap.put("status", "error");

        JSONObject jsonObject = new JSONObject();
        try {
            // Copying through the map only gathers the two keys; the order of keys in the JSON has
            // no meaning.
            for (Map.Entry<String, String> stringStringEntry : resultMap.entrySet()) {
                jsonObject.put(String.valueOf(((Map.Entry) stringStringEntry).getKey()), ((Map.Entry) stringStringEntry).getValue());
            }
            jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            e.getMessage();
        }

        // getIntent returns the launching intent, so the result carries its original extras plus
        // "data".
        activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra("data", jsonObject.toString()));
        activity.finish();
    }

    /**
     * Relies on progressDialog being created in onCreate; the dialog is shown only when the URL
     * contains the gateway host, so pages of other hosts load without it.
     */
    public final void showProgress(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                if (url.contains("payments.example")) {
                    progressDialog.show();
                }

            }
        } catch (Exception e) {
            dismissProgress();
            e.getMessage();
        }
    }

    /**
     * Runs one connectivity probe off the main thread and reports the answer on the main thread;
     * creating an instance is enough, because the constructor calls execute.
     */
    public static class ConnectivityTask extends AsyncTask<Void, Void, Boolean> {
        // AsyncTask result + callback
        public interface Callback {
            void onConnectivityResult(boolean hasConnectivity);
        }

        /**
         * Held until onPostExecute; a callback that touches the activity keeps it reachable until
         * the probe ends.
         */
        public Callback callback;


        public ConnectivityTask(Callback activity) {
            callback = activity;

            // Start task
            execute();
        }


        @Override
        public Boolean doInBackground(Void... params) {
            // Ping Google DNS
            boolean hasConnectivity = false;
            // Any IOException, including the 1500 ms connect timeout, counts as no connectivity.
            try {
                Socket s = new Socket();
                s.connect(new InetSocketAddress("8.8.8.8", 53), 1500);
                s.close();
                hasConnectivity = true;
            } catch (IOException e) {
                // No connectivity available
            }
            return hasConnectivity;
        }


        @Override
        public void onPostExecute(Boolean hasConnectivity) {
            // onPostExecute runs on the main thread, so the callback may touch the activity, its
            // dialog and its handler directly.
            callback.onConnectivityResult(hasConnectivity);
        }
    }

    // Callback that reacts to a connectivity check and schedules the next one
    private class Runnable implements ConnectivityTask.Callback {
        /**
         * The activity whose dialog, handler and destroyed flag this callback controls.
         */
        WebViewActivity activity;


        public Runnable(WebViewActivity activity) {
            this.activity = activity;
        }


        @Override
        public void onConnectivityResult(boolean hasConnectivity) {
            String message = "Internet available: " + hasConnectivity;
            // On loss, destroyed is set and the handler cleared before finishing, so the
            // reschedule check just below skips and no further probe is posted. Code 1 maps to no
            // WebViewClient constant, so the message text becomes the reason.
            if (!hasConnectivity) {
                activity.dismissProgress();
                activity.destroyed = true;
                activity.handler.removeCallbacksAndMessages(null);
                finishWithError(activity, 1, "Internet unavailable, please check your connection");
            }

            // Reschedule the check
            if (!activity.destroyed) {  // Check if the activity is still active
                // A successful probe posts the next one, making a repeating two-minute cycle for
                // as long as the activity is live.
                activity.scheduleConnectivityCheck();
            }
        }
    }

    /**
     * Posts one probe 120000 ms from now; the probe's callback posts the next, and onPageStarted
     * for another host or onDestroy ends the cycle by clearing the handler.
     */
    public void scheduleConnectivityCheck() {
        try {
            // The inner class named Runnable hides java.lang.Runnable inside this class, so the
            // platform interface must be written fully qualified here.
            handler.postDelayed(new java.lang.Runnable() {
                @Override
                public void run() {
                    // The ConnectivityTask constructor starts the task, so no execute call is
                    // needed.
                    new ConnectivityTask(new Runnable(WebViewActivity.this));
                }
            }, 120000); // Wait for 2 minute

        } catch (Exception e) {
            e.getMessage();
            // If posting fails, the flag and the cleared handler stop any further checks.
            destroyed = true;
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        // Not cancelable, so the user cannot close the dialog while a page or the status request
        // is pending; only dismissProgress or finishing removes it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("PAYMENT");
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);

        webView = (WebView) findViewById(R.id.webview);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);

        // Without extras no page is loaded and no client is installed, so the activity shows an
        // empty WebView.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            try {
                // getString returns null for a missing key, so each field may be null rather than
                // the empty default.
                url = b.getString("url");
                gatewayId = b.getString("gatewayId");
                secretKey = b.getString("secretKey");
                amount = b.getString("amount");
                mode = b.getString("mode");


                webView.loadUrl(url);

                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        // Only pages of this one host start the two-minute connectivity cycle; any
                        // other page start drops pending checks.
                        if (url.contains("accreditation.datacash.com")) {
                            scheduleConnectivityCheck();
                        }else {
                            handler.removeCallbacksAndMessages(null);
                        }

                        showProgress(url);
                        super.onPageStarted(view, url, favicon);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        try {
                            // Parses the redirect query, for example
                            // "?status=success&transactionId=T1" gives status "success" and
                            // transactionId "T1". A pair without '=' makes indexOf return -1,
                            // substring throws, and the catch below ends handling for this page.
                            String urlStr = url.toString();
                            if (urlStr != null && urlStr.contains("?status=success")) {
                                String query = Uri.parse(url).getQuery();
                                String[] queryStrings = query.split("&");
                                for (String qs : queryStrings) {
                                    int index = qs.indexOf("=");
                                    if (qs.substring(0, index).equals("transactionId")) {
                                        transactionId = qs.substring(index + 1);
                                    }
                                    if (qs.substring(0, index).equals("status")) {
                                        status = qs.substring(index + 1);
                                    }
                                }
                                if (status.equalsIgnoreCase("success")) {
                                    // An empty transactionId leaves the activity open with no
                                    // status request.
                                    if (!transactionId.equals("")) {
                                        requestStatus();
                                    }
                                } else {
                                    // Reached when the URL contains "?status=success" but the
                                    // parsed value differs, for example "status=successful"; the
                                    // whole URL is returned as the result.
                                    setResult(Activity.RESULT_OK, getIntent().putExtra("data", url));
                                    finish();
                                }
                            } else if (urlStr != null && urlStr.contains("?status=cancel")) {
                                // Reason is everything after the first "reason=", with '&' turned
                                // into spaces and %20 decoded:
                                // "?status=cancel&reason=Card%20declined" gives "Card declined".
                                String reason = (urlStr.contains("&reason=")) ? urlStr.split("reason=")[1].replaceAll("&", " ") : "User Cancelled";
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("status", "cancel");
                                jsonObject.put("reason", reason.replaceAll("%20", " "));
                                setResult(Activity.RESULT_OK, getIntent().putExtra("data", jsonObject.toString()));
                                finish();
                            } else if (urlStr != null && urlStr.contains("?status=error")) {
                                // Same as the cancel branch except '&' is removed, so
                                // "reason=Timeout&x=1" gives "Timeoutx=1"; the default reason is
                                // "Payment Error".
                                String reason = (urlStr.contains("&reason=")) ? urlStr.split("reason=")[1].replaceAll("&", "") : "Payment Error";
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("status", "error");
                                jsonObject.put("reason", reason.replaceAll("%20", " "));
                                setResult(Activity.RESULT_OK, getIntent().putExtra("data", jsonObject.toString()));
                                finish();
                            }
                            // finish() does not return early, so these steps also run after a
                            // result has been set.
                            super.onPageFinished(view, url);
                            dismissProgress();
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        // The default returns false, so the WebView loads every link itself.
                        return super.shouldOverrideUrlLoading(view, request);
                    }


                    @Override
                    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                        try {
                            // Only 500, 503, 504 and 408 on the main page end the payment. Other
                            // HTTP errors pass to the default handling and the page stays open.
                            if (request.isForMainFrame() && (errorResponse.getStatusCode() == 503 ||
                                    errorResponse.getStatusCode() == 408 ||
                                    errorResponse.getStatusCode() == 504 ||
                                    errorResponse.getStatusCode() == 500)) {

                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("status", "error");
                                // The status line text from the server becomes the reason.
                                jsonObject.put("reason", errorResponse.getReasonPhrase());
                                setResult(Activity.RESULT_OK, getIntent().putExtra("data", jsonObject.toString()));
                                finish();
                            }
                            // The default handler still runs after finish, which is harmless
                            // because the result is already set.
                            super.onReceivedHttpError(view, request, errorResponse);
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }


                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        // An error reported here ends the activity only when the main page failed
                        // to load.
                        if (request.isForMainFrame()) {
                            // The platform error code and description go to finishWithError, which
                            // picks a fixed reason for known codes.
                            finishWithError(WebViewActivity.this, error.getErrorCode(), error.getDescription());
                        }
                        super.onReceivedError(view, request, error);
                    }


                    @Override
                    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                        // The default WebViewClient handling cancels the load, so pages with
                        // certificate errors do not load.
                        super.onReceivedSslError(view, handler, error);
                    }

                    @Override
                    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
                        // The default sends the dontResend message, so reloading a POST page does
                        // not submit the form again.
                        super.onFormResubmission(view, dontResend, resend);
                    }

                });


            } catch (Exception e) {
                e.printStackTrace();
                e.getMessage().toString();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears pending probes so none start after destruction; a probe already in flight still
        // calls back, and the flag then stops it from rescheduling.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the WebView history first; on the first page the default handling finishes
        // without a result from this class, so the caller gets RESULT_CANCELED with no data.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
