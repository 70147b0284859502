package app.listeners;

import android.content.IntentSender;

import java.util.Objects;

import qa.wellcare.online.MainActivity;

/**
 * Starts the in-app update flow from the main screen once the update info passes both checks.
 */
public final class InAppUpdateListener implements e.g.a.d.a.h.b_2 {
    public final MainActivity activity;
    public final e.g.a.d.a.a.b_2 updateManager;

    public InAppUpdateListener(MainActivity mainActivity, e.g.a.d.a.a.b_2 updateManager) {
        this.activity = mainActivity;
        this.updateManager = updateManager;
    }

    @Override
    public final void b(Object obj) {
        MainActivity mainActivity = this.activity;
        e.g.a.d.a.a.b_2 updateManager = this.updateManager;
        e.g.a.d.a.a.a updateInfo = (e.g.a.d.a.a.a) obj;
        Objects.requireNonNull(mainActivity);
        // If either check fails, nothing happens and the app carries on.
        if (updateInfo.o() == 2 && updateInfo.j(e.g.a.d.a.a.c_2.c(1)) != null) {
            try {
                // A failure to launch is only printed, so the app carries on without updating.
                updateManager.b(updateInfo, 1, mainActivity, 7001);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
