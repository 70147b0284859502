package qa.wellcare.online;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.github.dhaval2404.imagepicker.ImagePickerActivity;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.model.Item;
import qa.wellcare.online.database.AppDatabase;
import stubs.StandIns;

/** What the job tests share: reaching the stand-in backend directly, letting the app run until it answers, and the user's common steps. */
final class JobTesting {

    private JobTesting() {
    }

    /** Registers a user with the stand-in backend (as RegistrationActivity does) and returns its id. */
    static String register(String mobile, String password) throws Exception {
        return register(mobile, password, "Test User", null);
    }

    /** Registers a user with the stand-in backend, a loyalty member when a QID is given, and returns its id. */
    static String register(String mobile, String password, String name, String qid) throws Exception {
        return new JSONObject(call("https://api.example:8060/api/App/Registration", "{\"FULLNAME\":\"" + name + "\",\"EMAILID\":\"" + mobile
                + "@mail.example\",\"MOBILENO\":\"" + mobile + "\",\"AREA\":\"1\",\"LANDMARK\":\"Corniche\",\"BUILDING_NO\":1,\"ZONE_NO\":2,\"STREET_NO\":3,\"PASSWORD\":\""
                + password + "\",\"IS_MEMBERSHIPED\":" + (qid != null) + ",\"IDNO\":\"" + qid + "\"}")).getString("key");
    }

    static String call(String url, String body) throws Exception {
        HttpURLConnection token = (HttpURLConnection) new URL("https://api.example:8060/api/StoreApp/Authenticate").openConnection();
        token.setDoOutput(true);
        token.getOutputStream().write("{\"username\":\"YOUR_USERNAME\",\"password\":\"YOUR_PASSWORD\"}".getBytes(StandardCharsets.UTF_8));
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + new JSONObject(new String(token.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getString("token"));
        if (body != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Clicks as a user does: ButterKnife's click debounce turns clicks back on only from a task on the main
     * looper, so the looper runs after each click (else the next click, even in a later test, is dropped).
     */
    static void click(View view) {
        assertTrue("tapped a view the user is not shown", view.isShown());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into a field as a user does: only into one the user is shown. */
    static void type(TextView field, String text) {
        assertTrue("typed into a field the user is not shown", field.isShown());
        field.setText(text);
    }

    /** Taps a list row as a finger does (the app's RecyclerClickListener reads touches), once the row is laid out. */
    static void tap(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> list.getLayoutManager().findViewByPosition(position) != null
                && list.getChildAdapterPosition(list.getLayoutManager().findViewByPosition(position)) == position);
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's start as far as the splash screen takes it (token, stock buffer, promotions, banners), until it opens the home screen. */
    static void appStart() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null && SplashScreenActivity.lastUpdated == 2);
    }

    /** Signs in on the login screen as the user does; returns the intent of the screen it opens. */
    static Intent logIn(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.mobileNumber.setText(mobile);
        login.password.setText(password);
        click(login.findViewById(R.id.signInUser));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** The item's page as the catalogue opens it (its Firestore document as extra), once its details are in. */
    static DetailedItemActivity itemPage(long id) {
        List<Item> found = new ArrayList<>();
        FirebaseFirestore.getInstance().collection("items").whereEqualTo("idItem", id).get()
                .addOnSuccessListener(snapshot -> found.add(Item.fromSnapshot(snapshot.getDocuments().get(0))));
        waitFor(() -> !found.isEmpty());
        DetailedItemActivity page = Robolectric.buildActivity(DetailedItemActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailedItemActivity.class).putExtra("itemModel", found.get(0))).setup().get();
        waitFor(() -> page.itemModel.sku != null);
        return page;
    }

    /** The screen the app started for a result, passing over the screens started before it. */
    static Intent startedForResult(Activity screen, Class<?> target) {
        Intent next;
        do {
            next = shadowOf(screen).getNextStartedActivityForResult().intent;
        } while (!next.getComponent().getClassName().equals(target.getName()));
        for (Intent started = shadowOf(screen).getNextStartedActivity(); started != null && !started.filterEquals(next); started = shadowOf(screen).getNextStartedActivity()) ;
        return next;
    }

    /** The user taps a picture field; the image picker answers with a picture it saved in the app's files, as the library does. */
    static File pick(Activity screen, View field) throws Exception {
        click(field);
        Intent picker = startedForResult(screen, ImagePickerActivity.class);
        File picture = File.createTempFile("IMG_", ".jpg", screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        Files.write(picture.toPath(), picture.getName().getBytes());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(ImagePicker.EXTRA_FILE_PATH, picture.getPath()));
        return picture;
    }

    /** The user taps the screen's city field and picks the named city on CityActivity, whose answer comes back to the screen. */
    static void pickCity(Activity screen, View field, String name) {
        click(field);
        Intent request = startedForResult(screen, CityActivity.class);
        CityActivity city = Robolectric.buildActivity(CityActivity.class, request).setup().get();
        waitFor(() -> city.recyclerView.getChildCount() == 5);
        for (int i = 0; i < city.recyclerView.getChildCount(); i++) {
            if (text(city.recyclerView.getChildAt(i), R.id.cityName).equals(name)) tap(city.recyclerView, i);
        }
        click(city.done);
        shadowOf(screen).receiveResult(request, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The message of the app's info, success or failure dialog on screen, or null when none shows. */
    static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** How many requests the stand-in backend has answered whose address contains the given text. */
    static int requests(String address) {
        int count = 0;
        for (Object request : new ArrayList<>((List<?>) StandIns.state().get("requests"))) {
            count += request.toString().contains(address) ? 1 : 0;
        }
        return count;
    }

    /** A user as the stand-in backend keeps it, by id. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> user(String id) {
        return ((Map<String, Map<String, Object>>) StandIns.state().get("users")).get(id);
    }

    /** The rows of a query on the app's database, columns split by |, one row a line. */
    static String query(String sql) {
        Cursor cursor = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getOpenHelper().getReadableDatabase().query(sql);
        try {
            StringBuilder rows = new StringBuilder();
            while (cursor.moveToNext()) {
                for (int i = 0; i < cursor.getColumnCount(); i++) rows.append(i == 0 ? "" : "|").append(cursor.getString(i));
                rows.append('\n');
            }
            return rows.toString();
        } finally {
            cursor.close();
        }
    }
}
