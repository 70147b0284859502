/*
 * Stateless view and list helpers used from screens.
 */
package app.util;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import app.model.Item;

public class Helpers {

    public static void setToggleState(View container, int drawable, ImageView icon, RecyclerView list, int visibility) {
        // container serves only to get a Context for the drawable. The icon and the list's
        // visibility change in one call.
        icon.setImageDrawable(container.getContext().getDrawable(drawable));
        list.setVisibility(visibility);
    }

    public static int textLength(TextView view) {
        // The text is trimmed, so a field of only spaces gives 0.
        return view.getText().toString().trim().length();
    }

    public static void sortItems(List<Item> items) {
        // Sorts in place, reversing Item.PriceComparator's order.
        Collections.sort(items, Collections.reverseOrder(new Item.PriceComparator()));
    }
}
