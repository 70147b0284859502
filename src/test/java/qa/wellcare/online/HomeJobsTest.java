/*
 * Drives MainActivity and its HomeFragment in Robolectric the way a user does, through the home
 * rail, bottom tabs, drawer, toolbar and menu, and checks which screen, page, dialog or stored
 * setting each action leads to. Each test launches the app through AppStartTest's launch after the
 * @Before method has started StandIns. The @After method then asserts that no recorded request
 * used plain http. Clicks and taps go through JobTesting, which runs the main looper afterward.
 * Results are read from the activity shadow's queue of started intents through started and viewed,
 * each of which removes one intent, so the assertions must follow the order in which the app
 * starts screens.
 */
package qa.wellcare.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static qa.wellcare.online.AppStartTest.follow;
import static qa.wellcare.online.AppStartTest.home;
import static qa.wellcare.online.AppStartTest.launch;
import static qa.wellcare.online.AppStartTest.names;
import static qa.wellcare.online.AppStartTest.open;
import static qa.wellcare.online.AppStartTest.rail;
import static qa.wellcare.online.AppStartTest.texts;
import static qa.wellcare.online.JobTesting.appStart;
import static qa.wellcare.online.JobTesting.click;
import static qa.wellcare.online.JobTesting.logIn;
import static qa.wellcare.online.JobTesting.register;
import static qa.wellcare.online.JobTesting.requests;
import static qa.wellcare.online.JobTesting.tap;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import app.model.Item;
import app.utils.AppUtils;
import qa.wellcare.online.fragments.HomeFragment;
import stubs.StandIns;

