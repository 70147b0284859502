/*
 * Shows the cart as an order review, works out promotion and total amounts, and runs checkout
 * through stock checks, choice of payment, optional document uploads and order submission. Cart
 * lines are the static seasonalProducts list imported from HomeFragment, so the methods here read
 * and change that shared list rather than a copy. Each server call goes through
 * ApiRequests.sendJsonObjectRequest with a tag, and onCartUpdated handles results by that same
 * tag. When the stored token is invalid, createOrderNumber, submitOrder and proceedCheckout record
 * pendingAction before TokenManager.authenticate, so the AUTHENTICATE case can resume them. Card
 * checkout runs createOrderNumber, an optional prescription upload, startCardPayment, and then
 * submitOrder from onActivityResult once payment reports success.
 */
package qa.wellcare.online;

import static qa.wellcare.online.fragments.HomeFragment.seasonalProducts;
import static qa.wellcare.online.fragments.HomeFragment.suggestedProducts;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.github.ybq.android.spinkit.style.DoubleBounce;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.android.volley.toolbox.Volley;
import com.calmeria.qpayandroidsdk.payment.PaymentErrorListener;
import com.calmeria.qpayandroidsdk.payment.PaymentRequest;
import com.calmeria.qpayandroidsdk.payment.PaymentResponseListener;
import com.calmeria.qpayandroidsdk.payment.QPayProPayment;

import app.listeners.CardPaymentClickListener;
import app.listeners.CashOnDeliveryClickListener;
import app.listeners.ClearCartConfirmListener;
import app.listeners.GoHomeClickListener;
import app.listeners.InsurancePaymentClickListener;
import app.listeners.OrderReviewClearListener;
import app.listeners.OrderReviewConfirmListener;
import app.dialog.InfoDismissListener;
import app.listeners.OrderReviewDoneListener;
import app.listeners.OrderReviewMenuListener;
import app.listeners.OrderReviewMenuListener2;
import app.listeners.OrderShippingListener;
import app.dialog.AlertDialogActivity;
import app.callback.CartListener;
import app.callback.Refreshable;
import app.model.Banner;
import app.model.Item;
import app.format.ApiRequests;
import app.format.ArabicNumerals;
import app.format.NetworkUtils;
import app.format.TokenManager;
import app.utils.AppUtils;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import qa.wellcare.online.adapter.CartOrderAdapter;
import qa.wellcare.online.adapter.OutOfStockAdapter;
import qa.wellcare.online.controller.AppController;

/**
 * Receives tagged request results through CartListener.onCartUpdated and totals refresh requests
 * through Refreshable.onRefresh. Both callbacks lead back into the order state held in the public
 * fields below.
 */
public class OrderReviewActivity extends AlertDialogActivity implements CartListener, Refreshable {

    /**
     * First set to the reF_NO returned for GET_ORDER_NUMBER, which is used as the card payment
     * reference. After a successful payment result it is replaced by the orderId from that result,
     * and submitOrder sends it as ORDER_ID for CARD orders.
     */
    public String orderId = "";
    /**
     * Filled only from a successful payment result, and sent as TRANSACTIONID when the payment
     * type is CARD.
     */
    public String transactionId = "";
    /**
     * Holds the reF_NO of a submitted order, so OrderDocumentUploadTask can show it in the success
     * dialog after its upload ends.
     */
    public String referenceNumber = "";

    /**
     * Counts ITEM_DETAILS responses for the current stock check. The out-of-stock decision runs
     * only once this equals the cart size, so proceedCheckout resets it to zero before it sends
     * requests.
     */
    public int detailsReceivedCount = 0;
    @BindView(R.id.cartTotalInOrder)
    public TextView cartTotalInOrder;
    @BindView(R.id.shippingCharge)
    public TextView shippingCharge;
    @BindView(R.id.promotionAmount)
    public TextView promotionAmount;
    @BindView(R.id.totalAmount)
    public TextView totalAmount;
    @BindView(R.id.continueShopping)
    public LinearLayout continueShopping;
    @BindView(R.id.proceedCheckout)
    public LinearLayout proceedCheckout;
    @BindView(R.id.uploadPrescription)
    public LinearLayout uploadPrescription;

    @BindView(R.id.prescriptionImage)
    public AppCompatImageView prescriptionImage;
    @BindView(R.id.orderNotes)
    public EditText orderNotes;
    @BindView(R.id.materialProgress_bar)
    public ProgressBar materialProgress_bar;
    @BindView(R.id.standshippingCharges)
    public TextView standshippingCharges;
    @BindView(R.id.expshippingCharges)
    public TextView expshippingCharges;
    @BindView(R.id.standButton)
    public RadioButton standButton;
    @BindView(R.id.expButton)
    public RadioButton expButton;
    @BindView(R.id.radioGroup)
    public RadioGroup radioGroup;
    /**
     * Read from the isGuest intent extra in onCreate. It picks the guest or the account
     * preferences for user ID, name, phone and email in every request and message.
     */
    public boolean isGuest = false;
    public CartOrderAdapter cartOrderAdapter;
    @BindView(R.id.cartInOrderReview)
    public RecyclerView recyclerView;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    public TextView cartBadge;
    public TextView wishlistBadge;
    /**
     * Delivery address, carried in a Banner: bannerId is sent as ID_ADDRESS and used in the
     * shipping charge lookup, body becomes the payment address and city, and imageUrl becomes
     * addressMobile.
     */
    public Banner selectedAddress = new Banner();
    /**
     * Whole-riyal shipping cost parsed from the SHIPPING_CHARGES response. Zero makes updateTotals
     * show the free label, and the value is added to SUBTOTAL in both order requests.
     */
    public long shippingCharges = 0;
    public ProgressDialog progressDialog;
    /**
     * Path and bare file name of the last picked prescription image. The file name is sent as
     * PRESCRIPTION, with its MIME type from getMimeType.
     */
    public String prescriptionPath, prescriptionFileName;
    /**
     * Holds at most one path, because the image picker result clears it before adding. A non-empty
     * list triggers the upload tasks and adds the prescription fields to order requests.
     */
    public List<String> prescriptionPaths = new ArrayList<>();
    /**
     * Document paths and names returned under request code 1004. submitOrder reads the names under
     * the keys prescription, qatarID, claimForm and insuranceCard.
     */
    public List<String> imagePaths = new ArrayList<>();
    public Map<String, String> imageNames = new HashMap<>();
    public OutOfStockAdapter outOfStockAdapter;
    /**
     * Cart items that failed the stock check, shown by showOutOfStockDialog through
     * OutOfStockAdapter.
     */
    public List<Item> outOfStockItems = new ArrayList<>();
    /**
     * Sum of all promotion savings from the last applyPromotions run, shown in promotionAmount and
     * sent as PROMOTION.
     */
    public double promotionTotal = 0;
    public static final int DEFAULT_FLAG = 0;
    /**
     * Names the request to resume after TokenManager.authenticate: ITEM_DETAILS, GET_ORDER_NUMBER
     * or SUBMIT_ORDER. The AUTHENTICATE case clears it, and when it is null that case reloads
     * shipping charges instead.
     */
    private String pendingAction = null;

    /**
     * Opens MainActivity on top of this screen; the review activity is not finished here.
     */
    @OnClick(R.id.continueShopping)
    public void onContinueShopping() {
        Intent visitMainActivity = new Intent(this, MainActivity.class);
        startActivity(visitMainActivity);
    }

