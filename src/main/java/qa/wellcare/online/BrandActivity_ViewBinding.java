/*
 * Looks up BrandActivity's grid, toolbar and progress bar by id and casts each to its field type;
 * a missing or mistyped view throws at bind time. No click handlers are bound here.
 */
package qa.wellcare.online;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the views of BrandActivity.
 */
public class BrandActivity_ViewBinding implements Unbinder {
    public BrandActivity_ViewBinding(BrandActivity target, View source) {

        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.topBrandsView, "field 'recyclerView'"), R.id.topBrandsView, "field 'recyclerView'", RecyclerView.class);
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
    }
}
