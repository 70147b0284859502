package qa.wellcare.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static qa.wellcare.online.JobTesting.click;
import static qa.wellcare.online.JobTesting.requests;
import static qa.wellcare.online.JobTesting.waitFor;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.format.TokenManager;
import app.utils.AppUtils;
import qa.wellcare.online.controller.AppController;
import qa.wellcare.online.fragments.HomeFragment;
import stubs.StandIns;

/** The app's start from its launcher to the home screen, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void startStandIns() throws Exception {
        StandIns.start();
    }

    /** Every request the job made to the backend went over TLS, none in the clear. */
    @After
    public void nothingWentInTheClear() {
        assertEquals(0, requests("http://"));
    }

    /** The start command (README): launches the app as the launcher does and prints the screen it reaches. */
    @Test
    public void start() throws Exception {
        System.out.println(screen(launch()));
    }

    @Test
    public void aGuestSeesTheSeededHomeScreen() throws Exception {
        MainActivity main = (MainActivity) launch();
        assertEquals("ND", AppUtils.getPref(main, "userId"));
        // The splash screen saved the token the backend issued.
        assertTrue(((Map<?, ?>) StandIns.state().get("tokens")).containsKey(AppUtils.getPref(main, "wellCareAppToken")));
        assertEquals(List.of("Cough Syrup 200ml", "Paracetamol 500mg Tablets", "Sunscreen Spf50 100ml", "Vitamin D3 1000iu Softgels"), names(main, 0));
        // IBUPROFEN_400MG is featured too, but its stock (2) is not above the stock buffer (2).
        assertEquals(List.of("Calcium Plus Vitamin D Tablets", "Daily Moisturising Cream 200ml", "Paracetamol 500mg Tablets", "Vitamin C 1000mg Tablets"), names(main, 1));
        assertEquals(List.of("Daily Moisturising Cream 200ml", "Paracetamol Syrup 120ml", "Vitamin C 1000mg Tablets"), names(main, 2));
        // The promotion badges: discount (price recomputed), special price (retail price struck), half price, free goods;
        // VITAMIN_D3_1000IU's promotion has ended.
        assertEquals(List.of("FLAT 10% OFF | Cough Syrup 200ml | QAR 19.80 | 22.00", "Special Price | Sunscreen Spf50 100ml | QAR 49.00 | 65.00",
                "BUY 1 GET 1 @ 50% OFF | Daily Moisturising Cream 200ml | QAR 45.00", "BUY 2 GET 1 FREE | Vitamin C 1000mg Tablets | QAR 30.00",
                "Vitamin D3 1000iu Softgels | QAR 28.50"), List.of(texts(cards(main, 0).get(0)), texts(cards(main, 0).get(2)),
                texts(cards(main, 1).get(1)), texts(cards(main, 1).get(3)), texts(cards(main, 0).get(3))));
        assertEquals(3, ((ViewPager) home(main).carouselView.getChildAt(0)).getAdapter().getCount());
        assertEquals("https://shop.example/img/hero-slider/winter-care.png", SplashScreenActivity.banners.get(0).label);
        assertEquals("Welcome | Sign in", texts(main.defaultView));
        assertEquals(View.GONE, main.userView.getVisibility());
    }

    @Test
    public void anOfflineStartShowsTheRetryScreenWhichReturnsToTheSplash() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setDefaultNetworkActive(false);
        NetworkActivity retry = (NetworkActivity) launch();
        click(retry.findViewById(R.id.retry));
        assertNull(shadowOf(retry).getNextStartedActivity());

        shadowOf(connectivity).setDefaultNetworkActive(true);
        click(retry.findViewById(R.id.retry));
        assertEquals(SplashScreenActivity.class.getName(), shadowOf(retry).peekNextStartedActivity().getComponent().getClassName());
        assertTrue(follow(retry) instanceof MainActivity);
    }

    @Test
    public void theHomeScreenFetchesAFreshTokenOnceItsTokenHasExpired() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        launch();
        // Half an hour later (the app's token lasts 29 minutes) the user comes back to the home screen.
        AppUtils.savePref(app, "tokenDate", new SimpleDateFormat("dd/MM/yy hh:mm:ss a", Locale.ENGLISH).format(new Date(System.currentTimeMillis() - 1800000L)));
        int authentications = requests("/Authenticate");
        follow(open(new Intent(app, MainActivity.class)));
        assertEquals(authentications + 1, requests("/Authenticate"));
        assertTrue(TokenManager.isTokenValid(app));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).startsWith("Free delivery"));
    }

    // ---- the start, as the launcher does it

    /** Requests the app has sent and not yet had answered (Volley's queue reports both). */
    static final Set<Request<?>> inFlight = Collections.synchronizedSet(new HashSet<>());
    static RequestQueue watched;

    /** Launches the manifest's MAIN/LAUNCHER activity and follows each activity the app starts until one waits for the user. */
    static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return follow(open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
    }

    /** Lets the app run from this activity on, opening each activity it starts, until a screen waits for the user. */
    static Activity follow(Activity activity) throws Exception {
        while (true) {
            Activity current = activity;
            waitFor(() -> shadowOf(current).peekNextStartedActivity() != null || settled(current));
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                return current;
            }
            activity = open(next);
        }
    }

    static Activity open(Intent intent) throws Exception {
        System.out.println("Started " + intent.getComponent().getShortClassName().substring(1));
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        RequestQueue queue = AppController.getInstance().requestQueue;
        if (queue != null && queue != watched) {
            watched = queue;
            inFlight.clear();
            queue.addRequestEventListener((request, event) -> {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                    inFlight.add(request);
                } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                    inFlight.remove(request);
                }
            });
        }
        return activity;
    }

    /** A screen that starts nothing by itself: the home screen once its rails are filled and its requests answered, the retry screen at once. */
    static boolean settled(Activity activity) {
        if (activity instanceof MainActivity) {
            HomeFragment home = home(activity);
            for (int i = 0; i < home.sections.size(); i++) {
                RecyclerView rail = rail(home, i);
                if (rail == null || rail.getAdapter() == null || rail.getAdapter().getItemCount() == 0) {
                    return false;
                }
            }
            return inFlight.isEmpty();
        }
        return activity instanceof NetworkActivity || activity.isFinishing();
    }

    static HomeFragment home(Activity activity) {
        return (HomeFragment) ((MainActivity) activity).getSupportFragmentManager().findFragmentByTag("home");
    }

    static RecyclerView rail(HomeFragment home, int section) {
        RecyclerView.ViewHolder row = home.recyclerView.findViewHolderForAdapterPosition(section);
        return row == null ? null : row.itemView.findViewById(R.id.childHomeContentView);
    }

    /** The cards of a home rail, each as the rail's adapter shows it when the user scrolls to it. */
    static List<View> cards(Activity main, int section) {
        RecyclerView rail = rail(home(main), section);
        RecyclerView.Adapter adapter = rail.getAdapter();
        List<View> cards = new ArrayList<>();
        for (int p = 0; p < adapter.getItemCount(); p++) {
            RecyclerView.ViewHolder card = adapter.createViewHolder(rail, adapter.getItemViewType(p));
            adapter.bindViewHolder(card, p);
            cards.add(card.itemView);
        }
        return cards;
    }

    static List<String> names(Activity main, int section) {
        List<String> names = new ArrayList<>();
        for (View card : cards(main, section)) {
            names.add(((TextView) card.findViewById(R.id.itemName)).getText().toString());
        }
        return names;
    }

    /** What the screen shows, as lines of text. */
    static String screen(Activity activity) {
        StringBuilder out = new StringBuilder("\n=== " + activity.getClass().getSimpleName() + " ===\n");
        if (activity instanceof MainActivity) {
            MainActivity main = (MainActivity) activity;
            HomeFragment home = home(main);
            out.append("Toolbar title: \"").append(main.toolbar.getTitle()).append("\"\n");
            out.append("Drawer header: ").append(texts(main.defaultView)).append(texts(main.userView)).append('\n');
            out.append("Search bar: ").append(texts(home.rootView.findViewById(R.id.onSearch))).append('\n');
            ViewPager pager = (ViewPager) home.carouselView.getChildAt(0);
            out.append("Banners (").append(pager.getAdapter().getCount()).append(" pages):\n");
            for (int i = 0; i < SplashScreenActivity.banners.size(); i++) {
                out.append("  ").append(SplashScreenActivity.banners.get(i).label).append('\n');
            }
            out.append("Tiles: ").append(texts(home.scrollView)).append('\n');
            for (int i = 0; i < home.sections.size(); i++) {
                out.append("Rail \"").append(home.sections.get(i).name).append("\":\n");
                for (View card : cards(main, i)) {
                    out.append("  ").append(texts(card)).append('\n');
                }
            }
            out.append("Bottom tabs: ").append(texts((View) home.action_home.getParent())).append('\n');
        } else {
            out.append(texts(activity.getWindow().getDecorView())).append('\n');
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("Dialog: ").append(texts(dialog.getWindow().getDecorView())).append('\n');
        }
        return out.toString();
    }

    /** The visible texts under a view, in layout order, joined with " | " (lists are printed on their own). */
    static String texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return String.join(" | ", texts);
    }

    static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup && !(view instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
