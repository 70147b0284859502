/*
 * Shows a list of filter options as checkboxes. Each label is lowercased and then capitalized by
 * AppUtils. The checked state comes from each Option's selected flag, and every change goes to an
 * AdvancedSubFilterCheckListener built with this adapter and the row position.
 */
package qa.wellcare.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.utils.AppUtils;

import java.util.List;

import app.listeners2.AdvancedSubFilterCheckListener;
import app.model.Option;

import qa.wellcare.online.R;

public class AdvancedSubFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read on every bind; the constructor keeps this reference, so the list must not be null when
     * the RecyclerView asks for a count.
     */
    public List<Option> subFilters;
    public Context context;

    public AdvancedSubFilterAdapter(Context context, List<Option> subFilters) {
        this.context = context;
        this.subFilters = subFilters;
    }

    @Override
    public int getItemCount() {
        return subFilters.size();
    }

    /**
     * ButterKnife binds titleCheckBox from the inflated row.
     */
    public static class AdvancedSubFilterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.titleCheckBox)
        public CheckBox titleCheckBox;

        public AdvancedSubFilterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AdvancedSubFilterViewHolder advancedSubFilterViewHolder = (AdvancedSubFilterViewHolder)holder;
        advancedSubFilterViewHolder.titleCheckBox.setText(AppUtils.capitalizeSentence(AppUtils.toLowerCaseOrNull(subFilters.get(position).label)));
        // A recycled holder still has the listener for its old position, so it is cleared before
        // setChecked; otherwise setting the state would send a change for that old row.
        advancedSubFilterViewHolder.titleCheckBox.setOnCheckedChangeListener(null);
        advancedSubFilterViewHolder.titleCheckBox.setChecked(subFilters.get(position).selected);
        // A new listener is attached for this position after the state is set, so only user taps
        // reach it.
        advancedSubFilterViewHolder.titleCheckBox.setOnCheckedChangeListener(new AdvancedSubFilterCheckListener(this, position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself; the parent is
        // passed only so the layout params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.filter_sub_title_view, viewGroup, false);

        return new AdvancedSubFilterViewHolder(view);
    }
}
