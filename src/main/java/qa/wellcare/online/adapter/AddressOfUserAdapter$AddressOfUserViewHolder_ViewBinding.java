/*
 * Fills the five @BindView fields of an AddressOfUserViewHolder from its row view, checking that
 * each view exists and has the expected type.
 */
package qa.wellcare.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qa.wellcare.online.R;

public class AddressOfUserAdapter$AddressOfUserViewHolder_ViewBinding implements Unbinder {
  /**
   * Called with the row inflated from address_loggeduser; each field name string is used only in
   * the failure message when a lookup or cast fails.
   */
  public AddressOfUserAdapter$AddressOfUserViewHolder_ViewBinding(
      AddressOfUserAdapter.AddressOfUserViewHolder target, View source) {
    target.userName = Utils.castView(Utils.findRequiredView(source, R.id.userName, "field 'userName'"),
        R.id.userName, "field 'userName'", TextView.class);
    target.mobileNumber = Utils.castView(Utils.findRequiredView(source, R.id.mobileNumber, "field 'mobileNumber'"),
        R.id.mobileNumber, "field 'mobileNumber'", TextView.class);
    target.userArea = Utils.castView(Utils.findRequiredView(source, R.id.userArea, "field 'userArea'"),
        R.id.userArea, "field 'userArea'", TextView.class);
    target.userLandmark = Utils.castView(Utils.findRequiredView(source, R.id.userLandmark, "field 'userLandmark'"),
        R.id.userLandmark, "field 'userLandmark'", TextView.class);
    target.selectAddress = Utils.castView(Utils.findRequiredView(source, R.id.selectAddress, "field 'selectAddress'"),
        R.id.selectAddress, "field 'selectAddress'", ImageView.class);
  }

  /**
   * Empty, so the holder's view fields are never cleared.
   */
  @Override
  public void unbind() {
  }
}
