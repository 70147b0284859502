/* Stand-in for the QPay Android SDK's payment object (com.calmeria.qpayandroidsdk). No registry
 * serves that SDK, so this plain class keeps what OrderReviewActivity.startCardPayment sets and
 * calls: the order's fields, validate() and the request signature. PaymentRequest sends them to
 * the gateway as its capture request.
 */
package com.calmeria.qpayandroidsdk.payment;

import android.content.Context;
import android.util.Base64;

import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class QPayProPayment {

    /** Request code of the payment page (WebViewActivity) result. */
    public static final int REQUEST_CODE = 101;

    public Context context;
    public String currency;
    public String country;
    public String city;
    public String address;
    public String name;
    public String phone;
    public String email;
    public String addressMobile;
    public BigDecimal amount;
    public String description;
    public String referenceId;
    public String gatewayId;
    public String secretKey;
    public String mode;
    public String apiUrl;
    public String signature;
    public String signatureFields;
    public boolean signed;
    public String action;
    public String errorMessage;

    public QPayProPayment(Context context) {
        this.context = context;
    }

    /** The amount as the gateway reads it: two decimals. */
    public String amountText() {
        return amount.setScale(2, RoundingMode.HALF_DOWN).toPlainString();
    }

    /** True when the payment can be sent; otherwise errorMessage tells what is missing. */
    public boolean validate() {
        errorMessage = null;
        if (context == null) {
            errorMessage = "Context is required";
        } else if (isEmpty(gatewayId) || isEmpty(secretKey)) {
            errorMessage = "Gateway id and secret key are required";
        } else if (amount == null || amount.compareTo(BigDecimal.ZERO) <= 0) {
            errorMessage = "Invalid amount";
        } else if (isEmpty(referenceId)) {
            errorMessage = "Reference id is required";
        } else if (isEmpty(currency) || isEmpty(country)) {
            errorMessage = "Currency and country are required";
        } else if (isEmpty(mode)) {
            errorMessage = "Environment mode is required";
        }
        return errorMessage == null;
    }

    /**
     * Base64 HMAC-SHA256, keyed with the secret, of "gatewayId=G,amount=A,referenceId=R" (amount with
     * two decimals), the fields named in signatureFields.
     */
    public static String generateSignature(String gatewayId, BigDecimal amount, String referenceId, String secretKey) {
        String data = "gatewayId=" + gatewayId + ","
                + "amount=" + amount.setScale(2, RoundingMode.HALF_DOWN).toPlainString() + ","
                + "referenceId=" + referenceId;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secretKey.getBytes(), "HmacSHA256"));
            return Base64.encodeToString(mac.doFinal(data.getBytes()), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static boolean isEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }
}
