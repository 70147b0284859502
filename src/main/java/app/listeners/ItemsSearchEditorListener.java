/*
 * Runs a search on the items screen when the keyboard's search action fires. It hides the
 * keyboard, stores the text in searchQuery, then clears the shown items and reloads from the start
 * for the current manufacturer or category.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.util.Helpers;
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
            // The clear button is only made visible for non-empty text; it is never hidden here,
            // and an empty query still runs.
            if (Helpers.textLength(this.activity.action_search) > 0) {
                this.activity.clear.setVisibility(View.VISIBLE);
            }
            this.activity.searchQuery = this.activity.action_search.getText().toString();
            // Manufacturer is checked first here, unlike the reset listener, which prefers
            // category; null is passed as the paging cursor.
            if (this.activity.manufacturer != null) {
                this.activity.progressBar.setVisibility(View.VISIBLE);
                this.activity.items.clear();
                this.activity.loadItemsByManufacturer(this.activity.manufacturer, null);
            } else if (this.activity.category != null) {
                this.activity.progressBar.setVisibility(View.VISIBLE);
                this.activity.items.clear();
                this.activity.loadItemsByCategory(this.activity.category, null);
            }
            // The action counts as handled even when neither manufacturer nor category is set and
            // nothing loads.
            handled = true;
        }
        return handled;
    }
}
