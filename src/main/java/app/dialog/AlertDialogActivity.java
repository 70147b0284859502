/*
 * Builds and shows three kinds of modal message dialogs, each from its own layout, which must
 * contain a confirm button and a message text view. Every method takes the same path: inflate the
 * layout, put the given text in the message view, wrap it in an AlertDialog, stop outside touches
 * from closing it, then attach a click listener to the confirm button. Info and failure dialogs
 * only close; the order-success dialog also opens ReminderActivity and finishes the activity
 * passed in.
 */
package app.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import qa.wellcare.online.R;

public class AlertDialogActivity extends AppCompatActivity {
	public void showInfoDialog(String str) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Inflating with a null parent means the layout's root layout parameters are not applied;
		// the dialog window sizes the view instead.
		View view = getLayoutInflater().inflate(R.layout.alert_info, null);
		Button button = (Button) view.findViewById(R.id.confirm);
		((TextView) view.findViewById(R.id.message)).setText(str);
		builder.setView(view);
		AlertDialog popupDialog = builder.create();
		popupDialog.setCanceledOnTouchOutside(false);
		// The listener needs the created dialog, so it can only be attached after
		// builder.create().
		button.setOnClickListener(new InfoDismissListener(popupDialog));
		popupDialog.show();
	}

	public void showOrderSuccessDialog(String str, AppCompatActivity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = getLayoutInflater().inflate(R.layout.alert_order_success, null);
		Button button = (Button) view.findViewById(R.id.confirm);
		((TextView) view.findViewById(R.id.message)).setText(str);
		builder.setView(view);
		AlertDialog popupDialog = builder.create();
		popupDialog.setCanceledOnTouchOutside(false);
		// `this` is the activity that starts ReminderActivity, while the second argument is the
		// one finished afterwards.
		button.setOnClickListener(new OrderSuccessListener(this, popupDialog, activity));
		popupDialog.show();
	}

	public void showFailureDialog(String str) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = getLayoutInflater().inflate(R.layout.alert_order_failure, null);
		Button button = (Button) view.findViewById(R.id.confirm);
		((TextView) view.findViewById(R.id.message)).setText(str);
		builder.setView(view);
		AlertDialog popupDialog = builder.create();
		popupDialog.setCanceledOnTouchOutside(false);
		button.setOnClickListener(new InfoDismissListener(popupDialog));
		popupDialog.show();
	}
}
