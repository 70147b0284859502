/*
 * Receives the Play Core AppUpdateInfo for MainActivity and starts the update flow when an update
 * is available and the immediate update type is allowed.
 */
package app.listeners;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;

import java.util.Objects;

import qa.wellcare.online.MainActivity;

public final class InAppUpdateListener implements OnSuccessListener<AppUpdateInfo> {
    public final MainActivity activity;
    public final AppUpdateManager updateManager;

    public InAppUpdateListener(MainActivity mainActivity, AppUpdateManager updateManager) {
        this.activity = mainActivity;
        this.updateManager = updateManager;
    }

    @Override
    public final void onSuccess(AppUpdateInfo obj) {
        MainActivity mainActivity = this.activity;
        AppUpdateManager updateManager = this.updateManager;
        AppUpdateInfo updateInfo = obj;
        Objects.requireNonNull(mainActivity);
        // In Play Core, updateAvailability 2 is UPDATE_AVAILABLE and update type 1 is IMMEDIATE;
        // in any other state the app keeps running unchanged.
        if (updateInfo.updateAvailability() == 2 && updateInfo.isUpdateTypeAllowed(1)) {
            try {
                // 7001 is the request code that the result of this flow returns with to the
                // activity; a SendIntentException is only printed.
                updateManager.startUpdateFlowForResult(updateInfo, 1, mainActivity, 7001);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
