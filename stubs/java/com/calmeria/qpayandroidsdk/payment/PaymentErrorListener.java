/* Stand-in for the QPay Android SDK's error handler of the capture request: closes the progress
 * dialog and tells the user the gateway could not be reached.
 */
package com.calmeria.qpayandroidsdk.payment;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PaymentErrorListener implements Response.ErrorListener {

    public final QPayProPayment payment;
    public final ProgressDialog progressDialog;

    public PaymentErrorListener(QPayProPayment payment, ProgressDialog progressDialog) {
        this.payment = payment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Toast.makeText(payment.context, "There is some error in payment, plese try after some time.", Toast.LENGTH_LONG).show();
    }
}
