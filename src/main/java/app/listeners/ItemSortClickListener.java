package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Collections;

import app.utils.SortHelper;
import e.g.a.c.f.b_2;
import qa.wellcare.online.ItemsActivity;
import qa.wellcare.online.adapter.ItemAdapter;

/**
 * Applies the sort chosen in the dialog to the activity's item list and records which order is
 * active.
 */
public final class ItemSortClickListener implements View.OnClickListener {

    public final ItemsActivity itemsActivity;
    public final b_2 sortDialog;
    public final AppCompatImageView ascendingOption;
    public final AppCompatImageView descendingOption;
    public final AppCompatImageView priceOption;
    public final AppCompatImageView randomOption;

    public ItemSortClickListener(
            ItemsActivity itemsActivity,
            b_2 dialog,
            AppCompatImageView ascendingOption,
            AppCompatImageView descendingOption,
            AppCompatImageView priceOption,
            AppCompatImageView randomOption
    ) {
        this.itemsActivity = itemsActivity;
        this.sortDialog = dialog;
        this.ascendingOption = ascendingOption;
        this.descendingOption = descendingOption;
        this.priceOption = priceOption;
        this.randomOption=randomOption;
    }

    @Override
    public void onClick(View view) {
        ItemsActivity activity = this.itemsActivity;
        Dialog sortDialog = this.sortDialog;
        ImageView ascendingBtn = this.ascendingOption;
        ImageView descendingBtn = this.descendingOption;
        ImageView priceBtn = this.priceOption;
        ImageView randombtn = this.randomOption;

        // The dialog closes first, so it closes even when no option is shown as selected.
        sortDialog.dismiss();
        // The visible check mark tells which sort option is selected
        if (ascendingBtn.getVisibility() == View.VISIBLE) {
            sortDialog.dismiss();
            // Uses Item's natural ordering.
            Collections.sort(activity.items);
            ItemAdapter adapter = activity.itemAdapter;
            adapter.a_4.b();
            // These flags are read again when new pages arrive. ItemsResponseCallback checks them
            // in the order price, random, ascending, descending, so that order decides when more
            // than one is set.
            activity.sortAscending = true;
        } else {
            if (descendingBtn.getVisibility() == View.VISIBLE) {
                sortDialog.dismiss();
                // Reverse of Item's natural ordering.
                Collections.sort(activity.items, Collections.reverseOrder());
                ItemAdapter adapter = activity.itemAdapter;
                adapter.a_4.b();
                activity.sortDescending = true;
            } else {
                if (priceBtn.getVisibility() == View.VISIBLE) {
                    sortDialog.dismiss();
                    Collections.sort(activity.items, PriceComparator.instance);
                    ItemAdapter adapter = activity.itemAdapter;
                    adapter.a_4.b();
                    activity.sortByPrice = true;
                } else {
                    if (randombtn.getVisibility() == View.VISIBLE) {
                        sortDialog.dismiss();
                        SortHelper.sortList(activity.items);
                        ItemAdapter adapter = activity.itemAdapter;
                        adapter.a_4.b();
                        activity.sortRandom = true;
                    }
                }
            }
        }

    }
}
