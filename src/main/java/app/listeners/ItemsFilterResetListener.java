/*
 * Resets every filter and sort option on ItemsActivity from its filter dialog and reloads the
 * first page. Category mode takes priority over brand mode, and with neither model set the click
 * only dismisses the dialog.
 */
package app.listeners;

import android.view.View;

import e.g.a.c.f.b_2;
import qa.wellcare.online.ItemsActivity;

/**
 * View.OnClickListener for reset button in filter dialog in ItemsActivity
 */
public final class ItemsFilterResetListener implements View.OnClickListener {

    public final ItemsActivity activity;
    public final b_2 dialog;

    public ItemsFilterResetListener(ItemsActivity activity, b_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ItemsActivity activity = this.activity;
        dialog.dismiss();

        // categoryModel is checked first, so when both models are set the reload is by category.
        if (activity.categoryModel != null) {
            // The price range returns to its defaults of 1 to 1000, and all four sort flags and
            // isPriceFiltered are cleared.
            activity.minPrice = 1;
            activity.maxPrice = 1000;
            activity.itemList.clear();
            activity.selectedBrands.clear();
            activity.selectedFilters.clear();
            activity.isSortPriceLow = false;
            activity.isSortPriceHigh = false;
            activity.isSortNameAsc = false;
            activity.isSortNameDesc = false;
            activity.isPriceFiltered = false;
            // The scroll listener state is reset along with isFirstPage and lastVisible, so
            // loading starts again from the first page instead of continuing an earlier one.
            activity.scrollListener.resetState();

            activity.isFirstPage = true;
            activity.lastVisible = null;

            // The no-data view is hidden before the reload, so a stale empty state does not stay
            // on screen while loading.
            activity.conatainerNoData.setVisibility(View.GONE);

            activity.loadCategoryItems(activity.categoryModel, activity.lastVisible);

        } else if (activity.brandModel != null) {
            activity.minPrice = 1;
            activity.maxPrice = 1000;
            activity.itemList.clear();
            activity.selectedBrands.clear();
            activity.selectedFilters.clear();
            activity.isSortPriceLow = false;
            activity.isSortPriceHigh = false;
            activity.isSortNameAsc = false;
            activity.isSortNameDesc = false;
            activity.isPriceFiltered = false;
            activity.scrollListener.resetState();

            activity.isFirstPage = true;
            activity.lastVisible = null;

            activity.conatainerNoData.setVisibility(View.GONE);

            activity.loadBrandItems(activity.brandModel, activity.lastVisible);
        }

    }
}
