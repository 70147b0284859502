/*
 * Click listener that makes the first of four image views visible and sets the other three to
 * GONE. Each tap leaves exactly one of the four images showing, whichever was visible before.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.List;

import app.model.Item;
import qa.wellcare.online.OffersActivity;

public final class ImageViewToggleListener implements View.OnClickListener {

    public final AppCompatImageView firstImage;
    public final AppCompatImageView secondImage;
    public final AppCompatImageView thirdImage;
    public final AppCompatImageView fourthImage;

    public ImageViewToggleListener(
            AppCompatImageView firstImage,
            AppCompatImageView secondImage,
            AppCompatImageView thirdImage,
            AppCompatImageView fourthImage
    ) {

        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
    }

    @Override
    public void onClick(View view) {
        ImageView firstView = this.firstImage;
        ImageView secondView = this.secondImage;
        ImageView thirdView = this.thirdImage;
        ImageView fourthImage = this.fourthImage;
        List<Item> items = OffersActivity.displayedItems;

        firstView.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so the hidden images also give up their layout space.
        secondView.setVisibility(View.GONE);
        thirdView.setVisibility(View.GONE);
        fourthImage.setVisibility(View.GONE);

    }
}
