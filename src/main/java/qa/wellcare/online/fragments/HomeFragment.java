/*
 * Drives the store app's home screen: onCreateView binds the layout's views, loads bundled
 * drawables into the shortcut tiles, seeds the three product sections given to
 * ParentHomeContentAdapter, starts the notification request and a NewArrivalsRunnable thread, and
 * sizes the banner carousel from SplashScreenActivity.banners. Click handlers bound through
 * ButterKnife open other screens or outside links, and the five bottom-bar handlers also recolor
 * the bar through selectTab. The fragment is its own CartListener, so notification replies and
 * token renewals come back through onCartUpdated, which shows at most one dialog per reply.
 * Firestore snapshot listeners made by the two fetch methods are collected in
 * listenerRegistrations and handed to AppUtils.removeListeners when the view is destroyed.
 */
package qa.wellcare.online.fragments;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ImageListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.format.ApiRequests;
import app.format.TokenManager;
import app.home.DismissDialogClickListener;
import app.home.DismissDialogListener;
import app.home.ImageLoader;
import app.home.LogoutClickListener;
import app.home.NewArrivalsRunnable;
import app.home.NotShowMessageListener;
import app.home.PromotionCallback;
import app.home.PromotionItemCallback;
import app.callback.CartListener;
import app.model.Catalog;
import app.model.Item;
import app.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import qa.wellcare.online.BrandActivity;
import qa.wellcare.online.CategoryWiseActivity;
import qa.wellcare.online.NotificationActivity;
import qa.wellcare.online.OffersActivity;
import qa.wellcare.online.ProfileActivity;
import qa.wellcare.online.R;
import qa.wellcare.online.ReminderActivity;
import qa.wellcare.online.SearchActivity;
import qa.wellcare.online.SplashScreenActivity;
import qa.wellcare.online.TrackOrderActivity;
import qa.wellcare.online.UploadActivity;
import qa.wellcare.online.adapter.ParentHomeContentAdapter;
import qa.wellcare.online.controller.AppController;

/**
 * Implements CartListener so ApiRequests and TokenManager can hand replies back to it; only
 * onCartUpdated does work, onCartItemRemoved is left empty.
 */
public class HomeFragment extends Fragment implements CartListener {

