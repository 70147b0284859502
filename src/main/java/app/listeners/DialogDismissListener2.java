/*
 * Closes the given AlertDialog when the view it is attached to is clicked; the click does nothing
 * else.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import qa.wellcare.online.MainActivity;

public final class DialogDismissListener2 implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    public DialogDismissListener2(androidx.appcompat.app.AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        int i = MainActivity.DEFAULT_VALUE;
        dialog.dismiss();
    }
}
