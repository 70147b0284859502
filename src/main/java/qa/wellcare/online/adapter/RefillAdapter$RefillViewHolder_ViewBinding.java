/*
 * Binds a refill row's title, date and switch to the fields of a RefillAdapter.RefillViewHolder.
 * Each view is found by its required id and cast. unbind() leaves the references in place.
 */
package qa.wellcare.online.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.switchmaterial.SwitchMaterial;

import qa.wellcare.online.R;

public class RefillAdapter$RefillViewHolder_ViewBinding implements Unbinder {
    /**
     * A missing id or a wrong view type makes the lookup throw an exception that names the field.
     */
    public RefillAdapter$RefillViewHolder_ViewBinding(RefillAdapter.RefillViewHolder refillViewHolder, View view) {
        refillViewHolder.title = Utils.castView(Utils.findRequiredView(view, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        refillViewHolder.date = Utils.castView(Utils.findRequiredView(view, R.id.date, "field 'date'"), R.id.date, "field 'date'", TextView.class);
        refillViewHolder.refillSwitch = Utils.castView(Utils.findRequiredView(view, R.id.refillSwitch, "field 'refillSwitch'"), R.id.refillSwitch, "field 'refillSwitch'", SwitchMaterial.class);
    }

    /**
     * Has no body, so the holder keeps its three bound views.
     */
    @Override
    public void unbind() {
        // The bound views stay on the holder.
    }
}
