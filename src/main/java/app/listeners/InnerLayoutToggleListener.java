/*
 * Shows or hides UploadActivity's innerLayout to follow a checkbox or switch. The change is
 * animated with an AndroidX transition on the l1 container.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.transition.TransitionManager;

import qa.wellcare.online.R;
import qa.wellcare.online.UploadActivity;

public final class InnerLayoutToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final UploadActivity activity;

    public InnerLayoutToggleListener(UploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The transition must begin before the visibility change so the layout change inside
            // l1 is animated; a null transition uses the default one.
            TransitionManager.beginDelayedTransition((ViewGroup) activity.findViewById(R.id.l1), null);
            activity.innerLayout.setVisibility(View.VISIBLE);
        } else {
            TransitionManager.beginDelayedTransition((ViewGroup) activity.findViewById(R.id.l1), null);
            activity.innerLayout.setVisibility(View.GONE);
        }
    }
}
