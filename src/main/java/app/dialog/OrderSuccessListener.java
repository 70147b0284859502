/*
 * Click handler for the confirm button of the order-success dialog built by AlertDialogActivity.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import qa.wellcare.online.ReminderActivity;

public final class OrderSuccessListener implements View.OnClickListener {
	public final AlertDialogActivity owner;
	public final AlertDialog dialog;
	public final AppCompatActivity activity;

	public OrderSuccessListener(AlertDialogActivity alertDialogActivity,
								AlertDialog popupDialog, AppCompatActivity activity) {
		this.owner = alertDialogActivity;
		this.dialog = popupDialog;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Activity showOrderSuccessDialog = this.owner;
		Dialog dialog = this.dialog;
		Activity activity = this.activity;
		// If the owner is missing, this throws a NullPointerException before anything is
		// dismissed.
		Objects.requireNonNull(showOrderSuccessDialog);
		// The dialog closes first, then the owner starts ReminderActivity, and only then is the
		// passed activity finished.
		dialog.dismiss();
		Intent intent = new Intent(activity, ReminderActivity.class);
		showOrderSuccessDialog.startActivity(intent);
		activity.finish();
	}
}
