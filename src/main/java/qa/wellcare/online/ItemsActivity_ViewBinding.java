/*
 * Binds ItemsActivity's views from the given root. Seven views are looked up by id, cast to their
 * declared types and stored in the activity's public fields. The clear view is also given a click
 * listener that calls the activity's clear method. Every lookup is required, so a missing id or a
 * wrong view type throws at bind time instead of leaving a field null.
 */
package qa.wellcare.online;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ItemsActivity_ViewBinding implements Unbinder {
  public ItemsActivity_ViewBinding(final ItemsActivity target, View source) {
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.LeafCatItemView, "field 'recyclerView'"), R.id.LeafCatItemView, "field 'recyclerView'", RecyclerView.class);
    target.noItems = Utils.castView(Utils.findRequiredView(source, R.id.noItems, "field 'noItems'"), R.id.noItems, "field 'noItems'", TextView.class);
    target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.conatainerNoData = Utils.castView(Utils.findRequiredView(source, R.id.container_nodata, "field 'conatainerNoData'"), R.id.container_nodata, "field 'conatainerNoData'", RelativeLayout.class);
    target.imgNoData = Utils.castView(Utils.findRequiredView(source, R.id.img_nodata, "field 'imgNoData'"), R.id.img_nodata, "field 'imgNoData'", AppCompatImageView.class);
    target.action_search = Utils.castView(Utils.findRequiredView(source, R.id.action_search, "field 'action_search'"), R.id.action_search, "field 'action_search'", EditText.class);
    View view;
    // The clear view is looked up once and used both for the field and for the click handler.
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'clear'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", TextView.class);
    // Debouncing drops rapid repeat taps, so one tap resets the search and reloads only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
