/*
 * Shows a list of Section objects as city rows in a RecyclerView, one row per entry. Each row
 * shows the section title and a marker that appears only when the section's expanded flag is set.
 * onCreateViewHolder inflates city_view into a CityViewHolder whose views are bound in its
 * constructor, and onBindViewHolder fills that holder from the entry at the same position. The
 * list is held by reference, so changes made to it show up on the next bind.
 */
package qa.wellcare.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import app.model.Section;

import qa.wellcare.online.R;

/**
 * @see #onCreateViewHolder(ViewGroup parent, int viewType)
 **/

public class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<Section> cities;

    public CityAdapter(Context context, List<Section> cities) {

        this.context = context;
        this.cities = cities;

    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    public static class CityViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cityName)
        public TextView cityName;

        @BindView(R.id.selected)
        public ImageView selected;

        public CityViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds CityAdapter$CityViewHolder_ViewBinding by class name and runs
            // it, so the fields are set before any bind; renaming the holder breaks that lookup.
            ButterKnife.bind(this, itemView);

            // Holders stay out of the recycle pool, so every row binds into freshly inflated
            // views.
            setIsRecyclable(false);

        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ((CityViewHolder) holder).cityName.setText(cities.get(position).title);
        ((CityViewHolder) holder).selected.setVisibility(cities.get(position).expanded ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.city_view, parent, false);
        return new CityViewHolder(view);
    }


}
