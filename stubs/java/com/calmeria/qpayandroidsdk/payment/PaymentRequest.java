/* Stand-in for the QPay Android SDK's capture request: a Volley request that posts the payment's
 * fields as JSON to the gateway URL (payment.apiUrl).
 * The gateway answers {"status":"success","url":<payment page>} or {"status":"error","reason":..}.
 */
package com.calmeria.qpayandroidsdk.payment;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentRequest extends StringRequest {

    public final QPayProPayment payment;

    public PaymentRequest(QPayProPayment payment, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.payment = payment;
        setShouldCache(false);
    }

    @Override
    public byte[] getBody() {
        JSONObject body = new JSONObject();
        try {
            body.put("gatewayId", payment.gatewayId);
            if (payment.signed) {
                body.put("signature", payment.signature);
                body.put("signatureFields", payment.signatureFields);
            }
            body.put("action", payment.action);
            body.put("amount", payment.amountText());
            body.put("currency", payment.currency);
            body.put("referenceId", payment.referenceId);
            body.put("description", payment.description);
            body.put("name", payment.name);
            body.put("email", payment.email);
            body.put("phone", payment.phone);
            body.put("address", payment.address);
            body.put("city", payment.city);
            body.put("addressMobile", payment.addressMobile);
            body.put("country", payment.country);
            body.put("mode", payment.mode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body.toString().getBytes();
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }
}