/** The home screen's and the drawer's jobs (the drawer's and the home screen's links, the language rule). */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * The application context, shared with the app under test, so the preferences and language
     * read here are the ones the app wrote.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startStandIns() throws Exception {
        // Runs before every test, because the app's requests and the requests() count in the
        // @After check both rely on StandIns' state.
        StandIns.start();
    }

    /** Every request the job made to the backend went over TLS, none in the clear. */
    @After
    public void nothingWentInTheClear() {
        assertEquals(0, requests("http://"));
    }

    @Test
    public void tappingARailProductOpensItsDetails() throws Exception {
        MainActivity main = (MainActivity) launch();
        // Taps row 0 of the first rail on the home fragment; tap waits until that row is laid out,
        // so the rail's items must have loaded first.
        tap(rail(home(main), 0), 0);
        Intent details = started(main, DetailedItemActivity.class);
        // The item arrives as a Serializable extra under "itemModel", the same key that
        // JobTesting.itemPage uses to open the page.
        Item item = (Item) details.getSerializableExtra("itemModel");
        assertEquals("Cough Syrup 200ml", item.getDisplayName());
        assertEquals("DISCOUNT", item.variant.unitName);
    }

    @Test
    public void theBottomTabsOpenTheirScreens() throws Exception {
        HomeFragment home = home(launch());
        click(home.action_reminder);
        started(home.getActivity(), ReminderActivity.class);
        // After the reminder tab is clicked its background must be purple; the cast to
        // ColorDrawable assumes a plain colour background.
        assertEquals(app.getColor(R.color.purple), ((ColorDrawable) home.action_reminder.getBackground()).getColor());
        click(home.action_askPharmacist);
        // viewed requires an ACTION_VIEW intent, so this tab must open a page rather than start a
        // screen.
        assertEquals("https://api.whatsapp.com/send?phone=+97400000000", viewed(home.getActivity()));
        click(home.action_trackOrder);
        started(home.getActivity(), TrackOrderActivity.class);
        click(home.action_home);
        // Going back to the home tab swaps the title colours, with home white and reminder purple.
        assertEquals(app.getColor(R.color.white), home.homeTitle.getCurrentTextColor());
        assertEquals(app.getColor(R.color.purple), home.reminderTitle.getCurrentTextColor());
    }

    @Test
    public void leavingTheHomeScreenBeforeItsAnswersArriveLeavesItAlone() throws Exception {
        // The splash screen runs first, until it starts its next screen, so the data the home
        // screen reads is ready before MainActivity is built by hand.
        appStart();
        // Built with a controller rather than launch, so that the test can drive pause, stop and
        // destroy itself.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        HomeFragment home = home(main.get());
        Thread.sleep(1000);  // the rails' queries start from a thread of their own
        main.pause().stop().destroy();
        // Idling after destroy delivers any answers already posted to the main looper; the check
        // below shows they were not applied to the destroyed screen's rails.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.sections.get(0).items.isEmpty());
    }

    @Test
    public void theAnnouncementShowsUntilTheUserHidesIt() throws Exception {
        launch();
        AlertDialog announcement = (AlertDialog) ShadowDialog.getLatestDialog();
        // The expected text lists the dialog's title, its message and its two button labels,
        // separated by " | ".
        assertEquals("Free delivery | Free delivery on orders over 100 QAR this week. | OK | Don't show again", texts(announcement.getWindow().getDecorView()));
        click(announcement.getButton(DialogInterface.BUTTON_NEGATIVE));
        // The negative button stores "ND", and the second launch below shows that this value does
        // not hide the announcement.
        assertEquals("ND", AppUtils.getPref(app, "notShowMessageId"));

        launch();
        announcement = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(announcement.isShowing());
        click(announcement.getButton(DialogInterface.BUTTON_POSITIVE));
        // The positive button stores "1", after which the third launch shows no announcement.
        assertEquals("1", AppUtils.getPref(app, "notShowMessageId"));

        launch();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aGuestIsAskedToSignInFromTheDrawerAndTheAccountTab() throws Exception {
        MainActivity main = (MainActivity) launch();
        // The drawer has to be opened first, because click asserts that the view is shown to the
        // user.
        click(drawer(main).findViewById(R.id.signIn));
        started(main, LoginActivity.class);

        // For a guest, the account tab asks in a dialog instead of starting a screen; cancelling
        // closes it and starts nothing, so the queue stays empty.
        click(home(main).action_account);
        AlertDialog asked = (AlertDialog) ShadowDialog.getLatestDialog();
        click(asked.findViewById(R.id.cancel));
        assertFalse(asked.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        click(home(main).action_account);
        asked = (AlertDialog) ShadowDialog.getLatestDialog();
        click(asked.findViewById(R.id.login));
        assertFalse(asked.isShowing());
        started(main, LoginActivity.class);

        // The account entry is reached through the activity itself, and after its login button
        // MainActivity is finishing.
        click(main.findViewById(R.id.action_account));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.login));
        started(main, LoginActivity.class);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aSignedInUserSeesTheirAccountInTheDrawer() throws Exception {
        register("77550001", "secretS1");
        // logIn returns the intent the login screen started; a successful sign-in opens
        // ProfileActivity.
        assertEquals(ProfileActivity.class.getName(), logIn("77550001", "secretS1").getComponent().getClassName());

        MainActivity main = (MainActivity) launch();
        assertEquals(View.GONE, main.defaultView.getVisibility());
        // The email shown is the one register builds from the mobile number plus "@mail.example".
        assertEquals("T | Test User | 77550001@mail.example", texts(main.userView));
        click(drawer(main).userView);
        started(main, ProfileActivity.class);
        click(main.findViewById(R.id.action_account));
        started(main, ProfileActivity.class);
        click(home(main).action_account);
        started(main, ProfileActivity.class);
        // Registration's "login" answer opens the home screen asking for the profile.
        started(open(new Intent(app, MainActivity.class).putExtra("shouldNavigateToProfile", true)), ProfileActivity.class);
    }

    @Test
    public void shareTheApp() throws Exception {
        MainActivity main = (MainActivity) launch();
        click(drawer(main).findViewById(R.id.action_share));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the ACTION_SEND intent it offers in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Subject Here", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(main.getString(R.string.shareAppMessage), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theLanguageSwitchFlipsEnglishAndArabicAndRestartsTheApp() throws Exception {
        MainActivity main = (MainActivity) launch();
        assertEquals("en", AppUtils.getLanguage(app));
        // The switch changes the stored language from "en" to "ar" and finishes MainActivity.
        click(drawer(main).findViewById(R.id.language));
        assertEquals("ar", AppUtils.getLanguage(app));
        assertTrue(main.isFinishing());
        // The restart is scheduled as an alarm, and the intent saved in its PendingIntent is the
        // one that relaunches the app.
        Intent restart = shadowOf(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation).getSavedIntent();

        MainActivity arabic = (MainActivity) follow(open(restart));
        assertEquals("ar", arabic.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The first rail must list the seed catalogue's Arabic names for these ids, in this order.
        assertEquals(List.of(arabic(1004), arabic(1001), arabic(1008), arabic(1010)), names(arabic, 0));
        // The Arabic announcement title is the "aR_TITLE" of the first notification in StandIns'
        // state; the dialog's text must begin with it followed by the separator.
        String arabicTitle = (String) ((Map<?, ?>) ((List<?>) StandIns.state().get("notifications")).get(0)).get("aR_TITLE");
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith(arabicTitle + " | "));
        // A second switch from the Arabic screen flips the language back to "en".
        click(drawer(arabic).findViewById(R.id.language));
        assertEquals("en", AppUtils.getLanguage(app));
    }

    @Test
    public void theLinksOpenTheirPagesAndTheAppSettings() throws Exception {
        MainActivity main = drawer((MainActivity) launch());
        List<String> pages = new ArrayList<>();
        // Each link must open a page; the addresses are collected in click order and compared as
        // one list below.
        for (int link : new int[] {R.id.action_rate, R.id.action_fb, R.id.action_insta, R.id.action_twitter, R.id.action_youtube, R.id.privacyPolicy, R.id.action_askPharmacist, R.id.fab}) {
            click(main.findViewById(link));
            pages.add(viewed(main));
        }
        for (int link : new int[] {R.id.action_purpleCard, R.id.action_doctor}) {
            // These two tiles live on the home fragment, so they are looked up in its root view.
            click(home(main).rootView.findViewById(link));
            pages.add(viewed(main));
        }
        // The order matches the clicks; the seventh and eighth entries, the drawer entry and the
        // fab, open the same address.
        assertEquals(List.of("https://play.google.com/store/apps/details?id=com.example.app&hl=en", "https://www.facebook.com/exampleshop/",
                "https://www.instagram.com/exampleshop/", "https://twitter.com/exampleshop", "https://www.youtube.com/user/exampleshop",
                "https://www.shop.example/privacy", "https://api.whatsapp.com/send?phone=+97400000000", "https://api.whatsapp.com/send?phone=+97400000000",
                "https://www.loyalty.example/", "https://www.clinic.example/online_doctor_consultation"), pages);

        click(main.findViewById(R.id.action_settings));
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings entry opens the system's app-details page for this package, addressed by a
        // "package:" URI.
        assertEquals("package:qa.wellcare.online", settings.getDataString());
    }

    @Test
    public void everyOtherEntryOpensItsScreen() throws Exception {
        MainActivity main = drawer((MainActivity) launch());
        View home = home(main).rootView;
        // Each row holds the view to click, the screen it must start and, for category screens,
        // the expected "fromCategory" extra; for example, shop_skin must start
        // CategoryWiseActivity with 3.
        Object[][] entries = {
                {main.findViewById(R.id.action_categories), CategoryWiseActivity.class, 1}, {main.findViewById(R.id.actionBrand), BrandActivity.class},
                {main.findViewById(R.id.trackOrder), TrackOrderActivity.class}, {main.findViewById(R.id.action_scan), UploadActivity.class},
                {main.findViewById(R.id.reminder), ReminderActivity.class}, {main.findViewById(R.id.requestProduct), RequestProductActivity.class},
                {main.findViewById(R.id.action_notification), NotificationActivity.class}, {main.findViewById(R.id.contactUs), ContactUsActivity.class},
                {main.toolbar.getMenu().findItem(R.id.action_cart).getActionView(), EmptyCartInProfileActivity.class},
                {home.findViewById(R.id.onSearch), SearchActivity.class}, {home.findViewById(R.id.action_notification), NotificationActivity.class},
                {home.findViewById(R.id.action_uploadPrescription), UploadActivity.class}, {home.findViewById(R.id.action_offer), OffersActivity.class},
                {home.findViewById(R.id.shop_brand), BrandActivity.class}, {home.findViewById(R.id.shop_category), CategoryWiseActivity.class, 1},
                {home.findViewById(R.id.shop_common), CategoryWiseActivity.class, 2}, {home.findViewById(R.id.shop_skin), CategoryWiseActivity.class, 3},
                {home.findViewById(R.id.shop_vitamin), CategoryWiseActivity.class, 4}, {home.findViewById(R.id.shop_vitamin_condition), CategoryWiseActivity.class, 5}};
        for (Object[] entry : entries) {
            click((View) entry[0]);
            // started removes one intent per click, so a click that started more than one screen
            // would leave an extra intent for the next row.
            Intent screen = started(main, (Class<?>) entry[1]);
            if (entry.length > 2) {
                // A missing extra reads as 0, which none of the expected values 1 to 5 equals.
                assertEquals(entry[2], screen.getIntExtra("fromCategory", 0));
            }
        }
    }

    /** The Play Store, as the Play library's FakeAppUpdateManager plays it, for this test's app only. */
    @Implements(AppUpdateManagerFactory.class)
    public static class PlayStore {
        /**
         * Static because the factory's create is static; a test using this shadow must set it
         * before launch, since create returns whatever it holds, including null.
         */
        static FakeAppUpdateManager store;

        @Implementation
        protected static AppUpdateManager create(Context context) {
            return store;
        }
    }

    /**
     * instrumentedPackages makes Robolectric instrument the Play library's package, so this shadow
     * can replace its factory.
     */
    @Test
    @Config(shadows = PlayStore.class, instrumentedPackages = "com.google.android.play.core.appupdate")
    public void theUpdateCheckStartsTheUpdateOnlyWhenOneIsAvailable() throws Exception {
        PlayStore.store = new FakeAppUpdateManager(app);
        MainActivity main = (MainActivity) launch();
        // With no update marked available, the launch must neither show the immediate flow nor
        // start any screen.
        assertFalse(PlayStore.store.isImmediateFlowVisible());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Once an update is marked available, the next launch must show the immediate update flow.
        PlayStore.store.setUpdateAvailable(2);
        launch();
        assertTrue(PlayStore.store.isImmediateFlowVisible());
    }

    @Test
    public void backExitsTheAppAndTheMenuHomeClosesTheScreen() throws Exception {
        MainActivity main = (MainActivity) launch();
        main.onBackPressed();
        assertTrue(main.isFinishing());
        // Back starts MainActivity again, carrying the "EXIT" extra, as a way to leave the app.
        Intent exit = started(main, MainActivity.class);
        assertTrue(exit.getBooleanExtra("EXIT", false));
        // Masking checks that CLEAR_TASK is set, whatever other flags the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Opening that exit intent finishes the new activity at once.
        assertTrue(open(exit).isFinishing());

        main = (MainActivity) launch();
        // The menu's home item finishes the screen instead of starting another one.
        shadowOf(main).clickMenuItem(R.id.action_home);
        assertTrue(main.isFinishing());
    }

    // ---- helpers

    /** The next activity the app started, checked to be the given screen. */
    /** Opens the drawer as the user does, with the toolbar's menu button. */
    private static MainActivity drawer(MainActivity main) {
        ArrayList<View> button = new ArrayList<>();
        // The menu button is found through its content description, which findViewsWithText
        // matches when given FIND_VIEWS_WITH_CONTENT_DESCRIPTION; the first match is clicked.
        main.toolbar.findViewsWithText(button, main.toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        click(button.get(0));
        // The drawer slides in frame by frame; Robolectric draws no frames, so each frame's scroll step runs here.
        for (int i = 0; i < 100 && !main.drawerLayout.isDrawerOpen(GravityCompat.START); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            main.drawerLayout.computeScroll();
        }
        // Returns the same activity, so that callers can open the drawer inline.
        return main;
    }

    private static Intent started(Activity activity, Class<?> screen) {
        // Removes the oldest started intent and fails unless it names the given class; the intent
        // is returned so its extras can be checked.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The address of the page the app opened last (an ACTION_VIEW intent). */
    private static String viewed(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Returns the data URI as a string, which is the page's address.
        return intent.getDataString();
    }

    /** An item's Arabic name in the seed catalogue, by its idItem. */
    private static String arabic(int id) throws Exception {
        // Reads and parses seed.json from the test classpath on every call; for example,
        // arabic(1004) returns items."item-1004".nameArabic.
        JSONObject items = new JSONObject(new String(HomeJobsTest.class.getResourceAsStream("/seed.json").readAllBytes(), "UTF-8")).getJSONObject("items");
        return items.getJSONObject("item-" + id).getString("nameArabic");
    }
}
