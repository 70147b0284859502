/*
 * Lists categories as plain text rows for category search, one row per Category.
 * onCreateViewHolder inflates category_view_search into a CategoryViewHolder, whose ButterKnife
 * binding supplies categoryName. onBindViewHolder writes that category's display label into it. No
 * images or click handling are involved.
 */
package qa.wellcare.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import app.model.Category;

import qa.wellcare.online.R;

/**
 * class for category search view
*/
public class CategorySearchAdapter extends RecyclerView.Adapter<CategorySearchAdapter.CategoryViewHolder> {

    /**
     * Held by reference and read on every bind; after changing it the caller must notify the
     * adapter.
     */
    public List<Category> categories;
    public Context context;

    public CategorySearchAdapter(List<Category> categories,Context context) {
        this.categories = categories;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, final int position) {
        // trim strips leading and trailing whitespace from the label; getDisplayLabel must not
        // return null, or this throws.
        holder.categoryName.setText(categories.get(position).getDisplayLabel().trim());
    }

    @Override
    public CategorySearchAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.category_view_search, parent, false);
        return new CategorySearchAdapter.CategoryViewHolder(v);
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.categoryName)
        public TextView categoryName;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills categoryName before any bind writes to it.
            ButterKnife.bind(this, itemView);
        }
    }
}
