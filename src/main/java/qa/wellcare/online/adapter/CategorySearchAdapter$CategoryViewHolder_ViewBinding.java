/*
 * Sets a CategoryViewHolder's only field, categoryName, from the category_view_search row. It
 * looks the view up by the categoryName resource id and keeps no state of its own.
 */
package qa.wellcare.online.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import d.b.c_2;

import qa.wellcare.online.R;

public class CategorySearchAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
    public CategorySearchAdapter$CategoryViewHolder_ViewBinding(CategorySearchAdapter.CategoryViewHolder target, View source) {
        target.categoryName = c_2.a(c_2.b(source, R.id.categoryName, "field 'categoryName'"), R.id.categoryName, "field 'categoryName'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
