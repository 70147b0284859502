package app.dialog;

import android.view.View;

import c.b.c.e_2;

public final class InfoDismissListener implements View.OnClickListener {
	public final e_2 alertDialog;

	public InfoDismissListener(e_2 popupDialog) {
		this.alertDialog = popupDialog;
	}

	@Override
	public final void onClick(View view) {
		alertDialog.dismiss();
	}
}
