/*
 * Handles taps in a category list shown by SubChildCategoryFragment. At level 1 inside a
 * ChildCatActivity, the tapped category becomes the action bar title and opens a level-2 fragment
 * added over the container. At any other level the tap opens ItemsActivity for that category. Long
 * presses do nothing.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Objects;

import app.format.RecyclerClickListener;
import app.model.Category;

import qa.wellcare.online.ChildCatActivity;
import qa.wellcare.online.ItemsActivity;
import qa.wellcare.online.R;
import qa.wellcare.online.fragments.SubChildCategoryFragment;

public class LevelItemClickListener implements RecyclerClickListener.ItemClickListener {
    public final SubChildCategoryFragment fragment;
    public final View view;

    public LevelItemClickListener(SubChildCategoryFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (fragment.level == 1) {
            // A level-1 tap in any other host activity is ignored.
            if (fragment.getActivity() instanceof ChildCatActivity) {
                ChildCatActivity context = (ChildCatActivity) fragment.getActivity();
                Category parent = fragment.categories.get(position);
                ActionBar actionBar = context.getSupportActionBar();
                // Throws if the activity has no support action bar, before any fragment is added.
                Objects.requireNonNull(actionBar);
                actionBar.setTitle(parent.getDisplayLabel());
                // This local shadows the field; the category was read from the field's list
                // beforehand.
                SubChildCategoryFragment fragment = SubChildCategoryFragment.newInstance(parent, 2);
                FragmentManager manager = context.getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(R.id.container, fragment, null);
                transaction.addToBackStack("LEVEL2");
                transaction.commit();
            }
        } else {
            // The Intent uses the context of the view given to the constructor, not the tapped
            // row.
            Intent intent = new Intent(this.view.getContext(), ItemsActivity.class);
            intent.putExtra("leafCatLevel", fragment.categories.get(position));
            fragment.startActivity(intent, null);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
