/*
 * Feeds a RecyclerView with one cell per Manufacturer in the brands list, showing either a loaded
 * image or the plain name. onCreateViewHolder inflates brand_layout and wraps it in a
 * BrandViewHolder whose views ButterKnife binds. onBindViewHolder then fills that holder for one
 * position. The list is held by reference, so changes to it show only after the caller notifies
 * the adapter.
 */
package qa.wellcare.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.firebase.storage.FirebaseStorage;

import java.util.List;

import app.model.Manufacturer;

import qa.wellcare.online.R;

public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.BrandViewHolder> {

    /**
     * Not copied: getItemCount and every bind read this list live, so it must not be null.
     */
    public List<Manufacturer> brands;
    public Context context;
    public FirebaseStorage configHelper;

    public BrandAdapter(List<Manufacturer> brands, Context context) {
        this.brands = brands;
        this.context = context;
        configHelper = FirebaseStorage.getInstance();
        configHelper.getReference();
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    @Override
    public void onBindViewHolder(final BrandViewHolder holder, final int position) {
        // show the brand image when a usable path exists, otherwise the brand name
        if (brands.get(position).nameArabic != null && brands.get(position).nameArabic.length() > 0 && !brands.get(position).nameArabic.endsWith("/")) {
            // The image branch loads nameArabic itself as the path. A value ending in "/" is taken
            // as having no file name and falls to the text branch.
            Glide.with(context).load(brands.get(position).nameArabic).placeholder(R.drawable.noimg).into(holder.brandImage);
            // Both branches set the visibility of both views because holders are recycled: a
            // holder last used for a name must have its text hidden again, and the other way
            // round.
            holder.brandImage.setVisibility(View.VISIBLE);
            holder.brandName.setVisibility(View.GONE);
        } else {
            holder.brandName.setText(brands.get(position).name);
            holder.brandName.setVisibility(View.VISIBLE);
            holder.brandImage.setVisibility(View.GONE);
        }
    }

    @Override
    public BrandViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // infalte the item Layout
        View v = LayoutInflater.from(context).inflate(R.layout.brand_layout, parent, false);
        return new BrandViewHolder(v);
    }

    public static class BrandViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.brandImage)
        public AppCompatImageView brandImage;
        @BindView(R.id.brandName)
        public TextView brandName;

        public BrandViewHolder(View itemView) {
            super(itemView);
            // Binding must finish before onBindViewHolder touches brandImage or brandName, which
            // stay null until ButterKnife assigns them.
            ButterKnife.bind(this, itemView);
        }

    }
}
