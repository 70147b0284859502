/*
 * Runs the app's main screen: a navigation drawer of actions, a toolbar with a cart badge, a
 * floating action button and a signed-in user header, all bound by ButterKnife in onCreate. On
 * creation it also starts an in-app update check and fetches the Firebase messaging token, then
 * sends it to the server through updateNotificationToken unless a stored flag shows it was already
 * uploaded. Server replies come back through the CartListener callback onCartUpdated, which either
 * stores a fresh session token and retries the upload or marks the upload as done. Preference
 * reads throughout treat the value "ND" as nothing stored. onResume refreshes the cart badge and
 * counts unread notifications on a worker thread.
 */
package qa.wellcare.online;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.transition.Fade;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.room.RoomSQLiteQuery;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.messaging.FirebaseMessaging;

import app.listeners.DialogDismissListener2;
import app.listeners.FloatingActionClickListener;
import app.listeners.InAppUpdateListener;
import app.listeners.LoginRedirectListener;
import app.listeners.MainDrawerToggle;
import app.listeners.MainMenuClickListener;
import app.callback.CartListener;
import app.database.dao.NotificationDaoImpl;
import app.format.ApiRequests;
import app.format.TokenManager;
import app.utils.AppUtils;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import qa.wellcare.online.controller.AppController;
import qa.wellcare.online.database.AppDatabase;
import qa.wellcare.online.fragments.HomeFragment;

public class MainActivity extends AppCompatActivity implements CartListener {
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    @BindView(R.id.fab)
    public FloatingActionButton floatingActionButton;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    public ActionBarDrawerToggle drawerToggle;

    @BindView(R.id.defaultView)
    public LinearLayout defaultView;
    @BindView(R.id.userView)
    public LinearLayout userView;
    @BindView(R.id.userFirstLetter)
    public TextView userFirstLetter;
    @BindView(R.id.userName)
    public TextView userName;
    @BindView(R.id.userEmail)
    public TextView userEmail;
    /**
     * Not bound by ButterKnife, because it lives in the cart menu item's action view; it stays
     * null until onCreateOptionsMenu assigns it.
     */
    public TextView cartBadge;
    @BindView(R.id.profilePic)
    public AppCompatImageView profilePic;

    @BindView(R.id.notificationCount)
    public TextView notificationCount;
    /**
     * Overwritten in onCreate from the "shouldNavigateToProfile" extra, which defaults to false,
     * so this initial true does not survive creation.
     */
    public boolean navigateToProfile = true;

