package qa.wellcare.online;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

/** What the job tests share: reaching the stand-in backend directly, and letting the app run until it answers. */
final class JobTesting {

    private JobTesting() {
    }

    /** Registers a user with the stand-in backend (as RegistrationActivity does) and returns its id. */
    static String register(String mobile, String password) throws Exception {
        return new JSONObject(call("http://api.example:8060/api/App/Registration", "{\"FULLNAME\":\"Test User\",\"EMAILID\":\"" + mobile
                + "@mail.example\",\"MOBILENO\":\"" + mobile + "\",\"AREA\":\"1\",\"LANDMARK\":\"Corniche\",\"BUILDING_NO\":1,\"ZONE_NO\":2,\"STREET_NO\":3,\"PASSWORD\":\""
                + password + "\",\"IS_MEMBERSHIPED\":false}")).getString("key");
    }

    static String call(String url, String body) throws Exception {
        HttpURLConnection token = (HttpURLConnection) new URL("http://api.example:8060/api/StoreApp/Authenticate").openConnection();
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
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
}
