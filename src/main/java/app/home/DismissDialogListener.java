/*
 * Stateless dialog button handler that dismisses whichever dialog it is attached to and ignores
 * the button index, so the shared INSTANCE can serve every dialog.
 */
package app.home;

import android.content.DialogInterface;

import java.util.List;

import app.model.Item;

import qa.wellcare.online.fragments.HomeFragment;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
    }
}
