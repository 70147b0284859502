/*
 * On click, shows the first of four icons and hides the other three, so only the first stays
 * visible whatever state the icons were in.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import qa.wellcare.online.ItemsActivity;

public final class ItemsIconSwitchListener implements View.OnClickListener {
    public final AppCompatImageView firstIcon;
    public final AppCompatImageView fourthIcon;
    public final AppCompatImageView secondIcon;
    public final AppCompatImageView thirdIcon;

    public ItemsIconSwitchListener(AppCompatImageView firstIcon, AppCompatImageView secondIcon, AppCompatImageView thirdIcon, AppCompatImageView fourthIcon) {
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
    }

    @Override
    public final void onClick(View view) {
        ImageView first = this.firstIcon;
        ImageView second = this.secondIcon;
        ImageView third = this.thirdIcon;
        ImageView fourth = this.fourthIcon;
        int i = ItemsActivity.DEFAULT_INDEX;
        first.setVisibility(View.VISIBLE);
        // GONE removes the hidden icons from the layout entirely, unlike INVISIBLE, which would
        // still reserve their space.
        second.setVisibility(View.GONE);
        third.setVisibility(View.GONE);
        fourth.setVisibility(View.GONE);
    }
}
