/*
 * Dialog button handler that adds a message id to the comma-separated notShowMessageId preference
 * and then closes the dialog.
 */
package app.home;

import android.content.DialogInterface;

import app.utils.AppUtils;

import qa.wellcare.online.fragments.HomeFragment;

public class NotShowMessageListener implements DialogInterface.OnClickListener {
    public final HomeFragment fragment;
    public final int id;

    public NotShowMessageListener(HomeFragment fragment, int id) {
        this.fragment = fragment;
        this.id = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every "ND" is stripped from the stored value before appending, so a stored "3" with id 7
        // becomes "3,7" and an empty value becomes "7".
        String val = AppUtils.getPref(fragment.getContext(), "notShowMessageId").replaceAll("ND", "");

        if (val.length() > 0) {
            val = val + ",";
        }
        val+=""+id;
        AppUtils.savePref(fragment.getContext(), "notShowMessageId", val);
        dialog.dismiss();
    }
}
