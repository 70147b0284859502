package app.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Collections;

import e.g.a.c.f.b_2;
import qa.wellcare.online.OffersActivity;

public final class OffersSortListener implements View.OnClickListener {

    public final OffersActivity activity;
    public final b_2 dialog;
    public final AppCompatImageView ascendingIcon, descendingIcon, ratingIcon, dateIcon;

    public OffersSortListener(OffersActivity activity, b_2 dialog, AppCompatImageView ascendingIcon, AppCompatImageView descendingIcon, AppCompatImageView ratingIcon, AppCompatImageView dateIcon) {
        this.activity = activity;
        this.dialog = dialog;
        this.ascendingIcon = ascendingIcon;
        this.descendingIcon = descendingIcon;
        this.ratingIcon = ratingIcon;
        this.dateIcon = dateIcon;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        if (this.ascendingIcon.getVisibility() == View.VISIBLE) {
            this.dialog.dismiss();
            Collections.sort(OffersActivity.offers);
            this.activity.adapter.a_4.b();
            this.activity.sortAscending = true;
        } else if (this.descendingIcon.getVisibility() == View.VISIBLE) {
            this.dialog.dismiss();
            Collections.sort(OffersActivity.offers, Collections.reverseOrder());
            this.activity.adapter.a_4.b();
            this.activity.sortDescending = true;
        } else if (this.ratingIcon.getVisibility() == View.VISIBLE) {
            this.dialog.dismiss();
            Collections.sort(OffersActivity.offers, OfferComparator.INSTANCE);
            this.activity.adapter.a_4.b();
            this.activity.sortByRating = true;
        } else if (this.dateIcon.getVisibility() == View.VISIBLE) {
            this.dialog.dismiss();
            e.a.a.a.a.s(OffersActivity.offers);
            this.activity.adapter.a_4.b();
            this.activity.sortByDate = true;
        }
    }
}