    @OnClick(R.id.prescriptionImage)
    public void prescriptionImage() {
        openImagePicker();
    }

    /**
     * Starts the image picker with cropping, compression to about 1024 KB and a 1080 by 1080 size
     * cap. Its result comes back in onActivityResult under request code 2404, where the
     * prescription fields are set.
     */
    public void openImagePicker() {
        ImagePicker.with(this).crop().compress(1024).maxResultSize(1080, 1080).start();
    }

    /**
     * Reports a failed or broken card payment to the server under the PAYMENT_STATUS tag, whose
     * case in onCartUpdated does nothing. With an invalid token it only authenticates and sets no
     * pendingAction, so this report is not resent afterwards.
     */
    public final void updateCardPaymentStatus(String referenceNumber, String status, String reason) {
        if (TokenManager.isTokenValid(this)) {
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + AppUtils.getPref(this, "wellCareAppToken"));
            Map<String, Object> params = new HashMap<>();
            params.put("REFERENCEID", referenceNumber);
            params.put("QPAY_STATUS", status);
            // An empty or null reason is replaced with a fixed text, so QPAY_REASON is never
            // blank.
            if (reason != null && reason.length() > 0) {
                params.put("QPAY_REASON", reason);
            } else {
                params.put("QPAY_REASON", "Transaction Failed");
            }
            // Formats with English digits and a numeric zone offset such as +0300, whatever the
            // device locale is.
            String currentDateTimeString = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.ENGLISH).format(new Date());
            params.put("QPAY_DATETIME", currentDateTimeString);
            ApiRequests.sendJsonObjectRequest(this, "https://api.pharmacy.example:8060/api/PharmacyApp/UpdateCardPaymentstatusForAndroid", headers, params, "PAYMENT_STATUS", "POST");
        } else {
            TokenManager.authenticate(this);
        }
    }

    /**
     * Builds a QPayProPayment from the address, the guest or account contact details and the
     * current total, then posts a signed capture request through Volley. The payment outcome is
     * not handled here; onActivityResult reads it later under request code 101. A failed
     * validation or no network only shows a toast, and any exception is printed and swallowed.
     */
    public void startCardPayment(String orderReference) {
        QPayProPayment qPayProPayment = new QPayProPayment(this);
        qPayProPayment.currency = "QAR";

        qPayProPayment.country = "QA";                                    // Country code
        // Both city and address take the single free-text address line.
        qPayProPayment.city = qPayProPayment.address = selectedAddress.body;        // Customer Address
        if (isGuest) {
            qPayProPayment.name = AppUtils.getPref(this, "guestFullName");        // Customer Name
            qPayProPayment.phone = AppUtils.getPref(this, "guestMobileNo");        // Customer Mobile number
            qPayProPayment.email = AppUtils.getPref(this, "guestMailId");          // Customer Email
        } else {
            qPayProPayment.email = AppUtils.getPref(this, "emailId");
            qPayProPayment.name = AppUtils.getPref(this, "fullName");
            qPayProPayment.phone = AppUtils.getPref(this, "mobileno");
        }
        qPayProPayment.addressMobile = selectedAddress.imageUrl;
        // updateTotals both returns the cart total after half-price savings plus shipping and
        // refreshes the on-screen labels. For example, two items at 10.00 with shipping 15 give an
        // amount of 35.
        qPayProPayment.amount = BigDecimal.valueOf(updateTotals());              // Amount
        qPayProPayment.description = "Pharmacy OrderId Items";        // Product Name
        qPayProPayment.referenceId = orderReference;           // Order Reference Number
        qPayProPayment.gatewayId = "YOUR_GATEWAY_ID"; // QPAY Gateway ID
        qPayProPayment.secretKey = "YOUR_SECRET_KEY"; // QPAY MID Secret

        // The mode string picks the apiUrl in the chain below; a mode other than dev, test or live
        // leaves apiUrl unset.
        qPayProPayment.mode = "LIVE";  // Environment type dev, test, live
        try {
            if (qPayProPayment.validate()) {
                if (NetworkUtils.isNetworkAvailable(qPayProPayment.context)) {
                    final ProgressDialog progressDialog = new ProgressDialog(qPayProPayment.context);
                    progressDialog.setMessage("Loading...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    if (qPayProPayment.mode.equalsIgnoreCase("dev")) {
                        qPayProPayment.apiUrl = "http://192.168.30.108:8081/api/gateway/v2.0";
                    } else if (qPayProPayment.mode.equalsIgnoreCase("test")) {
                        qPayProPayment.apiUrl = "https://demopaymentapi.qpayi.com/api/gateway/v2.0";
                    } else if (qPayProPayment.mode.equalsIgnoreCase("live")) {
                        qPayProPayment.apiUrl = "https://qpayi.com:9100/api/gateway/v2.0";
                    }
                    // The signature covers gatewayId, amount and referenceId, which is why
                    // signatureFields names exactly those three. Changing any of them after this
                    // line would leave the signature out of step with the request.
                    qPayProPayment.signature = QPayProPayment.generateSignature(qPayProPayment.gatewayId, qPayProPayment.amount, qPayProPayment.referenceId, qPayProPayment.secretKey);
                    qPayProPayment.signatureFields = "gatewayId,amount,referenceId";
                    qPayProPayment.signed = true;
                    qPayProPayment.action = "capture";

                    // The progress dialog is handed to both listeners so they can close it when
                    // the gateway answers or fails.
                    Request<?> jsonObjectRequest = new PaymentRequest(qPayProPayment, 1,
                            qPayProPayment.apiUrl, new PaymentResponseListener(qPayProPayment, progressDialog), new PaymentErrorListener(qPayProPayment, progressDialog));
                    // A 30-second timeout, one retry and a backoff multiplier of 1, so a retry
                    // also waits 30 seconds.
                    jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1,
                            1f));
                    Volley.newRequestQueue(qPayProPayment.context).add(jsonObjectRequest);
                } else {
                    // No network: only the toast reaches the user, and no payment request is made.
                    JSONObject jObject = new JSONObject();
                    jObject.put("status", "error");
                    jObject.put("reason", "No Internet connection available.");
                    Toast.makeText(qPayProPayment.context, "No Internet connection available.", Toast.LENGTH_LONG).show();
                }
            } else {
                JSONObject jObject = new JSONObject();
                jObject.put("status", "error");
                jObject.put("reason", qPayProPayment.errorMessage);
                Toast.makeText(qPayProPayment.context, qPayProPayment.errorMessage, Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ex.getMessage();
        }
    }

    /**
     * Shows the cash, card and insurance choices in a bottom sheet. Each row's listener gets this
     * activity, its own tick image, the two other ticks and the sheet, so it can mark the choice
     * and close the sheet. This is called only after every cart item has passed the stock check.
     */
    public final void showPaymentOptions() {
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_layout, null);
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(this);
        mBottomSheetDialog.setContentView(view);
        LinearLayout payOnDelivery = view.findViewById(R.id.payOnDelivery);
        LinearLayout cardPayment = view.findViewById(R.id.cardPayment);
        LinearLayout insurancePayment = view.findViewById(R.id.insurancePayment);
        AppCompatImageView selectedCash = view.findViewById(R.id.selectedCash);
        AppCompatImageView selectedCard = view.findViewById(R.id.selectedCard);
        AppCompatImageView selectedInsurance = view.findViewById(R.id.selectedInsurance);
        mBottomSheetDialog.show();
        // The tick images are passed in a different order for each listener, with the clicked
        // row's own tick first.
        payOnDelivery.setOnClickListener(new CashOnDeliveryClickListener(this, selectedCash, selectedCard, selectedInsurance, mBottomSheetDialog));
        cardPayment.setOnClickListener(new CardPaymentClickListener(this, selectedCard, selectedCash, selectedInsurance, mBottomSheetDialog));
        insurancePayment.setOnClickListener(new InsurancePaymentClickListener(this, selectedInsurance, selectedCard, selectedCash, mBottomSheetDialog));
    }

    /**
     * Derives a content type from the text after the last dot. Any extension containing pdf gives
     * application/pdf; everything else becomes image/ plus that extension, so rx.jpg gives
     * image/jpg. A name with no dot gives image/ followed by the whole name, because lastIndexOf
     * returns -1.
     */
    public String getMimeType(String fileUrl) {
        String type;
        String extension = fileUrl.substring(fileUrl.lastIndexOf(".") + 1);
        if (extension.contains("pdf")) {
            type = "application/pdf";
        } else {
            type = "image/" + extension;
        }
        return type;
    }

    /**
     * Asks the server for an order reference before card payment. It sends the same CART and ORDER
     * bodies as submitOrder, but without the transaction fields or insurance documents. The
     * GET_ORDER_NUMBER response then starts the prescription upload or the card payment.
     */
    public final void createOrderNumber() {
        List<HashMap<String, Object>> mapArrayList = new ArrayList<>();
        double total = 0;
        // Each cart Item becomes one map keyed by server field names. Renaming a key changes the
        // request body, so the keys must match what the server expects.
        for (int i = 0; i < seasonalProducts.size(); i++) {
            HashMap<String, Object> orderItemsMap = new HashMap<>();
            orderItemsMap.put("ID_ITEM", seasonalProducts.get(i).sqlId);
            orderItemsMap.put("ITEM_ID", seasonalProducts.get(i).itemId);
            orderItemsMap.put("ITEM_NAME", seasonalProducts.get(i).description);
            orderItemsMap.put("ITEMNAME_BASELANG", seasonalProducts.get(i).nameArabic);
            orderItemsMap.put("MANUFACT_NAME", seasonalProducts.get(i).documentId);
            orderItemsMap.put("ID_MANUFACT", seasonalProducts.get(i).lastSyncTime);
            orderItemsMap.put("RETAIL_PRICE", seasonalProducts.get(i).retailPrice);
            orderItemsMap.put("IS_SAVEDFORLATER", seasonalProducts.get(i).featured);
            orderItemsMap.put("ITEM_QTY", seasonalProducts.get(i).quantity);
            // Default line price is price times quantity, and the promotion branches below may
            // replace it.
            orderItemsMap.put("FINAL_PRICE", seasonalProducts.get(i).price * seasonalProducts.get(i).quantity);
            orderItemsMap.put("IS_FEATURED", seasonalProducts.get(i).inStock);
            orderItemsMap.put("IS_DEAL", seasonalProducts.get(i).onSale);
            orderItemsMap.put("IS_TOPSELLED", seasonalProducts.get(i).hidden);
            orderItemsMap.put("IS_BESTRATED", seasonalProducts.get(i).taxable);
            orderItemsMap.put("IS_NEWARRIVAL", seasonalProducts.get(i).deleted);
            orderItemsMap.put("IS_CTRLMED", seasonalProducts.get(i).newArrival);
            orderItemsMap.put("T_QOH", 0);
            orderItemsMap.put("ITEM_LOGO", seasonalProducts.get(i).sku);
            orderItemsMap.put("MAX_ORDR_LIMIT", seasonalProducts.get(i).minOrder);
            orderItemsMap.put("FOC", 0);

            // Promotion Details
            if (seasonalProducts.get(i).variant != null) {
                orderItemsMap.put("ID_PROMOTION", seasonalProducts.get(i).variant.sqlId);
                orderItemsMap.put("PROMO_TYPE", seasonalProducts.get(i).variant.unitName);
                orderItemsMap.put("FOC_QTY", seasonalProducts.get(i).variant.maxStock);
                orderItemsMap.put("DISCOUNT", seasonalProducts.get(i).variant.decimals);
                orderItemsMap.put("SALE_QTY", seasonalProducts.get(i).variant.minStock);
                Item cartModel = seasonalProducts.get(i);
                if (seasonalProducts.get(i).variant.unitName.toLowerCase().equals("Discount".toLowerCase())) {
                    orderItemsMap.put("FINAL_PRICE", cartModel.price * cartModel.quantity);
                    orderItemsMap.put("RETAIL_PRICE", seasonalProducts.get(i).retailPrice);
                } else if (seasonalProducts.get(i).variant.unitName.toLowerCase().equals("FOC".toLowerCase())) {
                    // FOC lines are charged at full retail price, and FOC holds the free units
                    // earned. For example, quantity 4 with minStock 2 and maxStock 1 gives 4 / 2 *
                    // 1 = 2 free units.
                    orderItemsMap.put("FINAL_PRICE", cartModel.retailPrice * cartModel.quantity);
                    if (cartModel.quantity >= cartModel.variant.minStock) {
                        orderItemsMap.put("FOC",
                                cartModel.quantity / cartModel.variant.minStock * cartModel.variant.maxStock);
                    }
                } else if (seasonalProducts.get(i).variant.unitName.toLowerCase().equals("HalfPrice".toLowerCase())) {
                    // Half the units, rounded down, are charged at variant.decimals percent of
                    // retail. For example, quantity 5, retail 10 and decimals 50 give halfQuantity
                    // 2 and normalQuantity 3, so FINAL_PRICE = 3 * 10 + 10 / 100 * 50 * 2 = 40,
                    // and FOC is set to 2.
                    int halfQuantity = (int) (cartModel.quantity / 2);
                    int normalQuantity = cartModel.quantity - halfQuantity;
                    double price = cartModel.retailPrice;
                    double discountedPrice = (price / 100 * cartModel.variant.decimals) * halfQuantity;
                    orderItemsMap.put("FINAL_PRICE", normalQuantity * price + discountedPrice);
                    int freeQuantity = (int) (cartModel.quantity / 2);
                    if (freeQuantity > 0) {
                        orderItemsMap.put("FOC", freeQuantity);
                    }
                } else if (seasonalProducts.get(i).variant.unitName.toLowerCase().equals("PRI".toLowerCase())) {
                    orderItemsMap.put("FINAL_PRICE", cartModel.price * cartModel.quantity);
                }
            }

            // The cast to Double holds because every FINAL_PRICE stored above comes from double
            // arithmetic.
            double price = 0;
            if (orderItemsMap.containsKey("FINAL_PRICE")) {
                price += (Double) orderItemsMap.get("FINAL_PRICE");
            }

            total += price;
            mapArrayList.add(orderItemsMap);
        }

        // ORDER header: SUBTOTAL is the cart total plus shipping, and PROMOTION comes from
        // applyPromotions rather than from the line prices worked out here.
        Map<String, Object> params1 = new HashMap<>();
        params1.put("ID_ADDRESS", selectedAddress.bannerId);
        params1.put("PAYMENT", AppUtils.getPref(this, "paymentType"));
        params1.put("SUBTOTAL", shippingCharges + total);
        params1.put("SHIPPING", shippingCharges);
        params1.put("CART_TOTAL", total);
        params1.put("ITEM_COUNT", seasonalProducts.size());
        // The shipping type preference starts as Standard in onCreate and is sent upper-cased, for
        // example STANDARD.
        params1.put("SHIPPING_TYPE", AppUtils.getPref(this, "shippingType").toUpperCase());
        params1.put("PROMOTION", promotionTotal);
        params1.put("ORDER_NOTES", orderNotes.getText().toString());
        params1.put("DEVICE_TYPE", "Android");
        // Prescription fields are added only when an image was picked and its file name was read.
        if (prescriptionPaths.size() > 0) {
            if (prescriptionFileName != null && prescriptionFileName.length() > 0) {
                params1.put("PRESCRIPTION", prescriptionFileName);
                params1.put("PRESCRIPTION_CTYPE", getMimeType(prescriptionFileName));
            }
        }
        if (TokenManager.isTokenValid(this)) {
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + AppUtils.getPref(this, "wellCareAppToken"));
            headers.put("Content-Type", "application/json; charset=utf-8");
            Map<String, Object> params = new HashMap<>();
            if (isGuest) {
                params.put("ID", AppUtils.getPref(this, "guestUserId"));
            } else {
                params.put("ID", AppUtils.getPref(this, "userId"));
            }
            params.put("ORDER", params1);
            params.put("CART", mapArrayList);
            ApiRequests.sendJsonObjectRequest(this, "https://api.pharmacy.example:8060/api/PharmacyApp/CreateOrderNumberForAndroid", headers, params, "GET_ORDER_NUMBER", "POST");
        } else {
            // Remembered so that the AUTHENTICATE case calls this method again once a token has
            // been saved.
            pendingAction = "GET_ORDER_NUMBER";
            TokenManager.authenticate(this);
        }
    }

    /**
     * Lists the items that failed the stock check in a dialog that does not close on an outside
     * touch. Remove goes to ClearCartConfirmListener and cancel to OrderReviewClearListener, and
     * both get the dialog so they can close it.
     */
    public final void showOutOfStockDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogLayout = getLayoutInflater().inflate(R.layout.alert_out_of_stock, null);
        AppCompatButton removeItems = dialogLayout.findViewById(R.id.remove);
        AppCompatButton cancel = dialogLayout.findViewById(R.id.cancel);
        RecyclerView outofStockView = dialogLayout.findViewById(R.id.outofStockView);
        outofStockView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(dialogLayout.getContext());
        outofStockView.setLayoutManager(mLayoutManager);
        // A fresh adapter is built over the shared outOfStockItems list each time the dialog
        // opens.
        outOfStockAdapter = new OutOfStockAdapter(dialogLayout.getContext(), outOfStockItems);
        outofStockView.setAdapter(outOfStockAdapter);
        outOfStockAdapter.notifyDataSetChanged();
        builder.setView(dialogLayout);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        removeItems.setOnClickListener(new ClearCartConfirmListener(this, alertDialog));
        cancel.setOnClickListener(new OrderReviewClearListener(this, alertDialog));
        alertDialog.show();
    }

    /**
     * Requests the standard and express charges for the address. The SHIPPING_CHARGES case fills
     * both labels, saves them as preferences and sets shippingCharges from the standard charge.
     */
    public final void loadShippingCharges(Banner bannerModel) {
        if (TokenManager.isTokenValid(this)) {
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + AppUtils.getPref(this, "wellCareAppToken"));
            Map<String, Object> params = new HashMap<>();
            // The address ID is appended to the path, and the params map stays empty for this GET
            // request.
            ApiRequests.sendJsonObjectRequest(this, "https://api.pharmacy.example:8060/api/PharmacyApp/GetShippingChargesByAddress/" + bannerModel.bannerId, headers, params, "SHIPPING_CHARGES", "GET");
        } else {
            TokenManager.authenticate(this);
        }
    }

    /**
     * Recomputes promotion savings from scratch and rebuilds the cart list view. The prescription
     * upload row is shown only when some item has newArrival set. Both totals are reset first, so
     * repeated calls do not add up.
     */
    public final void applyPromotions() {
        uploadPrescription.setVisibility(hasNewArrival() ? View.VISIBLE : View.GONE);
        promotionTotal = 0;
        halfPriceDiscount = 0;
        // Per promotion type: FOC saves the retail price of each free unit, Discount saves
        // decimals percent of the line at retail, and HalfPrice saves half the retail price of
        // half the units, rounded down. Only the HalfPrice amount also goes into
        // halfPriceDiscount, which updateTotals subtracts.
        for (int i = 0; i < seasonalProducts.size(); i++) {
            if (seasonalProducts.get(i).variant != null) {
                if (seasonalProducts.get(i).variant.unitName.toLowerCase().equals("FOC".toLowerCase())
                        && seasonalProducts.get(i).quantity >= seasonalProducts.get(i).variant.minStock) {
                    // For example, quantity 6, minStock 3, maxStock 1 and retail 8 give 2 free
                    // units and 16 saved.
                    double quotientValue = seasonalProducts.get(i).quantity / seasonalProducts.get(i).variant.minStock;
                    double multipliedValue = quotientValue * seasonalProducts.get(i).variant.maxStock;
                    int freeQty = (int) multipliedValue;
                    promotionTotal += (freeQty * seasonalProducts.get(i).retailPrice);
                } else if (seasonalProducts.get(i).variant.unitName.toLowerCase().equals("Discount".toLowerCase())) {
                    // For example, retail 10, quantity 3 and decimals 20 give 10 * 3 * 20 / 100 =
                    // 6. Nothing is added unless decimals is positive.
                    double discount = seasonalProducts.get(i).retailPrice * seasonalProducts.get(i).quantity * seasonalProducts.get(i).variant.decimals / 100;
                    if (seasonalProducts.get(i).variant.decimals > 0) {
                        promotionTotal += discount;
                    }
                } else if (seasonalProducts.get(i).variant.unitName.toLowerCase().equals("HalfPrice".toLowerCase())) {
                    // For example, quantity 5 and retail 10 give 2 half-price units, 20 at retail
                    // and 10 saved. This uses a fixed 50 percent instead of variant.decimals.
                    int quantity = seasonalProducts.get(i).quantity / 2;
                    double discount = (quantity * seasonalProducts.get(i).retailPrice);
                    double totalDiscount = discount * 50 / 100;
                    halfPriceDiscount += totalDiscount;
                    promotionTotal += totalDiscount;
                    // Refreshes the total labels with the half-price savings gathered so far.
                    updateTotals();
                }
            }
        }
        // The amount is rounded to two decimals first and, for non-English locales, shown with
        // Arabic digits.
        if (AppController.isNonEnglish) {
            promotionAmount.setText(getResources().getString(R.string.riyals) + ArabicNumerals.formatDecimalArabic(Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", promotionTotal))));
        } else {
            promotionAmount.setText(getResources().getString(R.string.riyals) + String.format(Locale.ENGLISH, "%.2f", promotionTotal));
        }
        // The adapter gets this activity, which lets it call back into it, for example through the
        // CartListener or Refreshable methods.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        cartOrderAdapter = new CartOrderAdapter(seasonalProducts, this);
        recyclerView.setAdapter(cartOrderAdapter);
        cartOrderAdapter.notifyDataSetChanged();
    }

    /**
     * True when any cart item has newArrival set; that same flag is sent to the server as
     * IS_CTRLMED.
     */
    public boolean hasNewArrival() {
        boolean isNewArrival = false;
        for (Item product : seasonalProducts) {
            if (product.newArrival) {
                isNewArrival = true;
            }
        }
        return isNewArrival;
    }

    /**
     * Asks the user to confirm the order. OrderReviewConfirmListener receives the confirm button
     * along with the dialog, so it can change the button when pressed; cancel only closes the
     * dialog.
     */
    public void showOrderConfirmDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogLayout = getLayoutInflater().inflate(R.layout.alert_order_confirm, null);
        final AppCompatButton confirm = dialogLayout.findViewById(R.id.confirm);
        Button cancel = dialogLayout.findViewById(R.id.cancel);
        builder.setView(dialogLayout);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        confirm.setEnabled(true);
        confirm.setOnClickListener(new OrderReviewConfirmListener(this, alertDialog, confirm));
        cancel.setOnClickListener(new InfoDismissListener(alertDialog));
        alertDialog.show();
    }

    /**
     * Shown when SUBMIT_ORDER returns status false. Its only button goes to GoHomeClickListener.
     */
    public void showOrderFailureDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogLayout = getLayoutInflater().inflate(R.layout.alert_order_failure, null);
        final Button confirm = dialogLayout.findViewById(R.id.confirm);
        TextView message = dialogLayout.findViewById(R.id.message);
        message.setText(getResources().getString(R.string.failureMsg));
        builder.setView(dialogLayout);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        confirm.setOnClickListener(new GoHomeClickListener(this,alertDialog));
        alertDialog.show();
    }

    /**
     * Shows the confirmation text with the customer name and order reference, then sends the same
     * text as an SMS request to the guest or account mobile number. If the token is invalid it
     * authenticates without setting pendingAction, so the SMS is not sent again afterwards.
     */
    public void showOrderSuccessDialog(String orderReference) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogLayout = getLayoutInflater().inflate(R.layout.alert_order_success, null);
        final Button confirm = dialogLayout.findViewById(R.id.confirm);
        TextView message = dialogLayout.findViewById(R.id.message);
        if (isGuest) {
            message.setText(getResources().getString(R.string.confirmationMessage,
                    AppUtils.getPref(this, "guestFullName"), orderReference));
        } else {
            message.setText(getResources().getString(R.string.confirmationMessage,
                    AppUtils.getPref(this, "fullName"), orderReference));
        }
        builder.setView(dialogLayout);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        confirm.setOnClickListener(new OrderReviewDoneListener(this, alertDialog));
        alertDialog.show();
        if (TokenManager.isTokenValid(this)) {
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + AppUtils.getPref(this, "wellCareAppToken"));
            Map<String, Object> params = new HashMap<>();
            String MESSAGE;
            if (isGuest) {
                params.put("MOBILENO", AppUtils.getPref(this, "guestMobileNo"));
                MESSAGE = getResources().getString(R.string.confirmationMessage, AppUtils.getPref(this, "guestFullName"), orderReference);
            } else {
                params.put("MOBILENO", AppUtils.getPref(this, "mobileno"));
                MESSAGE = getResources().getString(R.string.confirmationMessage, AppUtils.getPref(this, "fullName"), orderReference);
            }
            params.put("MESSAGE", MESSAGE);
            ApiRequests.sendJsonObjectRequest(this, "https://api.pharmacy.example:8060/api/PharmacyApp/SendSMS", headers, params, "SEND_SMS", "POST");
        } else {
            TokenManager.authenticate(this);
        }
    }

    /**
     * Uploads the prescription under the order reference on a background thread, then starts card
     * payment. Whatever uploadFiles returns, onPostExecute closes the shared progress dialog and
     * goes on to payment.
     */
    public class CardPaymentUploadTask extends AsyncTask<Void, Void, Boolean> {
        public List<String> documentPaths;
        public String orderReference;

        public CardPaymentUploadTask(List<String> documentPaths, String orderReference) {
            this.documentPaths = documentPaths;
            this.orderReference = orderReference;
        }

        @Override
        public Boolean doInBackground(Void... voids1) {
            return AppUtils.uploadFiles(documentPaths, orderReference, true, false);
        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            progressDialog.dismiss();
            startCardPayment(orderId);
        }
    }

    /**
     * Uploads prescription or insurance documents after an order is submitted, then shows the
     * success dialog with referenceNumber. The upload result does not change that flow.
     */
    public class OrderDocumentUploadTask extends AsyncTask<Void, Void, Boolean> {
        public List<String> documentPaths;
        public String orderReference;

        public OrderDocumentUploadTask(List<String> documentPaths, String orderReference) {
            this.documentPaths = documentPaths;
            this.orderReference = orderReference;
        }

        @Override
        public Boolean doInBackground(Void... voids1) {
            return AppUtils.uploadFiles(documentPaths, orderReference, true, false);
        }

        @Override
        public void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            progressDialog.dismiss();
            showOrderSuccessDialog(referenceNumber);
        }
    }


    /**
     * Builds and posts the final order. The line building matches createOrderNumber. CARD orders
     * add ORDER_ID and TRANSACTIONID from the payment result, and INSURANCE orders add the four
     * document names with their types plus the customer ID. The imageNames parameter hides the
     * field of the same name.
     */
    public final void submitOrder(Map<String, String> imageNames) {
        List<HashMap<String, Object>> mapArrayList = new ArrayList<>();
        double total = 0;
        for (int i = 0; i < seasonalProducts.size(); i++) {
            HashMap<String, Object> orderItemsMap = new HashMap<>();
            orderItemsMap.put("ID_ITEM", seasonalProducts.get(i).sqlId);
            orderItemsMap.put("ITEM_ID", seasonalProducts.get(i).itemId);
            orderItemsMap.put("ITEM_NAME", seasonalProducts.get(i).description);
            orderItemsMap.put("ITEMNAME_BASELANG", seasonalProducts.get(i).nameArabic);
            orderItemsMap.put("MANUFACT_NAME", seasonalProducts.get(i).documentId);
            orderItemsMap.put("ID_MANUFACT", seasonalProducts.get(i).lastSyncTime);
            orderItemsMap.put("RETAIL_PRICE", seasonalProducts.get(i).retailPrice);
            orderItemsMap.put("IS_SAVEDFORLATER", seasonalProducts.get(i).featured);
            orderItemsMap.put("ITEM_QTY", seasonalProducts.get(i).quantity);
            orderItemsMap.put("FINAL_PRICE", seasonalProducts.get(i).price * seasonalProducts.get(i).quantity);
            orderItemsMap.put("IS_FEATURED", seasonalProducts.get(i).inStock);
            orderItemsMap.put("IS_DEAL", seasonalProducts.get(i).onSale);
            orderItemsMap.put("IS_TOPSELLED", seasonalProducts.get(i).hidden);
            orderItemsMap.put("IS_BESTRATED", seasonalProducts.get(i).taxable);
            orderItemsMap.put("IS_NEWARRIVAL", seasonalProducts.get(i).deleted);
            orderItemsMap.put("IS_CTRLMED", seasonalProducts.get(i).newArrival);
            orderItemsMap.put("T_QOH", 0);
            orderItemsMap.put("ITEM_LOGO", seasonalProducts.get(i).sku);
            orderItemsMap.put("MAX_ORDR_LIMIT", seasonalProducts.get(i).minOrder);
            orderItemsMap.put("FOC", 0);

            // Promotion Details
            if (seasonalProducts.get(i).variant != null) {
                orderItemsMap.put("ID_PROMOTION", seasonalProducts.get(i).variant.sqlId);
                orderItemsMap.put("PROMO_TYPE", seasonalProducts.get(i).variant.unitName);
                orderItemsMap.put("FOC_QTY", seasonalProducts.get(i).variant.maxStock);
                orderItemsMap.put("DISCOUNT", seasonalProducts.get(i).variant.decimals);
                orderItemsMap.put("SALE_QTY", seasonalProducts.get(i).variant.minStock);
                Item cartModel = seasonalProducts.get(i);
                if (seasonalProducts.get(i).variant.unitName.toLowerCase().equals("Discount".toLowerCase())) {
                    orderItemsMap.put("FINAL_PRICE", cartModel.price * cartModel.quantity);
                    orderItemsMap.put("RETAIL_PRICE", seasonalProducts.get(i).retailPrice);
                } else if (seasonalProducts.get(i).variant.unitName.toLowerCase().equals("FOC".toLowerCase())) {
                    orderItemsMap.put("FINAL_PRICE", cartModel.retailPrice * cartModel.quantity);
                    if (cartModel.quantity >= cartModel.variant.minStock) {
                        orderItemsMap.put("FOC",
                                cartModel.quantity / cartModel.variant.minStock * cartModel.variant.maxStock);
                    }
                } else if (seasonalProducts.get(i).variant.unitName.toLowerCase().equals("HalfPrice".toLowerCase())) {
                    int halfQuantity = (int) (cartModel.quantity / 2);
                    int normalQuantity = cartModel.quantity - halfQuantity;
                    double price = cartModel.retailPrice;
                    double discountedPrice = (price / 100 * cartModel.variant.decimals) * halfQuantity;
                    orderItemsMap.put("FINAL_PRICE", normalQuantity * price + discountedPrice);
                    int freeQuantity = (int) (cartModel.quantity / 2);
                    if (freeQuantity > 0) {
                        orderItemsMap.put("FOC", freeQuantity);
                    }
                } else if (seasonalProducts.get(i).variant.unitName.toLowerCase().equals("PRI".toLowerCase())) {
                    orderItemsMap.put("FINAL_PRICE", cartModel.price * cartModel.quantity);
                }
            }

            double price = 0;
            if (orderItemsMap.containsKey("FINAL_PRICE")) {
                price += (Double) orderItemsMap.get("FINAL_PRICE");
            }

            total += price;
            mapArrayList.add(orderItemsMap);
        }

        Map<String, Object> params1 = new HashMap<>();
        params1.put("ID_ADDRESS", selectedAddress.bannerId);
        params1.put("PAYMENT", AppUtils.getPref(this, "paymentType"));
        // These two fields are set from the successful payment result in onActivityResult just
        // before this call.
        if (AppUtils.getPref(this, "paymentType").equals("CARD")) {
            params1.put("ORDER_ID", orderId);
            params1.put("TRANSACTIONID", transactionId);
        }
        params1.put("SUBTOTAL", shippingCharges + total);
        params1.put("SHIPPING", shippingCharges);
        params1.put("CART_TOTAL", total);
        params1.put("ITEM_COUNT", seasonalProducts.size());
        params1.put("SHIPPING_TYPE", AppUtils.getPref(this, "shippingType").toUpperCase());
        params1.put("PROMOTION", promotionTotal);
        params1.put("ORDER_NOTES", orderNotes.getText().toString());
        params1.put("DEVICE_TYPE", "Android");
        if (prescriptionPaths.size() > 0) {
            if (prescriptionFileName != null && prescriptionFileName.length() > 0) {
                params1.put("PRESCRIPTION", prescriptionFileName);
                params1.put("PRESCRIPTION_CTYPE", getMimeType(prescriptionFileName));
            }
        }


        // For insurance, PRESCRIPTION and its type are overwritten with the document picked in the
        // insurance flow, replacing any prescription set above.
        if (AppUtils.getPref(this, "paymentType").equals("INSURANCE")) {
            // sending insurance documents
            params1.put("PRESCRIPTION", imageNames.get("prescription"));
            params1.put("PRESCRIPTION_CTYPE", getMimeType(imageNames.get("prescription")));

            params1.put("QID", imageNames.get("qatarID"));
            params1.put("QID_CTYPE", getMimeType(imageNames.get("qatarID")));

            params1.put("CLAIMFORM", imageNames.get("claimForm"));
            params1.put("CLAIMFORM_CTYPE", getMimeType(imageNames.get("claimForm")));

            params1.put("INSURANCE_CARD", imageNames.get("insuranceCard"));
            params1.put("INSURANCE_CARD_CTYPE", getMimeType(imageNames.get("insuranceCard")));

            // cust_ID is stored as text in onActivityResult under request code 1004, and
            // Long.parseLong throws if that preference is not a number.
            params1.put("ID_CUST", Long.parseLong(AppUtils.getPref(this, "cust_ID")));
        }

        if (TokenManager.isTokenValid(this)) {
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + AppUtils.getPref(this, "wellCareAppToken"));
            Map<String, Object> params = new HashMap<>();
            if (isGuest) {
                params.put("ID", AppUtils.getPref(this, "guestUserId"));
            } else {
                params.put("ID", AppUtils.getPref(this, "userId"));
            }
            params.put("ORDER", params1);
            params.put("CART", mapArrayList);
            ApiRequests.sendJsonObjectRequest(this, "https://api.pharmacy.example:8060/api/PharmacyApp/SubmitOrder", headers, params, "SUBMIT_ORDER", "POST");
        } else {
            // Remembered so the AUTHENTICATE case reruns this with the imageNames field.
            pendingAction = "SUBMIT_ORDER";
            TokenManager.authenticate(this);
        }
    }

    /**
     * Half-price savings from the last applyPromotions run. updateTotals subtracts it from the
     * cart total.
     */
    public double halfPriceDiscount = 0;

    /**
     * Shows the shipping line, the cart total and the grand total, and returns the grand total.
     * For example, lines of 2 times 10 and 1 times 5, a half-price saving of 5 and shipping 15
     * give a cart total of 20.00 and a grand total of 35.00.
     */
    public final double updateTotals() {
        if (shippingCharges == 0) {
            shippingCharge.setText(getResources().getString(R.string.free));
        } else {
            shippingCharge.setText(getResources().getString(R.string.riyals) +
                    (AppController.isNonEnglish ? ArabicNumerals.formatDecimalArabic(Double.valueOf(shippingCharges)) : shippingCharges));
        }
        // Uses price, not retailPrice, so FOC and Discount savings are not taken off here; only
        // halfPriceDiscount is.
        double subtotal = 0;
        for (int i = 0; i < seasonalProducts.size(); i++) {
            subtotal += seasonalProducts.get(i).quantity * seasonalProducts.get(i).price;
        }
        if (halfPriceDiscount > 0) {
            subtotal -= halfPriceDiscount;
        }
        // Rounding happens in the string format, so the returned value keeps full double
        // precision.
        cartTotalInOrder.setText(getResources().getString(R.string.riyals) + (AppController.isNonEnglish ? ArabicNumerals.formatDecimalArabic(Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", subtotal))) : String.format(Locale.ENGLISH, "%.2f", subtotal)));
        subtotal += shippingCharges;
        totalAmount.setText(getResources().getString(R.string.riyals) + (AppController.isNonEnglish
                ? ArabicNumerals.formatDecimalArabic(Double.parseDouble(String.format(Locale.ENGLISH, "%.2f", subtotal))) : String.format(Locale.ENGLISH, "%.2f", subtotal)));
        return subtotal;
    }

    /**
     * Lets other components, which hold this activity as a Refreshable, ask for the totals to be
     * redrawn after a cart change.
     */
    @Override
    public void onRefresh() {
        updateTotals();
    }

    /**
     * Handles each request result by its tag. The i argument is not read. JSON errors in each case
     * are printed and otherwise ignored, which leaves the screen as it was.
     */
    @Override
    public void onCartUpdated(String result, int i, String TYPE) {
        switch (TYPE) {
            // Saves the new token, then resumes the call that was waiting for it. pendingAction is
            // cleared before the resume, so a further authentication inside that call can set it
            // again.
            case "AUTHENTICATE":
                TokenManager.saveToken(result, this);
                String action = pendingAction;
                pendingAction = null;
                if ("ITEM_DETAILS".equals(action)) {
                    proceedCheckout();
                } else if ("GET_ORDER_NUMBER".equals(action)) {
                    createOrderNumber();
                } else if ("SUBMIT_ORDER".equals(action)) {
                    submitOrder(imageNames);
                } else {
                    loadShippingCharges(selectedAddress);
                }
                break;
            // Both labels and preferences are set before the parse, so a charge that is not a
            // whole number still shows up but leaves shippingCharges unchanged.
            case "SHIPPING_CHARGES":
                try {
                    JSONObject jObj = new JSONObject(result);
                    standshippingCharges.setText(getResources().getString(R.string.riyals) + jObj.getString("shippinG_CHARGES"));
                    expshippingCharges.setText(getResources().getString(R.string.riyals) + jObj.getString("quicK_DEL_CHARGES"));
                    AppUtils.savePref(this, "standshippingCharges", jObj.getString("shippinG_CHARGES"));
                    AppUtils.savePref(this, "expshippingCharges", jObj.getString("quicK_DEL_CHARGES"));
                    shippingCharges = Long.parseLong(jObj.getString("shippinG_CHARGES"));
                    updateTotals();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            // The returned reference becomes orderId. If a prescription was picked it is uploaded
            // first, and CardPaymentUploadTask then starts payment; otherwise payment starts at
            // once.
            case "GET_ORDER_NUMBER":
                try {
                    JSONObject jObj = new JSONObject(result);
                    orderId = jObj.getString("reF_NO");
                    if (prescriptionPaths.size() > 0) {
                        progressDialog.show();
                        new CardPaymentUploadTask(prescriptionPaths, orderId).execute();
                    } else {
                        startCardPayment(orderId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // On success it stores the reference. For non-card orders with documents it uploads
            // before showing success. Card orders go straight to the success dialog, since their
            // prescription was already uploaded before payment.
            case "SUBMIT_ORDER":
                try {
                    JSONObject response = new JSONObject(result);
                    if (response.getBoolean("status")) {
                        referenceNumber = response.getString("reF_NO");
                        if ((prescriptionPaths.size() > 0 || imagePaths.size() > 0) &&
                                !AppUtils.getPref(OrderReviewActivity.this, "paymentType").equals("CARD")) {
                            progressDialog.show();
                            // Prescription paths take priority, so insurance imagePaths are
                            // uploaded only when no prescription was picked.
                            if (prescriptionPaths.size() > 0) {
                                new OrderDocumentUploadTask(prescriptionPaths, response.getString("reF_NO")).execute();
                            } else if (imagePaths.size() > 0) {
                                new OrderDocumentUploadTask(imagePaths, response.getString("reF_NO")).execute();
                            }
                        } else {
                            showOrderSuccessDialog(response.getString("reF_NO"));
                        }
                    } else {
                        showOrderFailureDialog();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            // Each response carries one item's stock. It is matched by iD_ITEM against sqlId, and
            // t_QOH is stored as availableStock on every matching cart line.
            case "ITEM_DETAILS":
                try {
                    detailsReceivedCount++;
                    JSONObject itemStocks = new JSONObject(result);
                    for (int i1 = 0; i1 < seasonalProducts.size(); i1++) {
                        if (seasonalProducts.get(i1).sqlId == itemStocks.getLong("iD_ITEM")) {
                            seasonalProducts.get(i1).availableStock = itemStocks.getLong("t_QOH");
                        }
                    }
                    // Runs once, when the last expected response arrives. If a request fails and
                    // never answers, the count stays short and the check never finishes.
                    if (detailsReceivedCount == seasonalProducts.size()) {
                        for (int j = 0; j < seasonalProducts.size(); j++) {
                            // An FOC line also needs stock for its free units. The usable stock is
                            // availableStock minus lastModified.
                            if (seasonalProducts.get(j).variant != null && seasonalProducts.get(j).variant.unitName.toLowerCase().equals("FOC".toLowerCase())
                                    && seasonalProducts.get(j).quantity >= seasonalProducts.get(j).variant.minStock) {
                                double quotientValue = seasonalProducts.get(j).quantity / seasonalProducts.get(j).variant.minStock;
                                double multipliedValue = quotientValue * seasonalProducts.get(j).variant.maxStock;
                                int freeQty = (int) multipliedValue;
                                // For example, quantity 4 with minStock 2 and maxStock 1 needs 4 +
                                // 2 = 6 units, so availableStock 10 with lastModified 5 leaves 5
                                // and the item is marked out of stock.
                                if (seasonalProducts.get(j).quantity + freeQty > (seasonalProducts.get(j).availableStock - seasonalProducts.get(j).lastModified)) {
                                    outOfStockItems.add(seasonalProducts.get(j));
                                }
                            } else {
                                if (seasonalProducts.get(j).quantity > (seasonalProducts.get(j).availableStock - seasonalProducts.get(j).lastModified)) {
                                    outOfStockItems.add(seasonalProducts.get(j));
                                }
                            }
                        }
                        // Either way the spinner is hidden; only a fully in-stock cart moves on to
                        // payment choices.
                        if (outOfStockItems.size() > 0) {
                            materialProgress_bar.setVisibility(View.GONE);
                            showOutOfStockDialog();
                        } else {
                            materialProgress_bar.setVisibility(View.GONE);
                            outOfStockItems.clear();
                            detailsReceivedCount = 0;
                            showPaymentOptions();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            // A status update needs no follow-up, so this result is dropped.
            case "PAYMENT_STATUS": {
            }
            break;
        }
    }

    /**
     * Any removal callback is reported as a connection failure; the item text and position are not
     * used.
     */
    @Override
    public void onCartItemRemoved(String cartItem, int position) {
        showInfoDialog(getResources().getString(R.string.unable_connect));
    }

    /**
     * Sets the screen up in order. Views must be bound before applyPromotions and updateTotals
     * write to them, and progressDialog must exist before an upload task shows it. The address
     * must be read from the intent before loadShippingCharges uses its bannerId.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_review);
        // ButterKnife binds the @BindView fields and @OnClick methods against the window's decor
        // view.
        ButterKnife.bind(this, getWindow().getDecorView());
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        if (savedInstanceState == null) {
            app.format.AppUtils.updateBadgeFirst(cartBadge);
            app.format.AppUtils.updateBadgeSecond(wishlistBadge);
        }
        // A missing extra counts as a signed-in account, not a guest.
        isGuest = getIntent().getBooleanExtra("isGuest", false);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.uploadingWait));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        // Runs before the address and shipping charges exist, so its totals show zero shipping
        // until the SHIPPING_CHARGES result calls updateTotals.
        applyPromotions();
        // The addressModel extra must hold a Banner; a missing one gives null and
        // loadShippingCharges then fails on bannerId.
        selectedAddress = (Banner) getIntent().getSerializableExtra("addressModel");
        loadShippingCharges(selectedAddress);
        // Standard is the default, so an order sent without a radio change uses the standard type;
        // OrderShippingListener handles later changes.
        AppUtils.savePref(this, "shippingType", "Standard");
        radioGroup.setOnCheckedChangeListener(new OrderShippingListener(this));
    }

    /**
     * Inflates the shared menu and finds the cart and wishlist badge views inside their custom
     * action views. Those views take the taps themselves, so each gets its own listener instead of
     * relying on onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.base_menu, menu);
        final MenuItem menuItem = menu.findItem(R.id.action_cart);
        final MenuItem wishListItem = menu.findItem(R.id.action_wishlist);
        View actionView1 = menuItem.getActionView();
        View actionView2 = wishListItem.getActionView();
        cartBadge = actionView1.findViewById(R.id.cart_badge);
        wishlistBadge = actionView2.findViewById(R.id.wishlist_badge);
        app.format.AppUtils.updateBadgeFirst(cartBadge);
        app.format.AppUtils.updateBadgeSecond(wishlistBadge);
        actionView1.setOnClickListener(new OrderReviewMenuListener2(this, menuItem));
        actionView2.setOnClickListener(new OrderReviewMenuListener(this, wishListItem));
        return true;
    }

    /**
     * Home goes back, search opens with a fade, and the wishlist and cart items pick an
     * empty-state screen or the list screen from the size of the matching static list.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.action_search) {
            Bundle bndlanimation = ActivityOptionsCompat.makeCustomAnimation(this, android.R.anim.fade_in,
                    android.R.anim.fade_out).toBundle();
            Intent intent = new Intent(this, SearchActivity.class);
            startActivity(intent, bndlanimation);
        } else if (item.getItemId() == R.id.action_wishlist) {
            if (suggestedProducts.size() == 0) {
                Intent visitEmptyWishListActivity = new Intent(this, EmptyWishListActivity.class);
                startActivity(visitEmptyWishListActivity);
            } else {
                Intent visitWishListUserActivity = new Intent(this, WishListUserActivity.class);
                startActivity(visitWishListUserActivity);
            }
        } else if (item.getItemId() == R.id.action_cart) {
            if (seasonalProducts.size() == 0) {
                Intent visitEmptyCartInProfileActivity = new Intent(this, EmptyCartInProfileActivity.class);
                startActivity(visitEmptyCartInProfileActivity);
            } else {
                Intent visitCartActivity = new Intent(this, CartActivity.class);
                startActivity(visitCartActivity);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Badges are refreshed on every return to this screen, since cart or wishlist counts may have
     * changed elsewhere. The enter transition is cleared before super.onResume runs.
     */
    @Override
    public void onResume() {
        getWindow().setEnterTransition(null);
        app.format.AppUtils.updateBadgeFirst(cartBadge);
        app.format.AppUtils.updateBadgeSecond(wishlistBadge);
        super.onResume();
    }

    /**
     * Handles three request codes: 2404 for the prescription image picker, 1004 for the insurance
     * document screen and 101 for the card payment result. Only 1004 checks resultCode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2404) {
            // Clearing first keeps at most one prescription path in the list.
            prescriptionPaths.clear();
            String filePath = (data != null) ? data.getStringExtra("extra.file_path") : null;
            File file = (filePath != null) ? new File(filePath) : null;
            prescriptionPath = (data != null) ? data.getStringExtra("extra.file_path") : null;
            // The file name is set only when a path came back, so a cancelled pick keeps any
            // earlier name.
            if (file != null && file.getName() != null && file.getName().length() > 0) {
                prescriptionFileName = file.getName();
            }
            if (prescriptionPath != null && prescriptionPath.length() > 0) {
                Glide.with(this).load(prescriptionPath).placeholder(R.drawable.noimg).into(prescriptionImage);
                prescriptionImage.setVisibility(View.VISIBLE);
                uploadPrescription.setVisibility(View.GONE);
            }
            // The preview is shown and the upload row hidden, so the image itself becomes the way
            // to pick again.
            if (prescriptionPath != null && prescriptionPath.length() > 0) {
                prescriptionPaths.add(prescriptionPath);
            }
        } else if (requestCode == 1004) {
            if (resultCode == Activity.RESULT_OK) {
                // These casts assume the extras are a List of paths and a String to String map.
                // They replace the current lists, which submitOrder and the SUBMIT_ORDER case read
                // later.
                imagePaths = (List<String>) data.getSerializableExtra("imagePaths");
                imageNames = (Map<String, String>) data.getSerializableExtra("imageNames");
                // cust_id must be a boxed long, and it is stored as text for submitOrder to parse
                // back.
                AppUtils.savePref(this, "cust_ID", "" + (long) data.getSerializableExtra("cust_id"));
                showOrderConfirmDialog();
            }
        } else if (requestCode == 101) {
            if (data != null) {
                String jsonString = data.getStringExtra("data");
                String referenceId = data.getStringExtra("referenceId");
                if (jsonString != null) {
                    try {
                        JSONObject jObject = new JSONObject(jsonString);
                        String status = jObject.getString("status");
                        String reason = jObject.getString("reason");

                        // Only the exact status success submits the order. Any other status
                        // reports the failure to the server and shows the failure dialog.
                        if (jObject.getString("status").equals("success")) {
                            Toast toast = Toast.makeText(this, getResources().getString(R.string.paymentSuccess), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            // The gateway's orderId replaces the order reference held in orderId,
                            // and submitOrder sends it as ORDER_ID.
                            orderId = jObject.getString("orderId");
                            transactionId = jObject.getString("transactionId");
                            submitOrder(imageNames);
                        } else {
                            updateCardPaymentStatus(referenceId, status, reason);
                            showFailureDialog(getResources().getString(R.string.paymentFailed));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        updateCardPaymentStatus(referenceId, "error", jsonString);
                        showFailureDialog(getResources().getString(R.string.paymentFailed));
                    }
                }
            }
        }
    }

    /**
     * Starts the stock check by sending one ITEM_DETAILS request per cart line. Replies are
     * counted in onCartUpdated, which shows the out-of-stock dialog or the payment options. An
     * empty cart sends nothing, so the spinner stays visible.
     */
    @OnClick(R.id.proceedCheckout)
    public void proceedCheckout() {
        // Reset here so that a new check, for example one resumed after authentication, counts
        // from zero.
        detailsReceivedCount = 0;
        materialProgress_bar.setVisibility(View.VISIBLE);
        DoubleBounce doubleBounce = new DoubleBounce();
        materialProgress_bar.setIndeterminateDrawable(doubleBounce);
        for (int i = 0; i < seasonalProducts.size(); i++) {
            Item itemReview = seasonalProducts.get(i);
            // The token is checked per item. With an invalid token each line calls authenticate,
            // and on resume proceedCheckout runs again for the whole cart.
            if (TokenManager.isTokenValid(this)) {
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + AppUtils.getPref(this, "wellCareAppToken"));
                Map<String, Object> params = new HashMap<>();
                ApiRequests.sendJsonObjectRequest(this, "https://api.pharmacy.example:8060/api/PharmacyApp/getViewProductDetails/" + itemReview.sqlId, headers, params, "ITEM_DETAILS", "GET");
            } else {
                pendingAction = "ITEM_DETAILS";
                TokenManager.authenticate(this);
            }
        }
    }

    /**
     * Same picker as tapping the preview; the result sets the prescription fields in
     * onActivityResult.
     */
    @OnClick(R.id.uploadPrescription)
    public void uploadPrescription() {
        openImagePicker();
    }
}
