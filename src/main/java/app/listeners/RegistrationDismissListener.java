/*
 * Closes the held e_2 popup on click and does nothing else.
 */
package app.listeners;

import android.view.View;

import c.b.c.e_2;

public final class RegistrationDismissListener implements View.OnClickListener {
    public final e_2 dialog;

    public RegistrationDismissListener(e_2 popupDialog){
        dialog = popupDialog;
    }

    @Override
    public final void onClick(View view){
        dialog.dismiss();
    }
}
