/*
 * Subclasses supply only a(View), and doClick forwards each debounced click there with the same
 * view.
 */
package d.b;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The name the view bindings give ButterKnife's DebouncingOnClickListener (ButterKnife 10.2.3):
 * a click that passes its debounce runs a(View).
 */
public abstract class b_2 extends DebouncingOnClickListener {
    @Override
    public void doClick(View v) {
        a(v);
    }

    public abstract void a(View v);
}
