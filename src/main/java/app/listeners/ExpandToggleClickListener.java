/*
 * Expands or collapses a RecyclerView section when clicked. It swaps the toggle icon between a
 * remove glyph when open and an add glyph when closed. The drawables are loaded through the
 * header's context.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import qa.wellcare.online.R;

public final class ExpandToggleClickListener implements View.OnClickListener {

    public final RecyclerView recyclerView;
    public final AppCompatImageView toggleIcon;
    public final View header;

    public ExpandToggleClickListener(RecyclerView recyclerView, AppCompatImageView toggleIcon, View header) {
        this.recyclerView = recyclerView;
        this.toggleIcon = toggleIcon;
        this.header = header;
    }

    @Override
    public final void onClick(View v) {
        // Only GONE counts as collapsed: a list that is INVISIBLE is treated as open and gets
        // hidden.
        if (recyclerView.getVisibility() == View.GONE) {
            // Opening shows the remove icon, so the icon always offers the opposite action.
            toggleIcon.setImageDrawable(ContextCompat.getDrawable(header.getContext(), R.drawable.ic_remove));
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            toggleIcon.setImageDrawable(ContextCompat.getDrawable(header.getContext(), R.drawable.ic_add));
            recyclerView.setVisibility(View.GONE);
        }
    }
}
