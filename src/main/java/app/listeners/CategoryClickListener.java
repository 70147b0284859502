/*
 * Opens the next screen for a tapped category in CategoryWiseActivity. With categoryType 1, it
 * starts ChildCatActivity with the category under the key parentCatModel. With any other type, it
 * starts ItemsActivity with the category under leafCatLevel. The tapped position is an index into
 * the activity's categoryList.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.format.RecyclerClickListener;
import qa.wellcare.online.CategoryWiseActivity;
import qa.wellcare.online.ChildCatActivity;
import qa.wellcare.online.ItemsActivity;

public class CategoryClickListener implements RecyclerClickListener.ItemClickListener {
    public final CategoryWiseActivity activity;

    public CategoryClickListener(CategoryWiseActivity categoryWiseActivity) {
        this.activity = categoryWiseActivity;
    }

    @Override
    public void onItemClick(View view, int i) {
        // Any exception, including a position outside categoryList, is only printed, and the tap
        // opens nothing.
        if (this.activity.categoryType == 1) {
            try {
                Intent intent = new Intent(this.activity, ChildCatActivity.class);
                intent.putExtra("parentCatModel", this.activity.categoryList.get(i));
                this.activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Intent intent = new Intent(this.activity, ItemsActivity.class);
                intent.putExtra("leafCatLevel", this.activity.categoryList.get(i));
                this.activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Long presses do nothing.
     */
    @Override
    public void onItemLongClick(View view, int i) {
    }
}
