/*
 * Calls dismiss on the stored dialog whenever the attached view is clicked; the clicked view is
 * never used.
 */
package app.listeners;

import android.view.View;

import c.b.c.e_2;

public final class ViewReviewDismissListener implements View.OnClickListener {
    public final e_2 dialog;

    public ViewReviewDismissListener(e_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
