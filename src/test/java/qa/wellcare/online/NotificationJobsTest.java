package qa.wellcare.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static qa.wellcare.online.JobTesting.query;
import static qa.wellcare.online.JobTesting.requests;
import static qa.wellcare.online.JobTesting.tap;
import static qa.wellcare.online.JobTesting.waitFor;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.utils.AppUtils;
import qa.wellcare.online.database.AppDatabase;
import qa.wellcare.online.service.FirebaseMessageService;
import stubs.StandIns;

/** Pushes stored, fetched and shown, opened to their screens, listed, counted; the push token registered. */
@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {

    /**
     * The Robolectric application; its notification manager's shadow records every posted
     * notification.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    private FirebaseMessageService service;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        AppDatabase.instance = null; // each test is a fresh install: the database opens in this test's data folder
        Robolectric.setupContentProvider(PicassoProvider.class); // the manifest's provider, as the system starts it on a device
        // Only create() is run, as the system does before delivering messages to the service.
        service = Robolectric.buildService(FirebaseMessageService.class).create().get();
    }

    /** Every request the job made to the backend went over TLS, none in the clear. */
    @After
    public void nothingWentInTheClear() {
        assertEquals(0, requests("http://"));
    }

    /** Hands an FCM data message to the service as the messaging library does, and waits for its system notification. */
    private Notification push(String key, String value) {
        // The count before the push is the index the new notification takes. For example, after
        // two earlier pushes, before is 2 and get(2) returns this push's notification.
        int before = shadowOf(notifications).size();
        // Every push also carries is_featured "true", which is why stored rows show is_featured 1.
        service.onMessageReceived(new RemoteMessage.Builder("wellcare@fcm.googleapis.com").addData(key, value).addData("is_featured", "true").build());
        waitFor(() -> shadowOf(notifications).size() > before);
        return shadowOf(notifications).getAllNotifications().get(before);
    }

    private static Intent target(Notification notification) {
        // The intent the notification's PendingIntent wraps, i.e. what tapping it would start.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    private static String title(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    private static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void messageAndEventPushesAreStoredShownAndOpened() {
        Notification message = push("message", "Our Pearl branch now opens at 8 am every day, including Fridays and public holidays.");
        // Message pushes are stored as type 5, with no event and unread.
        assertEquals("1|5|Our Pearl branch now opens at 8 am every day, including Fridays and public holidays.|null|1|0\n",
                query("SELECT id, type, message, event, is_featured, is_read FROM notification"));
        assertEquals("Message", title(message));
        // The posted text is the message's first 50 characters, ending mid-word at "incl".
        assertEquals("Our Pearl branch now opens at 8 am every day, incl", text(message));
        Intent opens = target(message);
        assertEquals(NotificationViewActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(1L, opens.getLongExtra("notificationId", 0));
        assertTrue(opens.getBooleanExtra("isFromNotification", false));

        NotificationViewActivity view = Robolectric.buildActivity(NotificationViewActivity.class, opens).setup().get();
        // The view screen loads the message asynchronously, so the test waits for it to appear.
        waitFor(() -> view.message.getText().length() > 0);
        assertEquals("Our Pearl branch now opens at 8 am every day, including Fridays and public holidays.", view.message.getText().toString());
        // The toolbar title is the message string with its asterisks removed.
        assertEquals(context.getString(R.string.message).replace("*", ""), view.toolbar.getTitle().toString());
        assertEquals("1\n", query("SELECT is_read FROM notification WHERE id=1"));

        Notification event = push("event", "Health day on Friday");
        // The second push gets id 2; event pushes are type 6, with the text in the event column.
        assertEquals("2|6|Health day on Friday\n", query("SELECT id, type, event FROM notification WHERE id=2"));
        assertEquals("Event", title(event));
        NotificationViewActivity eventView = Robolectric.buildActivity(NotificationViewActivity.class, target(event)).setup().get();
        waitFor(() -> eventView.message.getText().toString().equals("Health day on Friday"));
        assertEquals(context.getString(R.string.event), eventView.toolbar.getTitle().toString());
    }

    @Test
    public void productPushFetchesTheProductSavesItsPictureAndOpensIt() {
        Notification shown = push("product_id", "1001");
        // Product pushes are type 1. Handling one fetches the product from the backend into
        // notification_data, including a downloaded copy of its picture.
        assertEquals("1|1|1001\n", query("SELECT id, type, product_id FROM notification"));
        String[] data = query("SELECT notification_id, title, description, image_url, image_local_url, is_image_downloaded FROM notification_data").trim().split("\\|");
        assertEquals("1", data[0]);
        assertEquals("PARACETAMOL 500MG TABLETS", data[1]);
        assertEquals("https://shop.example/img/products/WC1001/1001-1.jpg", data[3]);
        // image_local_url points to a non-empty file on disk, and is_image_downloaded is 1.
        assertTrue(new File(data[4]).length() > 0);
        assertEquals("1", data[5]);
        assertEquals("PARACETAMOL 500MG TABLETS", title(shown));
        // The expanded notification shows the stored description, with the downloaded picture as
        // large icon.
        assertEquals(data[2], shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertNotNull(shown.getLargeIcon());

        Intent opens = target(shown);
        assertEquals(DetailedItemActivity.class.getName(), opens.getComponent().getClassName());
        // The product id travels as a string extra.
        assertEquals("1001", opens.getStringExtra("itemId"));
        assertEquals(1L, opens.getLongExtra("notificationId", 0));
        Robolectric.buildActivity(DetailedItemActivity.class, opens).setup();
        // Opening the product screen from the notification marks its row read.
        waitFor(() -> query("SELECT is_read FROM notification").equals("1\n"));
    }

    @Test
    public void categoryPushesOpenTheChildListOrTheItemList() {
        Notification parent = push("category_id", "11");
        // Category pushes are type 4. The stored description holds the category as JSON containing
        // its sqlId.
        assertEquals("1|4|11\n", query("SELECT id, type, category_id FROM notification"));
        String[] data = query("SELECT notification_id, title, description, image_local_url, is_image_downloaded FROM notification_data").trim().split("\\|");
        assertEquals("1", data[0]);
        assertEquals("Pain And Fever", data[1]);
        assertTrue(data[2].contains("\"sqlId\":11"));
        assertTrue(new File(data[3]).length() > 0);
        assertEquals("1", data[4]);
        assertEquals(context.getString(R.string.app_name), title(parent));
        // The text uses the category label with its spaces removed: "Pain And Fever" becomes
        // "PainAndFever".
        assertEquals(context.getString(R.string.notification_category, "PainAndFever"), text(parent));
        assertNotNull(parent.getLargeIcon());
        Intent opens = target(parent);
        // Category 11 opens the child-category screen, while category 311 below opens the item
        // list.
        assertEquals(ChildCatActivity.class.getName(), opens.getComponent().getClassName());
        assertTrue(opens.getStringExtra("category").contains("\"label\":\"PAIN AND FEVER\""));
        assertEquals(1L, opens.getLongExtra("notificationId", 0));
        Robolectric.buildActivity(ChildCatActivity.class, opens).setup();
        waitFor(() -> query("SELECT is_read FROM notification WHERE id=1").equals("1\n"));

        Intent leaf = target(push("category_id", "311"));
        assertEquals(ItemsActivity.class.getName(), leaf.getComponent().getClassName());
        // isBrand is read with default true, so false proves the extra was set.
        assertFalse(leaf.getBooleanExtra("isBrand", true));
        assertTrue(leaf.getStringExtra("category").contains("\"sqlId\":311"));
        assertEquals(2L, leaf.getLongExtra("notificationId", 0));
        Robolectric.buildActivity(ItemsActivity.class, leaf).setup();
        waitFor(() -> query("SELECT is_read FROM notification WHERE id=2").equals("1\n"));
    }

    @Test
    public void brandPushIsStoredAsABrandAndShown() {
        push("brand_id", "502");
        // Brand pushes are stored as type 3.
        assertEquals("1|3|502\n", query("SELECT id, type, brand_id FROM notification"));
    }

    @Test
    public void promotionPushOpensItsOffers() {
        Notification shown = push("promotion_id", "902");
        // Promotion pushes are type 2. The intent carries the promotion's id, name and type,
        // alongside the notification id.
        assertEquals("1|2|902\n", query("SELECT id, type, promotion_id FROM notification"));
        String[] data = query("SELECT notification_id, title, description FROM notification_data").trim().split("\\|");
        assertEquals("1", data[0]);
        assertEquals("10% OFF", data[1]);
        assertTrue(data[2].contains("\"sqlId\":902"));
        assertEquals("Hey! have you check our 10%Off", text(shown));
        Intent opens = target(shown);
        assertEquals(OffersActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(902L, opens.getLongExtra("promotionId", 0));
        assertEquals("10% OFF", opens.getStringExtra("promotionName"));
        assertEquals("DISCOUNT", opens.getStringExtra("promotionType"));
        assertEquals(1L, opens.getLongExtra("notificationId", 0));
        assertTrue(opens.getBooleanExtra("isFromNotification", false));
        // Records whether the splash screen's promotion lists were already filled, so only what
        // this test added is cleared.
        boolean started = !SplashScreenActivity.promotions.isEmpty();
        Robolectric.buildActivity(OffersActivity.class, opens).setup();
        waitFor(() -> query("SELECT is_read FROM notification").equals("1\n"));
        if (!started) { // the offers screen keeps the promotion in the splash screen's lists: leave them to the next app start
            SplashScreenActivity.promotions.clear();
            SplashScreenActivity.promotionIds.clear();
        }
    }

    private static String row(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        TextView title = row.findViewById(R.id.title);
        // Produces "title / description", plus " (unread)" when the title is bold; bold type is
        // how the list marks unread rows.
        return title.getText() + " / " + ((TextView) row.findViewById(R.id.description)).getText() + (title.getTypeface().getStyle() == Typeface.BOLD ? " (unread)" : "");
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void notificationListShowsEachKindAndOpensIt() {
        push("message", "Free delivery this week");
        push("category_id", "11");
        push("promotion_id", "901");
        push("product_id", "1002");

        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        waitFor(() -> activity.recyclerView.getChildCount() == 4);
        RecyclerView list = activity.recyclerView;
        // The list is newest first: the product pushed fourth is row 0, and the message pushed
        // first is row 3.
        assertEquals("ParacetamolSyrup120ml#kids / Paracetamol syrup 120ml#for children (unread)", row(list, 0));
        assertEquals("Promotion / BUY 2 GET 1 FREE (unread)", row(list, 1));
        assertEquals("Categories / Pain And Fever (unread)", row(list, 2));
        assertEquals("Message / Free delivery this week (unread)", row(list, 3));

        tap(list, 0);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailedItemActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1002", opened.getStringExtra("itemId"));
        // notificationId 4 because the product was the fourth push.
        assertEquals(4L, opened.getLongExtra("notificationId", 0));
        // After the tap marks the row read, idling the main looper lets the list redraw it without
        // bold.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ParacetamolSyrup120ml#kids / Paracetamol syrup 120ml#for children", row(list, 0));

        tap(list, 1);
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(OffersActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(901L, opened.getLongExtra("promotionId", 0));
        assertEquals("BUY 2 GET 1 FREE", opened.getStringExtra("promotionName"));
        assertEquals("FOC", opened.getStringExtra("promotionType"));
        assertEquals(3L, opened.getLongExtra("notificationId", 0));

        tap(list, 2);
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChildCatActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("category").contains("\"sqlId\":11"));
        assertEquals(2L, opened.getLongExtra("notificationId", 0));

        tap(list, 3);
        opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(NotificationViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1L, opened.getLongExtra("notificationId", 0));
        assertTrue(opened.getBooleanExtra("isFromNotification", false));
    }

    @Test
    public void unreadCountOnTheHomeScreen() {
        Intent first = target(push("message", "Flu vaccines are in stock"));
        push("event", "Blood pressure checks on Saturday");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        waitFor(() -> main.notificationCount.getVisibility() == View.VISIBLE);
        // Both unread notifications are counted: "2".
        assertEquals("2", main.notificationCount.getText().toString());

        Robolectric.buildActivity(NotificationViewActivity.class, first).setup();
        waitFor(() -> query("SELECT is_read FROM notification WHERE id=1").equals("1\n"));
        // The count is only refreshed when the home screen resumes again, after the first
        // notification was read.
        home.pause().resume();
        waitFor(() -> main.notificationCount.getText().toString().equals("1"));
    }

    @Test
    public void pushTokenIsSavedAndRegisteredWithTheBackend() {
        service.onNewToken("rem-fcm-token-1");
        assertEquals("rem-fcm-token-1", AppUtils.getPref(context, "WellCareNotificationTokenFCM"));
        // Saving the token triggers a backend registration, and isUploadedToServer turns "YES"
        // once it succeeds.
        waitFor(() -> AppUtils.getPref(context, "isUploadedToServer").equals("YES"));
        assertTrue(registered("rem-fcm-token-1"));

        // Setting the flag back to "NO" lets updateNotificationToken register a second token.
        AppUtils.savePref(context, "isUploadedToServer", "NO");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.updateNotificationToken("rem-fcm-token-2");
        waitFor(() -> AppUtils.getPref(context, "isUploadedToServer").equals("YES"));
        assertTrue(registered("rem-fcm-token-2"));
    }

    private static boolean registered(String token) {
        // Looks through every registered device for this token with DEVICE_TYPE "Android".
        for (Object device : ((Map<?, ?>) StandIns.state().get("devices")).values()) {
            Map<?, ?> body = (Map<?, ?>) device;
            if (token.equals(body.get("NOTIFICATION_TOKEN")) && "Android".equals(body.get("DEVICE_TYPE"))) return true;
        }
        return false;
    }
}
