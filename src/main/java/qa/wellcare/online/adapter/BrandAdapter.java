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

import e.d.a.h_2;
import e.g.c.d0.s;

import java.util.List;

import app.model.Manufacturer;

import qa.wellcare.online.R;

/**
 * Binds each manufacturer to a row that shows either its image or its name, never both.
 */
public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.BrandViewHolder> {

    public List<Manufacturer> brands;
    public Context context;
    public s configHelper;

    /**
     * The list is kept by reference, not copied, so later changes by the caller only show after a
     * notify call.
     */
    public BrandAdapter(List<Manufacturer> brands, Context context) {
        this.brands = brands;
        this.context = context;
        configHelper = s.a();
        configHelper.c();
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }

    @Override
    public void onBindViewHolder(final BrandViewHolder holder, final int position) {
        // show the brand image when a usable path exists, otherwise the brand name
        if (brands.get(position).nameArabic != null && brands.get(position).nameArabic.length() > 0 && !brands.get(position).nameArabic.endsWith("/")) {
            ((h_2) e.d.a.c_2.e(context).s(brands.get(position).nameArabic).g(R.drawable.noimg)).D(holder.brandImage);
            // Both visibilities are set in each branch because holders are recycled; skipping one
            // would leave the previous row's view showing.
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
            ButterKnife.bind(this, itemView);
        }

    }
}