    /**
     * Schedules a fresh launch of this activity and then finishes the current one, so every view
     * is rebuilt. FLAG_CANCEL_CURRENT cancels an earlier pending intent with the same request code
     * before creating the new one, so repeated calls leave only the newest relaunch pending.
     */
    public void restartApp() {
        int intent = 123456;
        Intent startActivity = new Intent(this, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, intent, startActivity, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Relaunch the activity right after this instance finishes.
        alarm.set(AlarmManager.RTC, System.currentTimeMillis() + 10, pendingIntent);
        finish();
    }

    public static final int DEFAULT_VALUE = 0;

    /**
     * Uploads the messaging token only while the session token is valid. Otherwise it starts
     * authentication instead, and the "AUTHENTICATE" branch of onCartUpdated saves the new session
     * token and calls this method again with the stored messaging token.
     */
    public final void updateNotificationToken(final String token) {



        if (TokenManager.isTokenValid(this)) {
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization","Bearer "+ AppUtils.getPref(MainActivity.this,"wellCareAppToken"));

            HashMap<String, Object> params = new HashMap();
            params.put("NOTIFICATION_TOKEN", token);

            // A guest ("ND" customer id) is registered by device id and type alone, while a
            // signed-in customer also sends "ID". For example, cust_ID "42" yields ID,
            // DEVICE_TYPE, DEVICE_ID and NOTIFICATION_TOKEN.
            if (AppUtils.getPref(MainActivity.this,"cust_ID").equals("ND")) {
                params.put("DEVICE_ID", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
                params.put("DEVICE_TYPE", "Android");
            } else {
                params.put("ID", AppUtils.getPref(MainActivity.this,"cust_ID"));
                params.put("DEVICE_TYPE", "Android");
                params.put("DEVICE_ID", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            }
            // The tag "tokenUpdate" matches the branch in onCartUpdated that records a successful
            // upload.
            ApiRequests.sendJsonObjectRequest(MainActivity.this, "https://api.example:8060/api/ExampleApp/UpdateNotificationToken", headers, params, "tokenUpdate", "POST");


        } else {
            TokenManager.authenticate(MainActivity.this);
        }

    }

    @OnClick(R.id.actionBrand)
    public void actionBrand() {
        startActivity(new Intent(this, BrandActivity.class));
    }

    @OnClick(R.id.action_askPharmacist)
    public void action_askPharmacist() {
        Intent sendIntent = new Intent("android.intent.action.VIEW");
        sendIntent.setData(Uri.parse("https://api.whatsapp.com/send?phone=+97400000000"));
        startActivity(sendIntent);
    }

    @OnClick(R.id.action_fb)
    public void action_fb() {
        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://www.facebook.com/exampleshop/")));
    }

    @OnClick(R.id.action_insta)
    public void action_insta() {
        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://www.instagram.com/exampleshop/")));
    }

    @OnClick(R.id.action_notification)
    public void action_notification() {
        startActivity(new Intent(this, NotificationActivity.class));
    }

    @OnClick(R.id.action_rate)
    public void action_rate() {
        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.app&hl=en")));
    }

    @OnClick(R.id.action_scan)
    public void action_scan() {
        startActivity(new Intent(this, UploadActivity.class));
    }

    @OnClick(R.id.action_settings)
    public void action_settings() {
        // Opens the system App Info page for this package. Any exception from starting it is
        // printed, not rethrown.
        try {
            //Open the specific App Info page:
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.action_share)
    public void action_share() {
        String share = getResources().getString(R.string.shareAppMessage);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
        intent.putExtra(Intent.EXTRA_TEXT, share);
        // Wraps the send intent in a chooser so the user picks the target app each time.
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.share_using))); // choosing the apps from phone
    }

    @OnClick(R.id.action_twitter)
    public void action_twitter() {
        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://twitter.com/exampleshop")));
    }

    @OnClick(R.id.action_youtube)
    public void action_youtube() {
        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://www.youtube.com/user/exampleshop")));
    }

    @OnClick(R.id.language)
    public void language() {

        // Flips the language. If the current language is "en", saveLanguage receives false;
        // otherwise it receives true. Both branches then apply the locale and restart, so the
        // whole screen is redrawn in the new language.
        if (AppUtils.getLanguage(this).equals("en")) {
            AppUtils.saveLanguage(MainActivity.this, false);
            AppController.getInstance().setLocale(MainActivity.this, true);
            restartApp();

        } else {

            AppUtils.saveLanguage(MainActivity.this, true);
            AppController.getInstance().setLocale(MainActivity.this, true);
            restartApp();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before any content is set, so these calls come ahead
        // of super.onCreate and setContentView. Android rejects requestFeature once content
        // exists. The fades set here are cleared later in onPause and onResume.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        getWindow().setAllowEnterTransitionOverlap(false);
        getWindow().setAllowReturnTransitionOverlap(false);
        getWindow().setEnterTransition(new Fade());
        getWindow().setExitTransition(new Fade());

        // The locale is applied before the layout is inflated below.
        AppController.getInstance().setLocale(MainActivity.this, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        AppUtils.getNotificationsDir(this);

        // Binding must happen before any annotated field is used, starting with toolbar on the
        // next line.
        ButterKnife.bind(this, getWindow().getDecorView());
        setSupportActionBar(toolbar);

        // The in-app update component is created once and shared.
        Context applicationContext = getApplicationContext();
        // Falls back to the activity itself if no application context is available.
        AppUpdateManager appUpdateManagerWrapper = AppUpdateManagerFactory.create(applicationContext == null ? this : applicationContext);

        InAppUpdateListener listener = new InAppUpdateListener(this, appUpdateManagerWrapper);
        // The update listener runs only when the update info is fetched successfully.
        appUpdateManagerWrapper.getAppUpdateInfo().addOnSuccessListener(listener);


        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {

                        // A failed token fetch is ignored here, and nothing is uploaded on this
                        // launch.
                        if (!task.isSuccessful()) {
                            return;
                        }
                        String newToken = task.getResult();

                        Log.e("newToken2", "Notification token received");

                        // The token is always stored so that the authentication retry in
                        // onCartUpdated can read it back.
                        AppUtils.savePref(MainActivity.this, "WellCareNotificationTokenFCM", newToken);
                        String uploadedToServer = AppUtils.getPref(MainActivity.this, "isUploadedToServer");

                        // Example: on first launch the flag is "ND", so the token is uploaded.
                        // After the server answers with status true, the flag becomes "YES" and
                        // later launches skip the upload. A stored "NO" also triggers it.
                        if (uploadedToServer.equals("ND") || uploadedToServer.equals("NO")) {
                            updateNotificationToken(newToken);
                        }


                    }
                });

        ActionBar actionBar = getSupportActionBar();
        // The action bar exists because setSupportActionBar ran above; requireNonNull would throw
        // otherwise.
        Objects.requireNonNull(actionBar).setTitle("");

        // onBackPressed relaunches this activity with EXIT true, and that instance finishes here.
        // finish() does not return, so the rest of onCreate still runs on the finishing instance.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("EXIT", false)) {
            finish();
        }


        navigateToProfile = getIntent().getBooleanExtra("shouldNavigateToProfile", false);

        //For Selective Navigation of Activities.
        if (navigateToProfile) {
            // The profile screen opens on top, and this activity stays beneath it in the back
            // stack.
            startActivity(new Intent(MainActivity.this, ProfileActivity.class));

        }
        // Shows the stored profile image circle-cropped, with a placeholder while it loads;
        // without a stored image the view is hidden.
        if(!AppUtils.getPref(MainActivity.this,"userImage").equals("ND")){

            com.bumptech.glide.Glide.with(this)
                    .load(AppUtils.getPref(MainActivity.this,"userImage"))
                    .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                    .placeholder(R.drawable.noimg)
                    .into(profilePic);

            profilePic.setVisibility(View.VISIBLE);
        }else{

            profilePic.setVisibility(View.GONE);
        }

        // Set the drawerToggle's status.
        drawerToggle = new MainDrawerToggle(this, this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        // The listener lets the toggle follow drawer open and close events, and syncState matches
        // its icon to the drawer's current state.
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        floatingActionButton.setOnClickListener(new FloatingActionClickListener(this));


        if (!AppUtils.getPref(this, "userId").equals("ND")) {
            defaultView.setVisibility(View.GONE);
            userView.setVisibility(View.VISIBLE);
            // Requires a non-empty stored fullName when a userId is stored, since charAt(0) throws
            // on an empty string. For example, "Ab Cd" shows "A".
            char firstLetter = AppUtils.getPref(this, "fullName").charAt(0);
            userFirstLetter.setText("" + firstLetter);
            userName.setText(AppUtils.getPref(this, "fullName"));
            userEmail.setText(AppUtils.getPref(this, "emailId"));
        } else {
            // userView's visibility is not changed here, so its layout default applies for guests.
            defaultView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Results arriving with this request code are treated as results of the in-app update flow.
     */
    public static final int DEFAULT_UPDATE_REQUEST_CODE = 7001;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The "update started" toast appears for every result with this code. When resultCode is
        // not RESULT_OK, for instance RESULT_CANCELED, a failure toast and a log line follow it.
        if (requestCode == DEFAULT_UPDATE_REQUEST_CODE) {
            Toast toast = Toast.makeText(this, getString(R.string.update_started), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

            if (resultCode != RESULT_OK) {
                Toast toast2 = Toast.makeText(this, "Update Flow Failed!", Toast.LENGTH_SHORT);
                toast2.setGravity(Gravity.CENTER, 0, 0);
                toast2.show();
                Log.e("RESULT", "Update Flow Failed!  :" + resultCode);
            }
        }
    }

    @Override
    public void onBackPressed() {

        // After the default back handling, this restarts MainActivity in a new, cleared task with
        // EXIT true. The new instance finishes itself at once in onCreate, leaving the task empty.
        super.onBackPressed();
        Intent backIntent = new Intent(getApplicationContext(), MainActivity.class);
        backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        backIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        backIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        backIntent.putExtra("EXIT", true);
        startActivity(backIntent);


    }

    @Override
    public void onPostCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onPostCreate(savedInstanceState, persistentState);
        // Syncs again after creation so the toggle icon reflects a drawer that was restored open.
        drawerToggle.syncState();
    }

    @OnClick(R.id.action_account)
    public void onAccount() {

        // Signed-in users go straight to their profile. Guests get a login prompt that cannot be
        // dismissed by touching outside it. Cancel dismisses it, and the login listener receives
        // the dialog along with the activity.
        if (!AppUtils.getPref(this, "userId").equals("ND")) {
            startActivity(new Intent(this, ProfileActivity.class));
        } else {

            final AlertDialog.Builder builder = new AlertDialog.Builder(this);

            LayoutInflater inflater = this.getLayoutInflater();
            View view = inflater.inflate(R.layout.alert_login, null);
            Button buttonLogin = view.findViewById(R.id.login);
            Button buttonCancel = view.findViewById(R.id.cancel);
            builder.setView(view);


            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);

            buttonCancel.setOnClickListener(new DialogDismissListener2(dialog));
            buttonLogin.setOnClickListener(new LoginRedirectListener(MainActivity.this, dialog));
            dialog.show();
        }

    }


    @OnClick(R.id.action_categories)
    public void onCategories() {
        Intent intent = new Intent(this, CategoryWiseActivity.class);
        // Marks this launch as coming from the categories action; failures to start the activity
        // are printed, not rethrown.
        intent.putExtra("fromCategory", 1);
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.contactUs)
    public void onContactUS() {
        try {
            startActivity(new Intent(this, ContactUsActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.privacyPolicy)
    public void onPrivacyPolicy() {
        try {
            // The policy page opens in whatever app handles the view intent; if none can, the
            // exception is printed.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.shop.example/privacy")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.reminder)
    public void reminder() {
        startActivity(new Intent(this, ReminderActivity.class));
    }

    @OnClick(R.id.requestProduct)
    public void requestProduct() {
        startActivity(new Intent(this, RequestProductActivity.class));
    }

    @OnClick(R.id.trackOrder)
    public void trackOrder() {
        startActivity(new Intent(this, TrackOrderActivity.class));
    }

    @OnClick(R.id.userView)
    public void setUserView() {
        startActivity(new Intent(this, ProfileActivity.class));
    }

    @OnClick(R.id.signIn)
    public void signIn() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void onPause() {

        // Drops the exit fade set in onCreate once the activity pauses.
        getWindow().setExitTransition(null);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Clears the enter fade after the first showing, so later resumes do not replay it.
        getWindow().setEnterTransition(null);

        // On the first resume cartBadge may still be null, because the menu has not been created
        // yet; onCreateOptionsMenu repeats these two calls once the badge exists.
        app.format.AppUtils.updateBadgeFirst(cartBadge);
        app.format.AppUtils.updateBadgeSecond(null);
        super.onResume();


        // The database is read on a worker thread, and the count is posted back with runOnUiThread
        // because views may only be changed on the UI thread.
        Thread thread = new Thread(() -> {
            final NotificationDaoImpl notificationDao = (NotificationDaoImpl) AppDatabase.getInstance(MainActivity.this).refillDao();
            // Count the unread notifications.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM notification WHERE is_read=0", 0);
            Cursor cursor = notificationDao.database.query(query);
            int unreadCount;
            try {
                // COUNT returns one row even for an empty table. If the cursor has no row at all,
                // the count falls back to 0.
                unreadCount = cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
                // Closes the cursor and releases the pooled query even if reading the count
                // throws.
                cursor.close();
                query.release();
            }
            // Copied into a final local so the UI lambda can capture it.
            final int count = unreadCount;
            MainActivity.this.runOnUiThread(() -> {
                // A count of 0 hides the badge; a count of 3 shows it with the text "3".
                if (count == 0) {
                    notificationCount.setVisibility(View.GONE);
                } else {
                    notificationCount.setVisibility(View.VISIBLE);
                    notificationCount.setText(String.valueOf(count));
                }
            });
        });
        thread.start();

    }

    @Override
    public void onCartUpdated(String response, int count, String tag) {

        // Stores the new session token, then retries the upload with the messaging token saved in
        // onCreate.
        if ("AUTHENTICATE".equals(tag)) {
            TokenManager.saveToken(response, MainActivity.this);
            String token = AppUtils.getPref(MainActivity.this, "WellCareNotificationTokenFCM");
            updateNotificationToken(token);
        } else if (tag.equals("tokenUpdate")) {
            try {
                JSONObject object = new JSONObject(response);
                // Only status true marks the token as uploaded. A false status leaves the flag
                // unchanged, and so does a reply without "status", whose JSONException is caught.
                // Either way, the next launch tries again.
                if (object.getBoolean("status")) {
                    AppUtils.savePref(MainActivity.this, "isUploadedToServer", "YES");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }


    }

    /**
     * Nothing is done when a cart item is removed.
     */
    @Override
    public void onCartItemRemoved(final String response, final int tag) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cart, menu);
        MenuItem item = menu.findItem(R.id.action_cart);

        final View actionView = item.getActionView();
        // The badge lives inside the cart item's custom action view, so it is looked up here
        // rather than bound in onCreate.
        cartBadge = actionView.findViewById(R.id.cart_badge);

        app.format.AppUtils.updateBadgeFirst(cartBadge);
        app.format.AppUtils.updateBadgeSecond(null);

        // Taps on a custom action view are not routed to onOptionsItemSelected, so a listener is
        // attached to the view directly and given the item.
        actionView.setOnClickListener(new MainMenuClickListener(this, item));

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home simply finishes this activity.
        if (id == R.id.action_home) {
            finish();
        } else if (id == R.id.action_cart) {
            // The cart target depends on HomeFragment.seasonalProducts: with 0 entries the
            // empty-cart screen opens, otherwise CartActivity. super is still called for every
            // item.
            if (HomeFragment.seasonalProducts.size() == 0)
                startActivity(new Intent(this, EmptyCartInProfileActivity.class));
            else
                startActivity(new Intent(this, CartActivity.class));
        }
        return super.onOptionsItemSelected(item);
    }

}
