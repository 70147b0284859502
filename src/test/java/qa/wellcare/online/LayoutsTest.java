/*
 * Inflates every layout file under src/main/res/layout with the app theme and collects every
 * layout that throws, reporting them in one failure.
 */
package qa.wellcare.online;

import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflatesWithTheAppTheme() throws Exception {
        // An activity's inflater, so that <fragment> tags (activity_main hosts HomeFragment) inflate too.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before create, so the AppCompat views in each layout can resolve the
        // theme attributes they need.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.create().get();
        LayoutInflater inflater = LayoutInflater.from(activity).cloneInContext(new ContextThemeWrapper(activity, R.style.AppTheme));

        List<String> failed = new ArrayList<>();
        for (Field layout : R.layout.class.getFields()) {
            // R.layout also holds the libraries' layouts: only the app's own are checked here.
            if (!new File("src/main/res/layout", layout.getName() + ".xml").exists()) continue;
            try {
                // A null root inflates the layout without attaching it, which is enough to surface
                // inflation errors.
                inflater.inflate(layout.getInt(null), null);
            } catch (Throwable e) {
                // Inflation errors are usually wrapped, so the innermost cause is reported as the
                // readable reason.
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                failed.add(layout.getName() + " (" + cause + ")");
            }
        }
        // One assertion after the loop lets a single run list every broken layout, not just the
        // first.
        assertTrue("layouts that don't inflate: " + failed, failed.isEmpty());
    }
}
