/*
 * Fills the toolbar, grid and progress bar fields of a CategoryWiseActivity from a view hierarchy,
 * and clears them again on unbind. The constructor looks each view up by id and casts it, failing
 * if a view is absent or of the wrong type. unbind nulls the fields and may be called only once.
 */
package qa.wellcare.online;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CategoryWiseActivity_ViewBinding implements Unbinder {
    private CategoryWiseActivity target;

    public CategoryWiseActivity_ViewBinding(CategoryWiseActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.parentCateView, "field 'recyclerView'"), R.id.parentCateView, "field 'recyclerView'", RecyclerView.class);
        target.progress_bar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'"), R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        CategoryWiseActivity target = this.target;
        // The first unbind sets target to null, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.progress_bar = null;
    }
}
