// Stands in for the QPay card payment gateway (capture at qpayi.com:9100, status at payments.example:9100): payments stay unpaid unless a test calls StandIns.approveNextPayment().
package stubs;

import static stubs.Backend.json;
import static stubs.Backend.m;
import static stubs.Backend.str;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Capture numbers transactions TX1001, TX1002 and so on in the shared payments map, and it only
 * succeeds once after approveNextPayment is set. Status reports a transaction back only when the
 * amount matches it to two decimals.
 */
final class PaymentGateway {

    /** The merchants the gateway knows: gateway id -> secret key (the app's placeholders). */
    private static final Map<String, String> MERCHANTS = Map.of("YOUR_GATEWAY_ID", "YOUR_SECRET_KEY");

    private PaymentGateway() {
    }

    @SuppressWarnings("unchecked")
    static Listener.Reply handle(Map<String, Object> s, String method, String host, String path, Map<String, Object> in) throws Exception {
        Map<String, Map<String, Object>> payments = (Map<String, Map<String, Object>>) s.get("payments");
        if (method.equals("GET") && path.startsWith("/pay/")) {
            Map<String, Object> payment = payments.get(path.substring(5));
            String text = payment == null ? "Unknown payment" : "Payment " + payment.get("transactionId") + ": " + payment.get("status");
            return new Listener.Reply(payment == null ? 404 : 200, "text/html; charset=utf-8", ("<html><body><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
        }
        String secret = MERCHANTS.get(str(in, "gatewayId"));
        if (secret == null || !signature(in, secret).equals(str(in, "signature").trim())) return json(m("status", "error", "reason", "Invalid gateway id or signature"));
        String amount = new BigDecimal(str(in, "amount")).setScale(2, RoundingMode.HALF_DOWN).toPlainString();
        if (str(in, "action").equals("capture")) {
            String id = "TX" + (payments.size() + 1001);
            boolean approved = Boolean.TRUE.equals(s.remove("approveNextPayment"));
            payments.put(id, m("transactionId", id, "orderId", str(in, "referenceId"), "amount", amount, "status", approved ? "success" : "error"));
            return json(m("status", "success", "transactionId", id, "url", "https://" + host + "/pay/" + id + (approved ? "?status=success&transactionId=" + id : "?status=error")));
        }
        Map<String, Object> payment = payments.get(str(in, "transactionId"));
        if (!str(in, "action").equals("status") || payment == null || !payment.get("amount").equals(amount)) return json(m("status", "error", "reason", "Unknown transaction"));
        return json(m("status", payment.get("status"), "reason", payment.get("status").equals("success") ? "Approved" : "Payment not completed",
                "orderId", payment.get("orderId"), "transactionId", payment.get("transactionId"), "amount", amount));
    }

    /** Base64 HMAC-SHA256 (the merchant's secret) of "field=value,..." over the fields named in signatureFields, the amount with two decimals. */
    private static String signature(Map<String, Object> in, String secret) throws Exception {
        StringBuilder data = new StringBuilder();
        for (String field : str(in, "signatureFields").split(",")) {
            String value = field.equals("amount") ? new BigDecimal(str(in, "amount")).setScale(2, RoundingMode.HALF_DOWN).toPlainString() : str(in, field);
            data.append(data.length() > 0 ? "," : "").append(field).append('=').append(value);
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return Base64.getEncoder().encodeToString(mac.doFinal(data.toString().getBytes(StandardCharsets.UTF_8)));
    }
}
