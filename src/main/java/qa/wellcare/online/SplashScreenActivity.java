/*
 * Runs the app's startup sequence. When a cellular, Wi-Fi or Ethernet connection (or a connected
 * legacy network) is found, it shows the logo, listens to the Firestore "config" collection and
 * fetches offers and then banners; otherwise it opens NetworkActivity. Requests go out through
 * ApiRequests, and their results come back through the CartListener methods, where the tag string
 * picks the next step: AUTHENTICATE saves the token and loads offers, OFFERS fills the static
 * promotion lists and loads banners, and BANNERS fills the static banner list and opens
 * MainActivity. The lists are static, so their contents persist across instances of this activity.
 */
package qa.wellcare.online;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.firebase.firestore.FirebaseFirestore;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.listeners.SplashPromotionCallback;
import app.listeners.SplashRetryListener;
import app.listeners.SplashSortComparator;
import app.callback.CartListener;
import app.dialog.AlertDialogActivity;
import app.format.ApiRequests;
import app.format.TokenManager;
import app.model.Choice;
import app.model.Unit;
import app.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreenActivity extends AlertDialogActivity implements CartListener {
    @BindView(R.id.splashscreenImage)
    public AppCompatImageView splashscreenImage;

    //Firebase
    public FirebaseFirestore firestore;
    /**
     * Receives every promotion id from each OFFERS reply. Entries are appended and then reduced to
     * first occurrences, so ids from earlier loads in the same process stay.
     */
    public static List<Long> promotionIds = new ArrayList<>();
    public static long lastUpdated = 0;
    public static List<Unit> promotions = new ArrayList<>();
    /**
     * Reassigned on each failure callback, so it refers only to the most recent error snackbar.
     */
    public Snackbar snackbar;
    /**
     * Banner image URLs with their sequence numbers. The list is replaced on each non-empty
     * BANNERS reply and sorted with SplashSortComparator.
     */
    public static List<Choice> banners = new ArrayList<>();

    /**
     * Sends the GET for current promotions with the stored token as a bearer header, and the reply
     * arrives in onCartUpdated under the OFFERS tag. Without a valid token it authenticates
     * instead, and the AUTHENTICATE reply calls this method again.
     */
    public final void loadOffers() {
        if (TokenManager.isTokenValid(this)) {
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + AppUtils.getPref(this, "wellCareAppToken"));
            headers.toString();

            String url = "https://backend.example:8060/api/StoreApp/GetAllCurrentPromotions/";

            Map<String, String> params = new HashMap<>();
            ApiRequests.sendJsonArrayRequest(this, url, headers, "OFFERS", "GET");

        } else {
            TokenManager.authenticate(this);
        }
    }

    /**
     * Second request of the chain, made only after an OFFERS reply parses. Its BANNERS reply is
     * what opens MainActivity.
     */
    public final void loadBanners() {
        if (TokenManager.isTokenValid(this)) {
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + AppUtils.getPref(this, "wellCareAppToken"));

            String url = "https://backend.example:8060/api/StoreApp/GetOfferBanners";

            Map<String, String> params = new HashMap<>();
            ApiRequests.sendJsonArrayRequest(this, url, headers, "BANNERS", "GET");

        } else {
            TokenManager.authenticate(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Must follow setContentView so that splashscreenImage is found in the inflated layout
        // before Glide uses it.
        ButterKnife.bind(this, getWindow().getDecorView());

        firestore = FirebaseFirestore.getInstance();

        try {
            AppUtils.getPref(this, "isValuesCleared");
        } catch (Exception e) {
            e.printStackTrace();
        }

        //check network connection
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isConnected = false;

        if (cm != null) {
            // On Android 10 and later only cellular, Wi-Fi and Ethernet transports of the active
            // network count as connected; any other transport, or no active network, leaves
            // isConnected false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                NetworkCapabilities capabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
                if (capabilities != null) {
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        isConnected = true;
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        isConnected = true;
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        isConnected = true;
                    }
                }
            } else {
                // Older versions use the NetworkInfo check. An exception here is only logged and
                // leaves the device treated as offline.
                try {
                    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                    if (activeNetwork != null && activeNetwork.isConnected()) {
                        isConnected = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (isConnected) {
            Glide.with(this).load(R.drawable.mainlogo).into(splashscreenImage);
            // Registered on every connected start, and SplashPromotionCallback receives the config
            // snapshots.
            firestore.collection("config")
                    .addSnapshotListener(SplashPromotionCallback.INSTANCE);

            //begin authentication
            if (!TokenManager.isTokenValid(this)) {
                TokenManager.authenticate(this);
            } else {
                loadOffers();
            }
        } else {
            // Offline starts send no requests at all.
            startActivity(new Intent(this, NetworkActivity.class));
        }
    }

    @Override
    public void onCartItemRemoved(String error, int method) {
        Log.e("TAG", "Error Responce " + error);
        snackbar = Snackbar.make(findViewById(R.id.parent), getResources().getString(R.string.unable_connect), Snackbar.LENGTH_INDEFINITE);
        SplashRetryListener splashRetryListener = new SplashRetryListener(this);
        // Attach the retry action, or hide the action view when there is no text
        CharSequence retryText = snackbar.getContext().getText(R.string.retry);
        // The action view is reached through the snackbar's first child, a SnackbarContentLayout,
        // so the retry listener is attached by hand. An empty retry string hides the button
        // instead.
        TextView actionView = ((SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0)).getActionView();
        if (!TextUtils.isEmpty(retryText)) {
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(retryText);
            actionView.setOnClickListener(splashRetryListener);
        } else {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
        }
        snackbar.show();
    }

    @Override
    public void onCartUpdated(String response, int method, String tag) {
        // The tag must be non-null, and tags other than the three handled here are ignored.
        if (tag.equals("AUTHENTICATE")) {
            TokenManager.saveToken(response, this);
            loadOffers();
        } else if (tag.equals("BANNERS")) {
            try {
                JSONArray responseArray = new JSONArray(response);
                JSONObject responceObj;
                // An empty array keeps the previous banners and still opens MainActivity.
                if (responseArray.length() > 0) {
                    banners.clear();
                    for (int i = 0; i < responseArray.length(); i++) {
                        responceObj = responseArray.getJSONObject(i);
                        Choice banner = new Choice();
                        // The label holds the full image URL built from the returned file name,
                        // and code holds the seQ_NO value.
                        banner.label = "https://shop.example/img/hero-slider/" + responceObj.getString("imagE_NM");
                        banner.code = (int) responceObj.getInt("seQ_NO");
                        banners.add(banner);
                    }
                    Collections.sort(banners, SplashSortComparator.INSTANCE);
                }
                // MainActivity opens whether parsing succeeds or fails. A JSONException partway
                // through the array keeps the banners parsed up to that point.
                startActivity(new Intent(this, MainActivity.class));
            } catch (JSONException e) {
                e.printStackTrace();
                startActivity(new Intent(this, MainActivity.class));
            }
        } else if (tag.equals("OFFERS")) {
            try {
                Log.e("OFFERS RESPONSE", "OFFERS" + response);
                JSONArray responseArray = new JSONArray(response);
                JSONObject responceObj;
                // Offers are appended without clearing first, so repeated loads grow both lists
                // until the step below removes repeats.
                if (responseArray.length() > 0) {
                    for (int i = 0; i < responseArray.length(); i++) {
                        responceObj = responseArray.getJSONObject(i);
                        promotionIds.add((long) responceObj.getLong("iD_PROMOTION"));
                        Unit promotion = new Unit();
                        promotion.sqlId = (long) responceObj.getLong("iD_PROMOTION");
                        promotion.unitName = responceObj.getString("promO_TYPE");
                        promotion.sku = responceObj.getString("promO_NAME");
                        promotions.add(promotion);
                    }

                    if (promotionIds.size() > 0) {
                        if (promotions != null && promotions.size() > 0) {
                            // LinkedHashSet drops repeats while keeping first-seen order; for
                            // example, ids 5, 7, 5 become 5, 7. Promotions are reduced the same
                            // way, using Unit's own equality.
                            Set<Long> s = new LinkedHashSet<Long>(promotionIds);
                            promotionIds.clear();
                            promotionIds.addAll(s);

                            Set<Unit> u = new LinkedHashSet<Unit>(promotions);
                            promotions.clear();
                            promotions.addAll(u);
                        }
                    }
                }
                // Banners are requested only after the offers reply parses. A malformed offers
                // reply shows a dialog and stops the chain there.
                loadBanners();
            } catch (JSONException e) {
                e.printStackTrace();
                showInfoDialog(getResources().getString(R.string.unable_connect));
            }
        }
    }
}
