/*
 * Lists Brand entries as insurance rows in a RecyclerView, one row per entry. Each row shows the
 * brand name and a marker that is visible only when featured is true. onCreateViewHolder inflates
 * insurance_view into an InsuranceViewHolder whose fields are filled when it is built, and
 * onBindViewHolder then reads the entry at the same position. The constructor takes the list
 * before the context, and the list is kept by reference.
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

import app.model.Brand;

import qa.wellcare.online.R;

/**
 * @see #onCreateViewHolder(ViewGroup parent, int viewType)
 **/

public class InsuranceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<Brand> insurances;

    public InsuranceAdapter(List<Brand> insurances, Context context) {

        this.insurances = insurances;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        // The list must be non-null; an empty list shows no rows.
        return insurances.size();
    }

    public static class InsuranceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.insuranceName)
        public TextView insuranceName;

        @BindView(R.id.selected)
        public ImageView selected;

        public InsuranceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Kept out of the recycle pool, so each bind writes into freshly inflated views rather
            // than another row's.
            setIsRecyclable(false);

        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ((InsuranceViewHolder) holder).insuranceName.setText(insurances.get(position).name);
        ((InsuranceViewHolder) holder).selected.setVisibility(insurances.get(position).featured ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.insurance_view, parent, false);
        return new InsuranceViewHolder(view);
    }

}
