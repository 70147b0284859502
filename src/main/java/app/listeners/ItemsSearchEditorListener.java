package app.listeners;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import qa.wellcare.online.ItemsActivity;

public final class ItemsSearchEditorListener implements TextView.OnEditorActionListener {

    public final ItemsActivity activity;

    public ItemsSearchEditorListener(ItemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean handled = false;
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ((InputMethodManager) this.activity.getSystemService("input_method"))
                    .hideSoftInputFromWindow(this.activity.action_search.getWindowToken(), 0);
            if (e.a.a.a.a.m(this.activity.action_search) > 0) {
                this.activity.clear.setVisibility(View.VISIBLE);
            }
            this.activity.searchText = this.activity.action_search.getText().toString();
            if (this.activity.brandId != null) {
                this.activity.progressBar.setVisibility(View.VISIBLE);
                this.activity.searchItems.clear();
                this.activity.filteredItems.clear();
                this.activity.items.clear();
                this.activity.loadBrandItems(this.activity.brandId, null);
            } else if (this.activity.categoryId != null) {
                this.activity.progressBar.setVisibility(View.VISIBLE);
                this.activity.searchItems.clear();
                this.activity.filteredItems.clear();
                this.activity.items.clear();
                this.activity.loadCategoryItems(this.activity.categoryId, null);
            }
            handled = true;
        }
        return handled;
    }
}
