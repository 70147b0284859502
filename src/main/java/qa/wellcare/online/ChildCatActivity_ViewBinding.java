/*
 * Looks up the toolbar by id in the given view and assigns it to the ChildCatActivity, and unbind
 * clears it again. The lookup fails if the view is missing or is not a Toolbar.
 */
package qa.wellcare.online;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChildCatActivity_ViewBinding implements Unbinder {
    private ChildCatActivity target;

    public ChildCatActivity_ViewBinding(ChildCatActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        ChildCatActivity target = this.target;
        // Only the first unbind succeeds; a second one finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
