/*
 * Clears every filter and sort flag on the items screen and reloads the first page of items. It
 * reloads either the leaf category or the brand the screen was opened for. The reset resets paging
 * (isLastPage, lastDocument) and marks loading before the load call.
 */
package app.listeners;

import android.view.View;

import qa.wellcare.online.ItemsActivity;

public final class FilterResetClickListener implements View.OnClickListener {

    public final ItemsActivity activity;
    public final e.g.a.c.f.b_2 dialog;

    public FilterResetClickListener(ItemsActivity activity, e.g.a.c.f.b_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is dismissed first, so it closes even when neither a category nor a brand is
        // set and nothing reloads.
        dialog.dismiss();
        // A leaf category takes priority: when both leafCategory and brand are set, only the
        // category items are reloaded.
        if (activity.leafCategory != null) {
            activity.items.clear();
            activity.selectedFilters.clear();
            activity.selectedFilterIds.clear();
            activity.brandFilterApplied = false;
            activity.categoryFilterApplied = false;
            activity.priceFilterApplied = false;
            activity.sortApplied = false;
            activity.isLastPage = false;
            activity.loadingIndicator.startLoading();
            activity.isLoading = true;
            // A null lastDocument makes the load start from the first page rather than after the
            // previous cursor.
            activity.lastDocument = null;
            activity.conatainerNoData.setVisibility(View.GONE);
            activity.loadCategoryItems(activity.leafCategory, activity.lastDocument);
        } else if (activity.brand != null) {
            activity.items.clear();
            activity.selectedFilters.clear();
            activity.selectedFilterIds.clear();
            activity.brandFilterApplied = false;
            activity.categoryFilterApplied = false;
            activity.priceFilterApplied = false;
            activity.sortApplied = false;
            activity.isLastPage = false;
            activity.loadingIndicator.startLoading();
            activity.isLoading = true;
            activity.lastDocument = null;
            activity.conatainerNoData.setVisibility(View.GONE);
            activity.loadBrandItems(activity.brand, activity.lastDocument);
        }
    }
}
