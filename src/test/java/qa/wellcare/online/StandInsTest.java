package qa.wellcare.online;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static qa.wellcare.online.JobTesting.call;
import static qa.wellcare.online.JobTesting.register;
import static qa.wellcare.online.JobTesting.waitFor;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.calmeria.qpayandroidsdk.activities.WebViewActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.callback.CartListener;
import app.format.TokenManager;
import app.model.Banner;
import app.utils.AppUtils;
import qa.wellcare.online.fragments.HomeFragment;
import stubs.StandIns;

/** Issue 11: one round trip of each kind through the app's own code against the stand-ins in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class StandInsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startStandIns() throws Exception {
        StandIns.start();
    }

    @Test
    public void authenticateSavesTheIssuedToken() {
        TokenManager.authenticate(new CartListener() {
            public void onCartUpdated(String response, int code, String tag) {
                TokenManager.saveToken(response, context);
            }

            public void onCartItemRemoved(String message, int code) {
            }
        });
        waitFor(() -> TokenManager.isTokenValid(context));
        assertTrue(((Map<?, ?>) StandIns.state().get("tokens")).containsKey(AppUtils.getPref(context, "wellCareAppToken")));
    }

    @Test
    public void loginWithARegisteredUserOpensTheProfile() throws Exception {
        String userId = register("55510001", "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mobileNumber.setText("55510001");
        login.password.setText("secret1");
        login.onLogin();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(ProfileActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(userId, AppUtils.getPref(login, "userId"));
    }

    @Test
    public void uploadLandsOnTheFtpServer() throws Exception {
        File prescription = File.createTempFile("prescription", ".jpg");
        Files.write(prescription.toPath(), new byte[]{1, 2, 3});
        assertTrue(AppUtils.uploadFiles(List.of(prescription.getPath()), "900001", true, false));
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(StandIns.ftpRoot(), "orders/900001/" + prescription.getName()).toPath()));
    }

    @Test
    public void unpaidCardPaymentShowsTheFailureAndReportsIt() throws Exception {
        String userId = register("55510002", "secret2");
        AppUtils.savePref(context, "userId", userId);
        AppUtils.savePref(context, "paymentType", "CARD");
        JSONObject address = new JSONArray(call("http://api.example:8060/api/ShopApp/GetUserAddresses/" + userId, null)).getJSONObject(0);
        Banner selected = new Banner();
        selected.bannerId = address.getLong("id");
        selected.body = address.getString("citY_NM");
        selected.imageUrl = address.getString("mobileno");
        HomeFragment.seasonalProducts.clear();
        HomeFragment.seasonalProducts.addAll(app.format.AppUtils.parseItems(new JSONArray().put(new JSONObject(call("http://api.example:8060/api/ShopApp/getViewProductDetails/1001", null)))));
        OrderReviewActivity review = Robolectric.buildActivity(OrderReviewActivity.class, new Intent(context, OrderReviewActivity.class).putExtra("addressModel", selected)).setup().get();

        review.createOrderNumber();
        waitFor(() -> shadowOf(review).peekNextStartedActivityForResult() != null);
        Intent page = shadowOf(review).getNextStartedActivityForResult().intent;
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        shadowOf(web.webView).getWebViewClient().onPageFinished(web.webView, shadowOf(web.webView).getLastLoadedUrl());
        shadowOf(review).receiveResult(page, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());

        assertEquals(review.getString(R.string.paymentFailed), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        Map<?, ?> order = (Map<?, ?>) ((Map<?, ?>) StandIns.state().get("orders")).get(page.getStringExtra("referenceId"));
        waitFor(() -> "error".equals(order.get("qpaY_STATUS")));
    }
}
