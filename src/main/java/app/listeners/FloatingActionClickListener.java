/*
 * Each click starts an ACTION_VIEW intent for one fixed chat URI from the stored activity, and the
 * system picks the app that handles it.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Floating action button of the screens: opens the ask-pharmacist chat.
 */
public final class FloatingActionClickListener implements View.OnClickListener {

    public final Activity activity;

    public FloatingActionClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://api.whatsapp.com/send?phone=+97400000000")));
    }
}
