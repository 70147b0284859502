/*
 * Click handler that makes firstView visible and sets the other three views to GONE, so they also
 * give up their layout space. The four views are fixed at construction and the clicked view itself
 * is ignored.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public final class ImageSwitchListener implements View.OnClickListener {
    public final AppCompatImageView firstView;
    public final AppCompatImageView secondView;
    public final AppCompatImageView thirdView;
    public final AppCompatImageView fourthView;

    public ImageSwitchListener(AppCompatImageView firstView, AppCompatImageView secondView, AppCompatImageView thirdView, AppCompatImageView fourthView) {
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
    }

    @Override
    public final void onClick(View v) {
        ImageView first = this.firstView;
        ImageView second = this.secondView;
        ImageView third = this.thirdView;
        ImageView fourth = this.fourthView;
        // Each call sets every view to exactly one state, so repeated clicks leave the same
        // result.
        first.setVisibility(View.VISIBLE);
        second.setVisibility(View.GONE);
        third.setVisibility(View.GONE);
        fourth.setVisibility(View.GONE);
    }


}
