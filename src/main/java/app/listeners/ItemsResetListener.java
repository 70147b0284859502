package app.listeners;

import android.view.View;

import e.g.a.c.f.b_2;
import qa.wellcare.online.ItemsActivity;

public final class ItemsResetListener implements View.OnClickListener {

    public final ItemsActivity activity;
    public final b_2 dialog;

    public ItemsResetListener(ItemsActivity activity, b_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        if (activity.categoryId != null) {
            activity.minPrice = 1;
            activity.maxPrice = 1000;
            activity.items.clear();
            activity.selectedBrands.clear();
            activity.selectedCategories.clear();
            activity.sortAscending = false;
            activity.sortDescending = false;
            activity.sortByRating = false;
            activity.sortByDate = false;
            activity.filterApplied = false;
            activity.scrollListener.reset();
            activity.reloading = true;
            activity.lastDocument = null;
            activity.conatainerNoData.setVisibility(View.GONE);
            activity.loadCategoryItems(activity.categoryId, activity.lastDocument);
        } else if (activity.brandId != null) {
            activity.minPrice = 1;
            activity.maxPrice = 1000;
            activity.items.clear();
            activity.selectedBrands.clear();
            activity.selectedCategories.clear();
            activity.sortAscending = false;
            activity.sortDescending = false;
            activity.sortByRating = false;
            activity.sortByDate = false;
            activity.filterApplied = false;
            activity.scrollListener.reset();
            activity.reloading = true;
            activity.lastDocument = null;
            activity.conatainerNoData.setVisibility(View.GONE);
            activity.loadBrandItems(activity.brandId, activity.lastDocument);
        }
    }
}
