/*
 * Runs a search when the keyboard's search action fires: it resets SearchActivity's results,
 * re-subscribes live Firestore queries for matching categories and manufacturers, and starts the
 * item search from the first page. Earlier category and brand subscriptions are removed before new
 * ones are added, so only the latest search feeds the lists.
 */
package app.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.view.View;

import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;

import app.util.Helpers;
import qa.wellcare.online.SearchActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchActivity activity;
    /**
     * Live subscription of the previous search, kept so it can be removed before the next query
     * attaches; null until the first search.
     */
    private ListenerRegistration categoryRegistration;
    private ListenerRegistration brandRegistration;

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        SearchActivity activity = this.activity;
        // 3 is the IME "search" action.
        if (actionId == 3) {
            activity.conatainerNoData.setVisibility(View.GONE);
            activity.progressBar.setVisibility(View.VISIBLE);
            // "input_method" is the value of Context.INPUT_METHOD_SERVICE; the keyboard is hidden
            // using the search field's window token.
            InputMethodManager inputManager = (InputMethodManager)activity.getSystemService("input_method");
            inputManager.hideSoftInputFromWindow(activity.action_search.getWindowToken(), 0);
            if (Helpers.textLength(activity.action_search) > 0) {
                activity.clear.setVisibility(View.VISIBLE);
            }

            // A null cursor makes searchItems fetch the first page.
            activity.lastDocument = null;
            activity.noItemsView.setVisibility(View.GONE);
            activity.filteredItems.clear();
            activity.brands.clear();
            activity.categories.clear();
            activity.searchQuery = activity.action_search.getText().toString();
            String categoryText = activity.action_search.getText().toString();
            activity.categories.clear();
            // Text of two or more non-blank characters filters on searchArray with the lowercased
            // text, spaces turned to hyphens: "Baby Care" becomes "baby-care". Shorter text, such
            // as " a", matches every online category. Trim is used only for the length test.
            Query query = (categoryText.trim().length() >= 2 ? activity.firestore.collection("categories").whereEqualTo("isOnline", Boolean.TRUE).whereArrayContains("searchArray", categoryText.toLowerCase().replaceAll(" ", "-")) : activity.firestore.collection("categories").whereEqualTo("isOnline", Boolean.TRUE));
            if (this.categoryRegistration != null) {
                this.categoryRegistration.remove();
            }
            this.categoryRegistration = query.addSnapshotListener(new SearchCategoriesCallback(activity));
            String brandText = activity.action_search.getText().toString();
            activity.brands.clear();
            query = (brandText.trim().length() >= 2 ? activity.firestore.collection("manufacturer").whereEqualTo("isOnline", Boolean.TRUE).whereArrayContains("searchArray", brandText.toLowerCase().replaceAll(" ", "-")) : activity.firestore.collection("manufacturer").whereEqualTo("isOnline", Boolean.TRUE));
            if (this.brandRegistration != null) {
                this.brandRegistration.remove();
            }
            this.brandRegistration = query.addSnapshotListener(new BrandLoadListener2(activity));
            activity.searchItems(activity.action_search.getText().toString(), activity.lastDocument);
            // Returning true consumes the search action; any other action returns false and falls
            // through to default handling.
            return true;
        } else {
            return false;
        }
    }

    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

}
