/*
 * Shows ItemAttribute entries as review rows. onCreateViewHolder inflates review_view into a
 * ReviewViewHolder, and onBindViewHolder writes the entry's name as the subject, its value as the
 * review text and its sortOrder as the rating.
 */
package qa.wellcare.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import app.model.ItemAttribute;

public class ReviewAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<ItemAttribute> reviews;
    
    public ReviewAdapter(Context context, List<ItemAttribute> attributeList) {
        this.context = context;
        this.reviews = attributeList;
    }
    
    @Override
    public int getItemCount() {
        // The list is held as given, so it must be set before the RecyclerView asks for a count.
        return reviews.size();
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ReviewViewHolder viewHolder = (ReviewViewHolder) holder;
        viewHolder.subject.setText(reviews.get(position).name);
        viewHolder.review.setText(reviews.get(position).value);
        // sortOrder is concatenated with "" to get a string, e.g. 4 gives "4", so it is not taken
        // as a string resource id by setText.
        viewHolder.rating.setText(reviews.get(position).sortOrder + "");
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(qa.wellcare.online.R.layout.review_view, parent, false);
        return new ReviewViewHolder(view);
    }
    
    public static class ReviewViewHolder extends RecyclerView.ViewHolder {
        
        @BindView(qa.wellcare.online.R.id.subject)
        public TextView subject;
        
        @BindView(qa.wellcare.online.R.id.review)
        public TextView review;
        
        @BindView(qa.wellcare.online.R.id.rating)
        public TextView rating;
        
        public ReviewViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Holders are never reused for another position, so each row keeps its own views at
            // the cost of a new inflation per row.
            setIsRecyclable(false);
        }
    }
}
