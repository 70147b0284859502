/*
 * Fills the single titleCheckBox field of an AdvancedSubFilterViewHolder from its row view,
 * failing if the view is missing or not a CheckBox.
 */
package qa.wellcare.online.adapter;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qa.wellcare.online.R;

public class AdvancedSubFilterAdapter$AdvancedSubFilterViewHolder_ViewBinding implements Unbinder {
  /**
   * Called with a row inflated from filter_sub_title_view.
   */
  public AdvancedSubFilterAdapter$AdvancedSubFilterViewHolder_ViewBinding(
      AdvancedSubFilterAdapter.AdvancedSubFilterViewHolder target, View source) {
    target.titleCheckBox = Utils.castView(Utils.findRequiredView(source, R.id.titleCheckBox, "field 'titleCheckBox'"),
        R.id.titleCheckBox, "field 'titleCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
  }
}
