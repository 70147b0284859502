/*
 * Maps the radio group's checked button in AddAddressActivity to a numeric addressType on the
 * activity: 1 for the home button and 2 for the office button.
 */
package app.listeners;

import android.widget.RadioGroup;

import qa.wellcare.online.AddAddressActivity;

/**
 * OnCheckedChangeListener for radio buttons in AddAddressActivity
 */

public final class AddressTypeCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final AddAddressActivity activity;

    public AddressTypeCheckListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        AddAddressActivity activity = this.activity;
        // The ids are compared against the activity's home and office views, so any other checked
        // id leaves addressType unchanged from its previous value.
        if (checkedId == activity.home.getId()) {
            activity.addressType = 1;
        } else if (checkedId == activity.office.getId()) {
            activity.addressType = 2;
        }
    }
}
