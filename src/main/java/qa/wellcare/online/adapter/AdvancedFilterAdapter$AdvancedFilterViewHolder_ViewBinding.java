/*
 * Fills the title, toggle icon and nested list fields of an AdvancedFilterViewHolder from its row
 * view, failing if any is missing or of the wrong type.
 */
package qa.wellcare.online.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qa.wellcare.online.R;

public class AdvancedFilterAdapter$AdvancedFilterViewHolder_ViewBinding implements Unbinder {
  /**
   * The nested RecyclerView is bound here and set up later in the holder's own constructor.
   */
  public AdvancedFilterAdapter$AdvancedFilterViewHolder_ViewBinding(
      AdvancedFilterAdapter.AdvancedFilterViewHolder target, View source) {
    target.title = Utils.castView(Utils.findRequiredView(source, R.id.title, "field 'title'"),
        R.id.title, "field 'title'", TextView.class);
    target.addFilter = Utils.castView(Utils.findRequiredView(source, R.id.addFilter, "field 'addFilter'"),
        R.id.addFilter, "field 'addFilter'", AppCompatImageView.class);
    target.filterSubtitleView = Utils.castView(Utils.findRequiredView(source, R.id.filterSubtitleView, "field 'filterSubtitleView'"),
        R.id.filterSubtitleView, "field 'filterSubtitleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
