/*
 * Dismisses the e_2 object it holds whenever the attached view is clicked.
 */
package app.listeners;

import android.view.View;

import c.b.c.e_2;

/**
 * View.OnClickListener that dismisses the given dialog
 */
public final class DialogDismissListener implements View.OnClickListener {

    public final e_2 dialog;

    public DialogDismissListener(e_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The same instance is dismissed on every click.
        dialog.dismiss();
    }
}
