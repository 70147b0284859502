package app.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import c.b.c.e_2;
import c.b.c.f_2;

import qa.wellcare.online.R;

public class AlertDialogActivity extends f_2 {
	public void showInfoDialog(String str) {
		e_2.a builder = new e_2.a(this);
		View view = getLayoutInflater().inflate(R.layout.alert_info, null);
		Button button = (Button) view.findViewById(R.id.confirm);
		((TextView) view.findViewById(R.id.message)).setText(str);
		builder.a_4.p = view;
		e_2 popupDialog = builder.a();
		popupDialog.setCanceledOnTouchOutside(false);
		button.setOnClickListener(new InfoDismissListener(popupDialog));
		popupDialog.show();
	}

	public void showOrderSuccessDialog(String str, f_2 activity) {
		e_2.a builder = new e_2.a(this);
		View view = getLayoutInflater().inflate(R.layout.alert_order_success, null);
		Button button = (Button) view.findViewById(R.id.confirm);
		((TextView) view.findViewById(R.id.message)).setText(str);
		builder.a_4.p = view;
		e_2 popupDialog = builder.a();
		popupDialog.setCanceledOnTouchOutside(false);
		button.setOnClickListener(new OrderSuccessListener(this, popupDialog, activity));
		popupDialog.show();
	}

	public void showFailureDialog(String str) {
		e_2.a builder = new e_2.a(this);
		View view = getLayoutInflater().inflate(R.layout.alert_order_failure, null);
		Button button = (Button) view.findViewById(R.id.confirm);
		((TextView) view.findViewById(R.id.message)).setText(str);
		builder.a_4.p = view;
		e_2 popupDialog = builder.a();
		popupDialog.setCanceledOnTouchOutside(false);
		button.setOnClickListener(new FailureDismissListener(popupDialog));
		popupDialog.show();
	}
}
