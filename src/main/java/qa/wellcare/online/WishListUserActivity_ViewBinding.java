/*
 * Fills the three @BindView fields of WishListUserActivity from the given root view, looking up
 * each view by its ID.
 */
package qa.wellcare.online;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WishListUserActivity_ViewBinding implements Unbinder {
  public WishListUserActivity_ViewBinding(WishListUserActivity target, View source) {
    // findRequiredView fails when the ID is missing from the layout, and castView fails when the
    // view is not the declared type, so a mismatched layout fails at bind time.
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.wishListView, "field 'recyclerView'"),
        R.id.wishListView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"),
        R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
        R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  /**
   * unbind does nothing, so the activity keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
