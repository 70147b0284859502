/*
 * Toggles a list open or closed on click and swaps the icon between remove and add to match; the
 * container view only supplies the Context used to load the drawables.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import qa.wellcare.online.R;

public final class ExpandToggleListener implements View.OnClickListener {
    public final AppCompatImageView icon;
    public final RecyclerView list;
    public final View container;

    public ExpandToggleListener(RecyclerView recyclerView , AppCompatImageView appCompatImageView , View view){
        list = recyclerView;
        icon = appCompatImageView;
        container = view;
    }

    @Override
    public final void onClick(View view){
        // Visibility 8 is View.GONE, and only GONE counts as collapsed, so an INVISIBLE list is
        // treated as expanded and is hidden on the next tap.
        RecyclerView recyclerView = list;
        AppCompatImageView appCompatImageView = icon;
        View containerView = container;
        // Expands or collapses the list and swaps the icon accordingly
        if (recyclerView.getVisibility() == 8) {
            appCompatImageView.setImageDrawable(containerView.getContext().getDrawable(R.drawable.ic_remove));
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            appCompatImageView.setImageDrawable(containerView.getContext().getDrawable(R.drawable.ic_add));
            recyclerView.setVisibility(View.GONE);
        }
    }
}
