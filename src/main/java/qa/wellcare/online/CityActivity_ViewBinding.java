/*
 * Connects a CityActivity to its layout by assigning the list and the done button, and routes done
 * clicks to the activity's onClick. The button view is kept so unbind can detach its click
 * listener as well as clearing the fields.
 */
package qa.wellcare.online;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CityActivity_ViewBinding implements Unbinder {
    private CityActivity target;

    private View doneView;

    public CityActivity_ViewBinding(final CityActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.cityView, "field 'recyclerView'"), R.id.cityView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.done, "field 'done' and method 'onClick'");
        target.done = Utils.castView(view, R.id.done, "field 'done'", Button.class);
        doneView = view;
        // DebouncingOnClickListener lets one click through and ignores further clicks until it
        // resets on the next main-thread pass, so a fast double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CityActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.done = null;

        // Detaching the listener drops the anonymous class's reference to the activity.
        doneView.setOnClickListener(null);
        doneView = null;
    }
}
