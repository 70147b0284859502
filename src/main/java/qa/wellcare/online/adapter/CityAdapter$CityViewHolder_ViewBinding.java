/*
 * Binds a city row's two views by id and casts each to its widget type. A missing id or a view of
 * another class throws while the binding is built, with a message naming the field.
 */
package qa.wellcare.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qa.wellcare.online.R;

public class CityAdapter$CityViewHolder_ViewBinding implements Unbinder {

    public CityAdapter$CityViewHolder_ViewBinding(CityAdapter.CityViewHolder target, View source) {

        target.cityName = Utils.castView(Utils.findRequiredView(source, R.id.cityName, "field 'cityName'"), R.id.cityName, "field 'cityName'", TextView.class);
        target.selected = Utils.castView(Utils.findRequiredView(source, R.id.selected, "field 'selected'"), R.id.selected, "field 'selected'", ImageView.class);
    }

    @Override
    public void unbind() {
    }

}
