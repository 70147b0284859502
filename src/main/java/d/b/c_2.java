/*
 * Static pass-throughs with no logic; the private constructor prevents instances.
 */
package d.b;

import android.view.View;

import butterknife.internal.Utils;

/**
 * The name the view bindings give ButterKnife's view lookups: each call is handed on to
 * butterknife.internal.Utils (ButterKnife 10.2.3).
 */
public final class c_2 {
    private c_2() {
    }

    /** Utils.findRequiredView: the view with this id under source; the description names who needs it. */
    public static View b(View source, int id, String description) {
        return Utils.findRequiredView(source, id, description);
    }

    /** Utils.castView: the view as the field's class. */
    public static <T> T a(View view, int id, String description, Class<T> cls) {
        // Pass the id and description used for b. castView puts them into the
        // IllegalStateException it throws when the view isn't of class cls.
        return Utils.castView(view, id, description, cls);
    }
}
