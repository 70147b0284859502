/*
 * On click, shows the first of four icons and hides the other three, so only the icon passed first
 * to the constructor stays visible.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.List;

import app.model.Item;
import qa.wellcare.online.OffersActivity;

public final class OffersFilterSelectListener implements View.OnClickListener {
    /**
     * The icon this listener makes visible; the other three are always hidden on click.
     */
    public final AppCompatImageView firstIcon;
    public final AppCompatImageView secondIcon;
    public final AppCompatImageView thirdIcon;
    public final AppCompatImageView fourthIcon;

    @Override
    public final void onClick(View view) {
        ImageView first = this.firstIcon;
        ImageView second = this.secondIcon;
        ImageView third = this.thirdIcon;
        ImageView fourth = this.fourthIcon;
        List<Item> displayedItems = OffersActivity.displayedItems;
        // GONE rather than INVISIBLE also frees the hidden icons' layout space; which icon is
        // shown depends only on constructor argument order, not on the clicked view.
        first.setVisibility(View.VISIBLE);
        second.setVisibility(View.GONE);
        third.setVisibility(View.GONE);
        fourth.setVisibility(View.GONE);
    }

    public OffersFilterSelectListener(AppCompatImageView firstIcon, AppCompatImageView secondIcon, AppCompatImageView thirdIcon, AppCompatImageView fourthIcon) {
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
    }
}
