/*
 * Opens ItemsActivity for the brand tapped in the search screen's brand list. The brand is passed
 * under the "brandModel" extra.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.format.RecyclerClickListener;
import qa.wellcare.online.ItemsActivity;
import qa.wellcare.online.SearchActivity;

public class SearchBrandClickListener implements RecyclerClickListener.ItemClickListener {

    public final SearchActivity activity;

    public SearchBrandClickListener(SearchActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Any failure is printed and swallowed, so a bad position or launch error leaves the user
        // on the search screen.
        try {
            Intent intent = new Intent(activity, ItemsActivity.class);
            intent.putExtra("brandModel", activity.brands.get(position));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Long presses do nothing.
     */
    @Override
    public void onItemLongClick(View view, int position) {

    }
}
