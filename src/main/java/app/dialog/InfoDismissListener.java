/*
 * Click listener that dismisses the AlertDialog it holds; AlertDialogActivity attaches it to the
 * confirm button of its info and failure dialogs.
 */
package app.dialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class InfoDismissListener implements View.OnClickListener {
	public final AlertDialog alertDialog;

	public InfoDismissListener(AlertDialog popupDialog) {
		this.alertDialog = popupDialog;
	}

	@Override
	public final void onClick(View view) {
		alertDialog.dismiss();
	}
}
