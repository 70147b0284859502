/*
 * Routes a tapped category from the search screen by its level. Level 2 categories open
 * ItemsActivity with the "leafCatLevel" extra. Every other level opens ChildCatActivity with
 * "parentCatModel", so the user drills down until a leaf is reached.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.format.RecyclerClickListener;
import qa.wellcare.online.ChildCatActivity;
import qa.wellcare.online.ItemsActivity;
import qa.wellcare.online.SearchActivity;

public class SearchCategoryClickListener implements RecyclerClickListener.ItemClickListener {

    public final SearchActivity activity;

    public SearchCategoryClickListener(SearchActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // For example, a level 1 category opens the child list, while level 2 shows its items.
        if (activity.categories.get(position).level == 2) {
            try {
                Intent intent = new Intent(activity, ItemsActivity.class);
                intent.putExtra("leafCatLevel", activity.categories.get(position));
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Intent intent = new Intent(activity, ChildCatActivity.class);
                intent.putExtra("parentCatModel", activity.categories.get(position));
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Long presses are not handled.
     */
    @Override
    public void onItemLongClick(View view, int position) {

    }
}