    /**
     * All annotated view fields are filled by ButterKnife.bind in onCreateView and stay null until
     * then, so every handler that touches them depends on the view having been created.
     */
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.categoryImage)
    public AppCompatImageView categoryImage;
    @BindView(R.id.commonImage)
    public AppCompatImageView commonImage;
    @BindView(R.id.doctor_image)
    public AppCompatImageView doctor_image;
    @BindView(R.id.skinImage)
    public AppCompatImageView skinImage;
    @BindView(R.id.offerImage)
    public AppCompatImageView offerImage;
    @BindView(R.id.vitaminImage)
    public AppCompatImageView vitaminImage;

    @BindView(R.id.vitamin_condition_image)
    public AppCompatImageView vitamin_condition_image;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.carouselView)
    public CarouselView carouselView;
    @BindView(R.id.purpleCardImage)
    public AppCompatImageView purpleCardImage;
    @BindView(R.id.brandImage)
    public AppCompatImageView brandImage;

    /**
     * Each of the five bottom-bar tabs has a container, an icon and a title, and selectTab
     * recolors all three together for each tab.
     */
    @BindView(R.id.action_home)
    public LinearLayout action_home;
    @BindView(R.id.homeImg)
    public AppCompatImageView homeImg;
    @BindView(R.id.homeTitle)
    public TextView homeTitle;

    @BindView(R.id.action_reminder)
    public LinearLayout action_reminder;
    @BindView(R.id.reminderImg)
    public AppCompatImageView reminderImg;
    @BindView(R.id.reminderTitle)
    public TextView reminderTitle;

    @BindView(R.id.action_askPharmacist)
    public LinearLayout action_askPharmacist;
    @BindView(R.id.askImg)
    public AppCompatImageView askImg;
    @BindView(R.id.askTitle)
    public TextView askTitle;

    @BindView(R.id.action_trackOrder)
    public LinearLayout action_trackOrder;
    @BindView(R.id.trackImg)
    public AppCompatImageView trackImg;
    @BindView(R.id.trackTitle)
    public TextView trackTitle;

    @BindView(R.id.action_account)
    public LinearLayout action_account;
    @BindView(R.id.accountImg)
    public AppCompatImageView accountImg;
    @BindView(R.id.accountTitle)
    public TextView accountTitle;


    /**
     * Set in onCreateView; most handlers take their Context from it, so they assume the view
     * already exists.
     */
    public View rootView;
    /**
     * Holds the three Catalog section headers added in onCreateView; this same list object is the
     * one passed to ParentHomeContentAdapter.
     */
    public List<Catalog> sections = new ArrayList<>();
    public ParentHomeContentAdapter parentAdapter;
    public FirebaseFirestore firestore;
    /**
     * Static, so these three lists belong to the class rather than to one fragment and keep their
     * contents across fragment instances.
     */
    public static List<Item> seasonalProducts = new ArrayList<>();
    public static List<Item> suggestedProducts = new ArrayList<>();
    public static List<Item> newArrivalProducts = new ArrayList<>();
    /**
     * Collects every ListenerRegistration returned by addSnapshotListener in the fetch methods; a
     * CopyOnWriteArrayList lets entries be added while another thread iterates it without a
     * ConcurrentModificationException.
     */
    public List<ListenerRegistration> listenerRegistrations = new CopyOnWriteArrayList<>();
    public Handler handler = new Handler();
    /**
     * Written by the parsing loop in onCartUpdated and read later by the UI-thread Runnable;
     * because the loop overwrites them on every element, they end up holding the last notification
     * in the array, or their earlier values when the array is empty.
     */
    public int notificationId = 0;
    public String notificationTitle = "";
    public String notificationMessage = "";


    /**
     * ImageLoader is built with a reference to this fragment and becomes the carousel's per-page
     * image callback in onCreateView.
     */
    public ImageListener carouselListener = new ImageLoader(this);

    /**
     * Opens UploadActivity, then applies a slide animation; overridePendingTransition has to come
     * right after startActivity to affect that transition. Any exception from either call,
     * including a null activity, is printed and swallowed, so the user simply stays on this
     * screen.
     */
    @OnClick(R.id.uploadPrescription)
    public void uploadPrescrfromHome() {
        Intent intent = new Intent(rootView.getContext(), UploadActivity.class);
        try {
            startActivity(intent, null);
            getActivity().overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_right);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other openers, this one passes fade-in and fade-out animations as the options
     * Bundle; requireContext throws if the fragment is not attached.
     */
    @OnClick(R.id.onSearch)
    public void onSearch() {
        ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(
                requireContext(),
                android.R.anim.fade_in,
                android.R.anim.fade_out);
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent, options.toBundle());
    }

    /**
     * Sends an ACTION_VIEW intent for an outside web page; when no app can handle it,
     * startActivity throws ActivityNotFoundException, which the catch prints and otherwise
     * ignores.
     */
    @OnClick(R.id.purpleCardImage)
    public void action_purpleCard() {
        Intent purpleCardIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.loyalty.example/"));
        try {
            startActivity(purpleCardIntent, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern as the loyalty card tile: a web page opened through ACTION_VIEW, with any
     * launch failure only printed.
     */
    @OnClick(R.id.doctor_image)
    public void action_doctor() {
        Intent doctorIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.clinic.example/online_doctor_consultation"));
        try {
            startActivity(doctorIntent, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens OffersActivity with a null options Bundle, so the default transition is used; failures
     * are printed only.
     */
    @OnClick(R.id.offerImage)
    public void action_offer() {
        Intent offerIntent = new Intent(rootView.getContext(), OffersActivity.class);
        try {
            startActivity(offerIntent, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens BrandActivity the same way as the offers tile, with no extras.
     */
    @OnClick(R.id.brandImage)
    public void shop_brand() {
        Intent brandIntent = new Intent(rootView.getContext(), BrandActivity.class);
        try {
            startActivity(brandIntent, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The five category tiles differ only in the fromCategory extra: 1 here, 2 for commonImage, 3
     * for skinImage, 4 for vitaminImage and 5 for vitamin_condition_image, so the receiving screen
     * can tell them apart only by this number and the values must stay distinct.
     */
    @OnClick(R.id.categoryImage)
    public void shop_category() {
        Intent categoryIntent = new Intent(rootView.getContext(), CategoryWiseActivity.class);
        categoryIntent.putExtra("fromCategory", 1);
        try {
            startActivity(categoryIntent, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.commonImage)
    public void shop_common() {
        Intent commonIntent = new Intent(rootView.getContext(), CategoryWiseActivity.class);
        commonIntent.putExtra("fromCategory", 2);
        try {
            startActivity(commonIntent, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.skinImage)
    public void shop_skin() {
        Intent skinIntent = new Intent(rootView.getContext(), CategoryWiseActivity.class);
        skinIntent.putExtra("fromCategory", 3);
        try {
            startActivity(skinIntent, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.vitaminImage)
    public void shop_vitamin() {
        Intent vitaminIntent = new Intent(rootView.getContext(), CategoryWiseActivity.class);
        vitaminIntent.putExtra("fromCategory", 4);
        try {
            startActivity(vitaminIntent, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reuses the variable name vitaminIntent but sends 5, the value belonging to the
     * vitamin_condition_image tile.
     */
    @OnClick(R.id.vitamin_condition_image)
    public void shop_vitamin_condition() {
        Intent vitaminIntent = new Intent(rootView.getContext(), CategoryWiseActivity.class);
        vitaminIntent.putExtra("fromCategory", 5);
        try {
            startActivity(vitaminIntent, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens NotificationActivity directly, without the try/catch the tile handlers use.
     */
    @OnClick(R.id.action_notification)
    public void action_notification() {
        startActivity(new Intent(rootView.getContext(), NotificationActivity.class), null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment framework attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding has to happen before any use of the annotated fields below, which are null until
        // this call.
        ButterKnife.bind(this, rootView);
        firestore = FirebaseFirestore.getInstance();
        // The scroll content is hidden and the progress bar shown while setup runs; both are
        // swapped back before this method returns.
        scrollView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // Each tile gets a bundled drawable through Glide, scoped to this fragment's lifecycle so
        // pending loads stop when the fragment goes away.
        Glide.with(HomeFragment.this)
                .load(R.drawable.category)
                .into(categoryImage);

        Glide.with(HomeFragment.this)
                .load(R.drawable.common)
                .into(commonImage);

        Glide.with(HomeFragment.this)
                .load(R.drawable.skin)
                .into(skinImage);

        Glide.with(HomeFragment.this)
                .load(R.drawable.vitamin)
                .into(vitaminImage);

        Glide.with(HomeFragment.this)
                .load(R.drawable.family)
                .into(vitamin_condition_image);

        Glide.with(HomeFragment.this)
                .load(R.drawable.brand)
                .into(brandImage);

        Glide.with(HomeFragment.this)
                .load(R.drawable.purple_card)
                .into(purpleCardImage);

        Glide.with(HomeFragment.this)
                .load(R.drawable.doctor)
                .into(doctor_image);

        Glide.with(HomeFragment.this)
                .load(R.drawable.offer)
                .into(offerImage);

        // Inserts the three section headers at fixed indices 0, 1 and 2, each with the same
        // numeric second argument; this order is the order the adapter receives them in.
        sections.add(0, new Catalog(getString(R.string.seasonalProducts), 0x2A8));
        sections.add(1, new Catalog(getString(R.string.suggestedProducts), 0x2A8));
        sections.add(2, new Catalog(getString(R.string.newArrivalProducts), 0x2A8));

        recyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        // Nested scrolling is turned off so the list moves with the outer NestedScrollView instead
        // of scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        parentAdapter = new ParentHomeContentAdapter(sections, rootView.getContext());
        recyclerView.setAdapter(parentAdapter);

        // The notification request's reply arrives later in onCartUpdated; NewArrivalsRunnable
        // gets this fragment and runs on a new background thread so its work stays off the UI
        // thread.
        loadNotifications();
        new Thread(new NewArrivalsRunnable(this)).start();

        progressBar.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        // The page count comes from the banners loaded by SplashScreenActivity; with an empty list
        // the carousel has zero pages.
        carouselView.setPageCount(SplashScreenActivity.banners.size());
        carouselView.setImageListener(carouselListener);
        return rootView;
    }


    /**
     * Highlights tab 1 and scrolls the content back to the top with fullScroll(FOCUS_UP).
     */
    @OnClick(R.id.action_home)
    public void action_home() {
        selectTab(1);
        scrollView.fullScroll(View.FOCUS_UP);
    }

    /**
     * Each bar handler first highlights its own tab and then launches; because onResume calls
     * selectTab(0), the highlight is cleared when the user returns, for example after
     * ReminderActivity closes.
     */
    @OnClick(R.id.action_reminder)
    public void action_reminder() {
        selectTab(2);
        startActivity(new Intent(rootView.getContext(), ReminderActivity.class), null);
    }

    /**
     * Opens a chat link through ACTION_VIEW after highlighting tab 3; unlike the tile handlers
     * there is no catch around this launch.
     */
    @OnClick(R.id.action_askPharmacist)
    public void action_askPharmacist() {
        selectTab(3);
        Intent watsappIntent = new Intent(Intent.ACTION_VIEW);
        watsappIntent.setData(Uri.parse("https://api.whatsapp.com/send?phone=+97400000000"));
        startActivity(watsappIntent, null);
    }

    @OnClick(R.id.action_trackOrder)
    public void action_trackOrder() {
        selectTab(4);
        Intent trackorderIntent = new Intent(rootView.getContext(), TrackOrderActivity.class);
        startActivity(trackorderIntent, null);
    }

    /**
     * The stored userId decides the path: any value other than ND opens ProfileActivity, while ND
     * shows a login prompt built from the alert_login layout.
     */
    @OnClick(R.id.action_account)
    public void action_account() {
        selectTab(5);
        if (!AppUtils.getPref(rootView.getContext(), "userId").equals("ND")) {
            Intent accountIntent = new Intent(rootView.getContext(), ProfileActivity.class);
            startActivity(accountIntent, null);
        } else {
            AlertDialog.Builder loginDialogBuilder = new AlertDialog.Builder(rootView.getContext());
            // Inflated with a null parent because the dialog supplies its own container once the
            // view is passed to setView.
            final View loginView = getLayoutInflater().inflate(R.layout.alert_login, null);

            Button loginButton = loginView.findViewById(R.id.login);
            Button cancelButton = loginView.findViewById(R.id.cancel);

            loginDialogBuilder.setView(loginView);
            final AlertDialog loginDialog = loginDialogBuilder.create();
            // Touching outside does not close the prompt, so it ends only through its buttons or
            // the back key.
            loginDialog.setCanceledOnTouchOutside(false);

            cancelButton.setOnClickListener(new DismissDialogClickListener(loginDialog));

            loginButton.setOnClickListener(new LogoutClickListener(this, loginDialog));

            loginDialog.show();
        }
    }

    /**
     * Recolors the five tab containers: 0 resets all of them to a white background with purple
     * text and icon, while 1 to 5 (1 home, 2 reminder, 3 ask pharmacist, 4 track order, 5 account)
     * give that one tab a purple background with white text and icon and reset the other four. Any
     * other number changes nothing. SRC_IN tints each icon in the given color while keeping its
     * shape. For example selectTab(4) leaves only action_trackOrder purple.
     */
    public final void selectTab(int number) {
        if (number == 0) {//Default
            action_home.setBackgroundColor(rootView.getContext().getColor(R.color.white));
            homeTitle.setTextColor(rootView.getContext().getColor(R.color.purple));
            homeImg.setColorFilter(rootView.getContext().getColor(R.color.purple), PorterDuff.Mode.SRC_IN);

            action_reminder.setBackgroundColor(rootView.getContext().getColor(R.color.white));
            reminderTitle.setTextColor(rootView.getContext().getColor(R.color.purple));
            reminderImg.setColorFilter(rootView.getContext().getColor(R.color.purple), PorterDuff.Mode.SRC_IN);

            action_askPharmacist.setBackgroundColor(rootView.getContext().getColor(R.color.white));
            askTitle.setTextColor(rootView.getContext().getColor(R.color.purple));
            askImg.setColorFilter(rootView.getContext().getColor(R.color.purple), PorterDuff.Mode.SRC_IN);

            action_trackOrder.setBackgroundColor(rootView.getContext().getColor(R.color.white));
            trackTitle.setTextColor(rootView.getContext().getColor(R.color.purple));
            trackImg.setColorFilter(rootView.getContext().getColor(R.color.purple), PorterDuff.Mode.SRC_IN);

            action_account.setBackgroundColor(rootView.getContext().getColor(R.color.white));
            accountTitle.setTextColor(rootView.getContext().getColor(R.color.purple));
            accountImg.setColorFilter(rootView.getContext().getColor(R.color.purple), PorterDuff.Mode.SRC_IN);
        } else if (number == 1) {//Home Tab Selected
            action_home.setBackgroundColor(rootView.getContext().getColor(R.color.purple));
            homeTitle.setTextColor(rootView.getContext().getColor(R.color.white));
            homeImg.setColorFilter(rootView.getContext().getColor(R.color.white), PorterDuff.Mode.SRC_IN);

            action_reminder.setBackgroundColor(rootView.getContext().getColor(R.color.white));
            reminderTitle.setTextColor(rootView.getContext().getColor(R.color.purple));
            reminderImg.setColorFilter(rootView.getContext().getColor(R.color.purple), PorterDuff.Mode.SRC_IN);

            action_askPharmacist.setBackgroundColor(rootView.getContext().getColor(R.color.white));
            askTitle.setTextColor(rootView.getContext().getColor(R.color.purple));
            askImg.setColorFilter(rootView.getContext().getColor(R.color.purple), PorterDuff.Mode.SRC_IN);

            action_trackOrder.setBackgroundColor(rootView.getContext().getColor(R.color.white));
            trackTitle.setTextColor(rootView.getContext().getColor(R.color.purple));
            trackImg.setColorFilter(rootView.getContext().getColor(R.color.purple), PorterDuff.Mode.SRC_IN);

            action_account.setBackgroundColor(rootView.getContext().getColor(R.color.white));
            accountTitle.setTextColor(rootView.getContext().getColor(R.color.purple));
            accountImg.setColorFilter(rootView.getContext().getColor(R.color.purple), PorterDuff.Mode.SRC_IN);
        } else if (number == 2) {//Reminder Tab Selected
            action_reminder.setBackgroundColor(rootView.getContext().getColor(R.color.purple));
            reminderTitle.setTextColor(rootView.getContext().getColor(R.color.white));
            reminderImg.setColorFilter(rootView.getContext().getColor(R.color.white), PorterDuff.Mode.SRC_IN);

            action_home.setBackgroundColor(rootView.getContext().getColor(R.color.white));
            homeTitle.setTextColor(rootView.getContext().getColor(R.color.purple));
            homeImg.setColorFilter(rootView.getContext().getColor(R.color.purple), PorterDuff.Mode.SRC_IN);

            action_askPharmacist.setBackgroundColor(rootView.getContext().getColor(R.color.white));
            askTitle.setTextColor(rootView.getContext().getColor(R.color.purple));
            askImg.setColorFilter(rootView.getContext().getColor(R.color.purple), PorterDuff.Mode.SRC_IN);

            action_trackOrder.setBackgroundColor(rootView.getContext().getColor(R.color.white));
            trackTitle.setTextColor(rootView.getContext().getColor(R.color.purple));
            trackImg.setColorFilter(rootView.getContext().getColor(R.color.purple), PorterDuff.Mode.SRC_IN);

            action_account.setBackgroundColor(rootView.getContext().getColor(R.color.white));
            accountTitle.setTextColor(rootView.getContext().getColor(R.color.purple));
            accountImg.setColorFilter(rootView.getContext().getColor(R.color.purple), PorterDuff.Mode.SRC_IN);
        } else if (number == 3) {//Ask a pharmacist Tab Selected
            action_askPharmacist.setBackgroundColor(rootView.getContext().getColor(R.color.purple));
            askTitle.setTextColor(rootView.getContext().getColor(R.color.white));
            askImg.setColorFilter(rootView.getContext().getColor(R.color.white), PorterDuff.Mode.SRC_IN);

            action_reminder.setBackgroundColor(rootView.getContext().getColor(R.color.white));
            reminderTitle.setTextColor(rootView.getContext().getColor(R.color.purple));
            reminderImg.setColorFilter(rootView.getContext().getColor(R.color.purple), PorterDuff.Mode.SRC_IN);

            action_home.setBackgroundColor(rootView.getContext().getColor(R.color.white));
            homeTitle.setTextColor(rootView.getContext().getColor(R.color.purple));
            homeImg.setColorFilter(rootView.getContext().getColor(R.color.purple), PorterDuff.Mode.SRC_IN);

            action_trackOrder.setBackgroundColor(rootView.getContext().getColor(R.color.white));
            trackTitle.setTextColor(rootView.getContext().getColor(R.color.purple));
            trackImg.setColorFilter(rootView.getContext().getColor(R.color.purple), PorterDuff.Mode.SRC_IN);

            action_account.setBackgroundColor(rootView.getContext().getColor(R.color.white));
            accountTitle.setTextColor(rootView.getContext().getColor(R.color.purple));
            accountImg.setColorFilter(rootView.getContext().getColor(R.color.purple), PorterDuff.Mode.SRC_IN);
        } else if (number == 4) {//Track Order Tab Selected
            action_trackOrder.setBackgroundColor(rootView.getContext().getColor(R.color.purple));
            trackTitle.setTextColor(rootView.getContext().getColor(R.color.white));
            trackImg.setColorFilter(rootView.getContext().getColor(R.color.white), PorterDuff.Mode.SRC_IN);

            action_reminder.setBackgroundColor(rootView.getContext().getColor(R.color.white));
            reminderTitle.setTextColor(rootView.getContext().getColor(R.color.purple));
            reminderImg.setColorFilter(rootView.getContext().getColor(R.color.purple), PorterDuff.Mode.SRC_IN);

            action_askPharmacist.setBackgroundColor(rootView.getContext().getColor(R.color.white));
            askTitle.setTextColor(rootView.getContext().getColor(R.color.purple));
            askImg.setColorFilter(rootView.getContext().getColor(R.color.purple), PorterDuff.Mode.SRC_IN);

            action_home.setBackgroundColor(rootView.getContext().getColor(R.color.white));
            homeTitle.setTextColor(rootView.getContext().getColor(R.color.purple));
            homeImg.setColorFilter(rootView.getContext().getColor(R.color.purple), PorterDuff.Mode.SRC_IN);

            action_account.setBackgroundColor(rootView.getContext().getColor(R.color.white));
            accountTitle.setTextColor(rootView.getContext().getColor(R.color.purple));
            accountImg.setColorFilter(rootView.getContext().getColor(R.color.purple), PorterDuff.Mode.SRC_IN);
        } else if (number == 5) {//My Account Tab Selected
            action_account.setBackgroundColor(rootView.getContext().getColor(R.color.purple));
            accountTitle.setTextColor(rootView.getContext().getColor(R.color.white));
            accountImg.setColorFilter(rootView.getContext().getColor(R.color.white), PorterDuff.Mode.SRC_IN);

            action_reminder.setBackgroundColor(rootView.getContext().getColor(R.color.white));
            reminderTitle.setTextColor(rootView.getContext().getColor(R.color.purple));
            reminderImg.setColorFilter(rootView.getContext().getColor(R.color.purple), PorterDuff.Mode.SRC_IN);

            action_home.setBackgroundColor(rootView.getContext().getColor(R.color.white));
            homeTitle.setTextColor(rootView.getContext().getColor(R.color.purple));
            homeImg.setColorFilter(rootView.getContext().getColor(R.color.purple), PorterDuff.Mode.SRC_IN);

            action_trackOrder.setBackgroundColor(rootView.getContext().getColor(R.color.white));
            trackTitle.setTextColor(rootView.getContext().getColor(R.color.purple));
            trackImg.setColorFilter(rootView.getContext().getColor(R.color.purple), PorterDuff.Mode.SRC_IN);

            action_askPharmacist.setBackgroundColor(rootView.getContext().getColor(R.color.white));
            askTitle.setTextColor(rootView.getContext().getColor(R.color.purple));
            askImg.setColorFilter(rootView.getContext().getColor(R.color.purple), PorterDuff.Mode.SRC_IN);

        }
    }

    /**
     * Runs on every resume, so the bar always comes back with no tab highlighted.
     */
    @Override
    public void onResume() {
        super.onResume();
        selectTab(0);//Default
    }

    /**
     * Hands every registration the fetch methods collected to AppUtils.removeListeners before the
     * base class tears the view down.
     */
    @Override
    public void onDestroyView() {
        AppUtils.removeListeners(listenerRegistrations);
        super.onDestroyView();
    }

    /**
     * Either sends the notification request or, when TokenManager reports the stored token
     * invalid, asks TokenManager to authenticate with this fragment as listener; the AUTHENTICATE
     * branch of onCartUpdated then saves the new token and calls this method again, which checks
     * validity once more.
     */
    public final void loadNotifications() {

        if (TokenManager.isTokenValid(this.getActivity())) {
            Map<String, String> headers = new HashMap<String, String>();
            // The bearer header is built from the token kept in preferences under
            // wellCareAppToken.
            String authToken = "Bearer " + AppUtils.getPref(this.getActivity(), "wellCareAppToken");
            headers.put("Authorization", authToken);

            Map<String, String> params = new HashMap<String, String>();
            String url = "https://api.example:8060/api/StoreApp/GetNotifications";
            // This tag is the same string onCartUpdated compares message against to recognise a
            // notification reply.
            String TAG_MESSAGE = "message";
            String method = "GET";
            ApiRequests.sendJsonArrayRequest(this, url, headers, TAG_MESSAGE, method);
        } else {
            TokenManager.authenticate(this);
        }
    }

    /**
     * Registers one snapshot listener per item per id list: AppUtils.partition splits the
     * promotion ids from SplashScreenActivity with size 9, and each resulting list becomes a
     * whereIn filter. For 2 items and a partition result of 3 lists, 6 queries are registered.
     * Each query matches promotionsItems documents for the item's sqlId whose toDate is not before
     * the start of today, capped at one document, and sends results to a PromotionCallback bound
     * to that item.
     */
    public final void fetchPromotionItems(List<Item> items) {
        List<List<Long>> pairs = AppUtils.partition(SplashScreenActivity.promotionIds, 9);

        for (Item item : items) {

            for (List<Long> idList : pairs) {
                // Each registration is kept so onDestroyView can pass it on; todayStart comes from
                // the app.format AppUtils, a different class from the imported app.utils AppUtils.
                listenerRegistrations.add(firestore.collection("promotionsItems")
                        .whereIn("idPromotion", idList)
                        .whereEqualTo("idItem", item.sqlId)
                        .whereGreaterThanOrEqualTo("toDate", app.format.AppUtils.todayStart())
                        .limit(1L)
                        .addSnapshotListener(new PromotionCallback(this, item)));
            }
        }
    }

    /**
     * Same query shape as fetchPromotionItems but against promotionsDetails, with results sent to
     * a PromotionItemCallback per item; an empty items list or an empty partition result registers
     * nothing.
     */
    public final void fetchPromotionDetails(List<Item> items) {

        List<List<Long>> pairs = AppUtils.partition(SplashScreenActivity.promotionIds, 9);

        for (Item item : items) {

            for (List<Long> idList : pairs) {
                listenerRegistrations.add(firestore.collection("promotionsDetails")
                        .whereIn("idPromotion", idList)
                        .whereEqualTo("idItem", item.sqlId)
                        .whereGreaterThanOrEqualTo("toDate", app.format.AppUtils.todayStart())
                        .limit(1L)
                        .addSnapshotListener(new PromotionItemCallback(this, item)));
            }
        }
    }

    /**
     * Handles every reply routed to this fragment, told apart by message. The isAdded check drops
     * replies that arrive after the fragment has left its activity, since the code below needs its
     * context and activity.
     */
    @Override
    public void onCartUpdated(String response, int code, String message) {
        if (!isAdded()) return;
        // Putting the constant first keeps this comparison from throwing on a null message.
        if ("AUTHENTICATE".equals(message)) {
            TokenManager.saveToken(response, rootView.getContext());
            loadNotifications();
        } else if (message.equals("message")) {
            JSONArray messagesArray = null;
            try {
                messagesArray = new JSONArray(response);
                boolean isNotShow = false;
                JSONObject jsonObject = null;
                // Each pass overwrites the three fields, so only the last array element can be
                // shown: for elements with ids 4 then 9, the fields end holding id 9 and its
                // texts.
                for (int i = 0; i < messagesArray.length(); i++) {
                    jsonObject = messagesArray.getJSONObject(i);
                    notificationId = jsonObject.getInt("id");
                    // AppController.isNonEnglish selects the aR_TITLE and aR_MESSAGE keys instead
                    // of title and message; a missing key throws JSONException, which is printed
                    // and skips the dialog.
                    if (AppController.isNonEnglish) {
                        notificationTitle = jsonObject.getString("aR_TITLE");
                        notificationMessage = jsonObject.getString("aR_MESSAGE");
                    } else {
                        notificationTitle = jsonObject.getString("title");
                        notificationMessage = jsonObject.getString("message");
                    }
                }

                // The stored value is a comma-separated id list: with 3,9,12 stored and
                // notificationId 9, split and contains find 9 and the dialog is suppressed. When
                // the pref equals ND the check is skipped and isNotShow stays false.
                String messageIds = AppUtils.getPref(this.getContext(), "notShowMessageId");

                if (!messageIds.equals("ND")) {
                    try {
                        isNotShow = Arrays.asList(messageIds.split(",")).contains(String.valueOf(notificationId));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (!isNotShow) {
                    // The dialog is built on the UI thread because this reply may come in on
                    // another thread; the Runnable reads the shared fields only when it runs and
                    // copies them into locals so the title, message and button id all come from
                    // one read.
                    this.getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            int id = notificationId;
                            String title = notificationTitle;
                            String message = notificationMessage;
                            // No dialog appears when both title and message are empty, which also
                            // covers an empty array on the first reply, when the fields still hold
                            // 0 and empty strings.
                            if ((title != null && title.length() != 0) || (message != null && message.length() != 0)) {
                                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext());
                                // The title is set only when non-empty, so a message-only
                                // notification shows without a title bar.
                                if (title != null && title.length() > 0) {
                                    builder.setTitle(title);
                                }

                                builder.setMessage(message);

                                // Not cancelable, so the dialog closes only through OK or the
                                // don't-show button; the latter gets the captured id, the same
                                // value the notShowMessageId check compares against.
                                builder.setCancelable(false);
                                builder.setNegativeButton(getString(R.string.ok), DismissDialogListener.INSTANCE);

                                builder.setPositiveButton(getString(R.string.dont_show), new NotShowMessageListener(HomeFragment.this, id));

                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Required by CartListener and left empty here.
     */
    @Override
    public void onCartItemRemoved(String sku, int requestCode) {
    }

}
