/*
 * Shows purpleLayout on the registration form while the checkbox is checked; unchecking first
 * clears the QID and DOB fields, then hides the layout, so values typed there never stay once it
 * is hidden.
 */
package app.listeners;

import android.view.View;
import android.widget.CompoundButton;

import qa.wellcare.online.RegistrationActivity;

public final class RegistrationCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final RegistrationActivity activity;

    public RegistrationCheckListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        if (isChecked) {
            activity.purpleLayout.setVisibility(View.VISIBLE);
        } else {
            activity.QID.getText().clear();
            activity.DOB.getText().clear();
            activity.purpleLayout.setVisibility(View.GONE);
        }
    }
}
