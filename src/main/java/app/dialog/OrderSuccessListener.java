package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import c.b.c.e_2;
import c.b.c.f_2;

import java.util.Objects;

import qa.wellcare.online.ReminderActivity;

public final class OrderSuccessListener implements View.OnClickListener {
	public final AlertDialogActivity owner;
	public final e_2 dialog;
	public final f_2 activity;

	public OrderSuccessListener(AlertDialogActivity alertDialogActivity,
								e_2 popupDialog, f_2 activity) {
		this.owner = alertDialogActivity;
		this.dialog = popupDialog;
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Activity showOrderSuccessDialog = this.owner;
		Dialog dialog = this.dialog;
		Activity activity = this.activity;
		Objects.requireNonNull(showOrderSuccessDialog);
		dialog.dismiss();
		Intent intent = new Intent(activity, ReminderActivity.class);
		showOrderSuccessDialog.startActivity(intent);
		activity.finish();
	}
}
