/*
 * Assigns only the toolbar of UpdatePersonalInfoActivity from the given root, throwing if the id
 * is missing or the view is not a Toolbar. unbind leaves the field in place.
 */
package qa.wellcare.online;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class UpdatePersonalInfoActivity_ViewBinding implements Unbinder {

    public UpdatePersonalInfoActivity_ViewBinding(UpdatePersonalInfoActivity target, View source) {
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
    }
}
