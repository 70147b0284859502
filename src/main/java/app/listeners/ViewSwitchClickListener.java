/*
 * On any click, shows the first image and hides the other three. The four images therefore behave
 * as a single selected marker.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public final class ViewSwitchClickListener implements View.OnClickListener {

    public final AppCompatImageView tabOne;
    public final AppCompatImageView tabTwo;
    public final AppCompatImageView tabThree;
    public final AppCompatImageView tabFour;

    public ViewSwitchClickListener(AppCompatImageView tabOne, AppCompatImageView tabTwo, AppCompatImageView tabThree, AppCompatImageView tabFour) {
        this.tabOne = tabOne;
        this.tabTwo = tabTwo;
        this.tabThree = tabThree;
        this.tabFour = tabFour;
    }

    @Override
    public final void onClick(View v) {
        // All four visibilities are set explicitly, so whichever image was showing before is
        // hidden.
        tabOne.setVisibility(View.VISIBLE);
        tabTwo.setVisibility(View.GONE);
        tabThree.setVisibility(View.GONE);
        tabFour.setVisibility(View.GONE);
    }
}
