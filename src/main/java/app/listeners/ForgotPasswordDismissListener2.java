/*
 * Calls dismiss on the stored dialog whenever the attached view is clicked; the clicked view
 * itself is never used.
 */
package app.listeners;

import android.view.View;

import c.b.c.e_2;

public final class ForgotPasswordDismissListener2 implements View.OnClickListener {
    public final e_2 dialog;

    public ForgotPasswordDismissListener2(e_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
