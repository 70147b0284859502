/*
 * Resets a group of four icons so that only the first one is visible, whatever state they were in
 * before. Every click does the same thing, so repeated clicks change nothing further.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import qa.wellcare.online.ItemsActivity;

public final class ToggleImagesListener implements View.OnClickListener {
    public final AppCompatImageView firstIcon;
    public final AppCompatImageView fourthIcon;
    public final AppCompatImageView secondIcon;
    public final AppCompatImageView thirdIcon;

    @Override
    public final void onClick(View view) {
        ImageView first = this.firstIcon;
        ImageView second = this.secondIcon;
        ImageView third = this.thirdIcon;
        ImageView fourth = this.fourthIcon;
        int viewMode = ItemsActivity.DEFAULT_INDEX;
        first.setVisibility(View.VISIBLE);
        second.setVisibility(View.GONE);
        third.setVisibility(View.GONE);
        fourth.setVisibility(View.GONE);
    }

    /**
     * Arguments come in first, second, third, fourth order, which differs from the order the
     * fields are declared in; the first argument is the icon left visible.
     */
    public ToggleImagesListener(AppCompatImageView firstIcon, AppCompatImageView secondIcon, AppCompatImageView thirdIcon, AppCompatImageView fourthIcon) {
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
    }
}
