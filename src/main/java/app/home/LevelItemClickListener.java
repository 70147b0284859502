package app.home;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

import app.format.RecyclerClickListener;
import app.model.Category;

import qa.wellcare.online.ChildCatActivity;
import qa.wellcare.online.ItemsActivity;
import qa.wellcare.online.R;
import qa.wellcare.online.fragments.SubChildCategoryFragment;

/**
 * At level 1, a click opens a level-2 SubChildCategoryFragment in R.id.container. At other levels
 * it opens ItemsActivity with the clicked category.
 */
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
            // At level 1, outside ChildCatActivity, a click does nothing.
            if (fragment.f() instanceof ChildCatActivity) {
                ChildCatActivity context = (ChildCatActivity) fragment.f();
                Category parent = fragment.categories.get(position);
                c.b.c.a actionBar = context.z();
                // Throws if the activity has no action bar, before any title or fragment change.
                Objects.requireNonNull(actionBar);
                actionBar.r(parent.getDisplayLabel());
                // From here the local fragment, the new level-2 one, shadows the field.
                SubChildCategoryFragment fragment = SubChildCategoryFragment.newInstance(parent, 2);
                c.m.b.r manager = context.u();
                c.m.b.a transaction = new c.m.b.a(manager);
                transaction.e(R.id.container, fragment, null, 1);
                transaction.c("LEVEL2");
                transaction.d();
            }
        } else {
            Intent intent = new Intent(this.view.getContext(), ItemsActivity.class);
            // Category must be Serializable or Parcelable to go into the Intent.
            intent.putExtra("leafCatLevel", fragment.categories.get(position));
            fragment.t0(intent, null);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
