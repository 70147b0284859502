/*
 * Wires InsuranceListActivity's views. It looks up the recycler view and the done button by id in
 * the given root view, casts them into the activity's fields, and routes clicks on done to the
 * activity's onClick. A missing id throws at bind time.
 */
package qa.wellcare.online;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InsuranceListActivity_ViewBinding implements Unbinder {
  public InsuranceListActivity_ViewBinding(final InsuranceListActivity target, View source) {
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.insuranceView, "field 'recyclerView'"), R.id.insuranceView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'onClick'");
    target.done = Utils.castView(view, R.id.done, "field 'done'", Button.class);
    // The debouncing listener drops rapid repeat clicks, so a double tap does not set the result
    // and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
