/*
 * Binds an insurance row's name text and selection marker by id and casts each to its widget type.
 * If the layout lacks either id or uses another class, construction throws, and the message names
 * the field.
 */
package qa.wellcare.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qa.wellcare.online.R;

public class InsuranceAdapter$InsuranceViewHolder_ViewBinding implements Unbinder {

    public InsuranceAdapter$InsuranceViewHolder_ViewBinding(InsuranceAdapter.InsuranceViewHolder target, View source) {

        target.insuranceName = Utils.castView(Utils.findRequiredView(source, R.id.insuranceName, "field 'insuranceName'"), R.id.insuranceName, "field 'insuranceName'", TextView.class);
        target.selected = Utils.castView(Utils.findRequiredView(source, R.id.selected, "field 'selected'"), R.id.selected, "field 'selected'", ImageView.class);
    }

    @Override
    public void unbind() {
    }

}
