/*
 * Shows one row per filter group, each with a title, a toggle icon and a nested list of its
 * options. Layout setup and the toggle listener are attached once when a holder is created.
 * Binding sets the title and gives the nested list a new AdvancedSubFilterAdapter over that
 * group's options. The filters list is kept by reference from the caller.
 */
package qa.wellcare.online.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.utils.AppUtils;

import java.util.List;

import app.listeners2.FilterToggleClickListener;
import app.model.Basket;

import qa.wellcare.online.R;

public class AdvancedFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Basket> filters;
    public Context context;

    public AdvancedFilterAdapter(Context context, List<Basket> filters) {
        this.context = context;
        this.filters = filters;
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    public static class AdvancedFilterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.addFilter)
        public AppCompatImageView addFilter;
        @BindView(R.id.filterSubtitleView)
        public RecyclerView filterSubtitleView;

        public AdvancedFilterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The nested list's layout manager is set once per holder, so rebinding only has to
            // swap the adapter.
            filterSubtitleView.setHasFixedSize(true);
            filterSubtitleView.setLayoutManager(new LinearLayoutManager(view.getContext()));
            // The toggle listener gets the holder and its root view so it can act on that row's
            // views.
            addFilter.setOnClickListener(new FilterToggleClickListener(this, view));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AdvancedFilterViewHolder advancedFilterViewHolder = (AdvancedFilterViewHolder)holder;

        // The key is lowercased and then capitalized, so the title's casing does not depend on how
        // the key was stored.
        advancedFilterViewHolder.title.setText(AppUtils.capitalizeSentence(AppUtils.toLowerCaseOrNull(filters.get(position).key)));
        if(filters.get(position).options != null && filters.get(position).options.size() > 0) {
            // A new sub-adapter is made on every bind, so a recycled row shows the options of its
            // current group only.
            AdvancedSubFilterAdapter adapter = new AdvancedSubFilterAdapter(context, filters.get(position).options);
            advancedFilterViewHolder.filterSubtitleView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } else {
            // A group with null or no options gets a null adapter, which clears options left over
            // from a recycled row.
            advancedFilterViewHolder.filterSubtitleView.setAdapter(null);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.filter_title_view, viewGroup, false);

        return new AdvancedFilterViewHolder(view);
    }
}
