/*
 * Builds one filter group for the advanced filter panel from a Firestore query. Each document with
 * a non-empty documentId and name becomes an Option. The options are de-duplicated, sorted, stored
 * on the Basket and the Basket is added to the activity's baskets. The filter adapter is refreshed
 * afterwards even when nothing was added.
 */
package app.listeners;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;

import app.model.Basket;
import app.model.Option;
import qa.wellcare.online.ItemsActivity;

public final class ItemsLoadListener implements EventListener {

    public final ItemsActivity activity;
    /**
     * The group being filled; it is added to baskets only when at least one valid option was
     * found.
     */
    public final Basket group;

    public ItemsLoadListener(ItemsActivity activity, Basket group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public final void onEvent(Object value, FirebaseFirestoreException error) {
        QuerySnapshot snapshot = (QuerySnapshot) value;
        if (error == null && snapshot != null) {
            ArrayList options = new ArrayList<>();
            options.clear();
            for (DocumentSnapshot document : snapshot.getDocuments()) {
                Option option = new Option();
                // Documents lacking either field are skipped. For example, one with an id but an
                // empty name produces no option.
                if (document.get("documentId", String.class) != null && document.get("documentId", String.class).length() > 0
                        && document.get("name", String.class) != null && document.get("name", String.class).length() > 0) {
                    option.code = document.get("documentId", String.class);
                    // The numeric id is stored alongside the documentId string used as the
                    // option's code.
                    option.sqlId = document.getLong("id");
                    option.label = document.get("name", String.class);
                    options.add(option);
                }
            }
            // An empty result leaves the group out entirely, so groups with no options never
            // appear in the panel.
            if (options.size() > 0) {
                // drop duplicates, keeping the first occurrence
                LinkedHashSet uniqueSet = new LinkedHashSet<>(options);
                options.clear();
                ArrayList uniqueOptions = new ArrayList<>(uniqueSet);
                // The order comes from Option's natural ordering, applied after duplicates are
                // removed.
                Collections.sort(uniqueOptions);
                group.options = uniqueOptions;
                activity.baskets.add(group);
            }
            // Runs on every successful snapshot so the panel reflects any newly added group.
            activity.advancedFilterAdapter.notifyDataSetChanged();
        }
    }
}
