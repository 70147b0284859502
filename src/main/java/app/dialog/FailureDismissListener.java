/*
 * Click listener that calls dismiss on the e_2 instance it was built with, every time the attached
 * view is clicked.
 */
package app.dialog;

import android.view.View;

import c.b.c.e_2;

public final class FailureDismissListener implements View.OnClickListener {
	public final e_2 dialog;

	public FailureDismissListener(e_2 popupDialog) {
		this.dialog = popupDialog;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
	}
}
