/*
 * Dismisses the registration popup and opens MainActivity with the extra shouldNavigateToProfile
 * set to true.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.util.Objects;

import androidx.appcompat.app.AlertDialog;
import qa.wellcare.online.MainActivity;
import qa.wellcare.online.RegistrationActivity;

public final class RegistrationLoginListener implements View.OnClickListener {
    public final RegistrationActivity activity;
    public final AlertDialog dialog;

    public RegistrationLoginListener(RegistrationActivity registrationActivity , AlertDialog popupDialog){
        activity = registrationActivity;
        dialog = popupDialog;
    }

    @Override
    public final void onClick(View view){
        Activity activity = this.activity;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(activity);
        dialog.dismiss();
        Intent intent = new Intent(activity, MainActivity.class);
        // 268435456, 32768 and 67108864 are FLAG_ACTIVITY_NEW_TASK, FLAG_ACTIVITY_CLEAR_TASK and
        // FLAG_ACTIVITY_CLEAR_TOP, so MainActivity starts in a fresh task and the registration
        // screens are removed from the back stack.
        intent.addFlags(268435456);
        intent.addFlags(32768);
        intent.addFlags(67108864);
        intent.putExtra("shouldNavigateToProfile", true);
        activity.startActivity(intent);
    }
}
