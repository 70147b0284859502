/* Stand-in for the QPay Android SDK's answer handler of the capture request: opens the payment
 * page the gateway sent back in the SDK's WebViewActivity, whose result comes back to the calling
 * activity on QPayProPayment.REQUEST_CODE.
 */
package com.calmeria.qpayandroidsdk.payment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.calmeria.qpayandroidsdk.activities.WebViewActivity;

import org.json.JSONObject;

public class PaymentResponseListener implements Response.Listener<String> {

    public final QPayProPayment payment;
    public final ProgressDialog progressDialog;

    public PaymentResponseListener(QPayProPayment payment, ProgressDialog progressDialog) {
        this.payment = payment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(String response) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        try {
            JSONObject answer = new JSONObject(response);
            String url = answer.optString("url");
            if (answer.optString("status").equalsIgnoreCase("success") && url.length() > 0) {
                Intent intent = new Intent(payment.context, WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("gatewayId", payment.gatewayId);
                intent.putExtra("secretKey", payment.secretKey);
                intent.putExtra("amount", payment.amountText());
                intent.putExtra("mode", payment.mode);
                intent.putExtra("referenceId", payment.referenceId);
                ((Activity) payment.context).startActivityForResult(intent, QPayProPayment.REQUEST_CODE);
            } else {
                Toast.makeText(payment.context, answer.optString("reason", "Payment Error"), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(payment.context, "Payment Error", Toast.LENGTH_LONG).show();
        }
    }
}
