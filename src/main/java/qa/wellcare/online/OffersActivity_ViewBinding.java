/*
 * Fills the six view fields of OffersActivity from a root view. Each assignment passes a view id,
 * a label naming the field and the expected view class to nested c_2 calls, and stores the result
 * on the target. unbind does nothing.
 */
package qa.wellcare.online;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import d.b.c_2;

public class OffersActivity_ViewBinding implements Unbinder {
  public OffersActivity_ViewBinding(OffersActivity target, View source) {
    target.toolbar = c_2.a(c_2.b(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = c_2.a(c_2.b(source, R.id.offerItemView, "field 'recyclerView'"), R.id.offerItemView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = c_2.a(c_2.b(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    // This field is looked up with the progress_container id and the ProgressBar class, while
    // progressBar uses progress_bar.
    target.item_progress_bar_view = c_2.a(c_2.b(source, R.id.progress_container, "field 'item_progress_bar_view'"), R.id.progress_container, "field 'item_progress_bar_view'", ProgressBar.class);
    target.conatainerNoData = c_2.a(c_2.b(source, R.id.container_nodata, "field 'conatainerNoData'"), R.id.container_nodata, "field 'conatainerNoData'", RelativeLayout.class);
    target.imgNoData = c_2.a(c_2.b(source, R.id.img_nodata, "field 'imgNoData'"), R.id.img_nodata, "field 'imgNoData'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
  }
}
