/*
 * Closes the dialog and leaves the contact-us screen for the main screen: it dismisses the dialog,
 * starts MainActivity, then calls finish so the current activity is removed from the back stack.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import qa.wellcare.online.ContactUsActivity;
import qa.wellcare.online.MainActivity;

public final class ContactUsMainListener implements View.OnClickListener {

    public final ContactUsActivity activity;
    public final AlertDialog dialog;

    public ContactUsMainListener(ContactUsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.activity.startActivity(new Intent(this.activity, MainActivity.class));
        this.activity.finish();
    }
}
