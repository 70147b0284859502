/*
 * Merges one page of item documents into ItemsActivity.items and updates the screen. An item is
 * added only if it is not already present and its availableStock exceeds
 * SplashScreenActivity.lastUpdated. When categories are selected it must also belong to one of
 * them, and when a search of three or more characters is set its searchText must contain the
 * query. lastDocument tracks paging, and a page that leaves the list empty triggers another load.
 * The collected categories are deduplicated and sorted. The items are then sorted or
 * price-filtered and shown, or the no-data view appears.
 */
package app.listeners;

import android.view.ViewGroup;
import android.view.View;

import androidx.transition.TransitionManager;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import app.model.Category;
import app.model.Item;
import app.model.Manufacturer;
import app.util.Helpers;
import qa.wellcare.online.ItemsActivity;
import qa.wellcare.online.R;
import qa.wellcare.online.SplashScreenActivity;

/**
 * Implemented as a raw EventListener, so the payload arrives as Object and is cast to
 * QuerySnapshot below.
 */
public final class ItemsLoadCallback implements EventListener {
    public final ItemsActivity activity;
    /**
     * This group is passed back to loadItemsByManufacturer when a page yields nothing, so the
     * follow-up request targets the same group.
     */
    public final Manufacturer itemGroup;

    @Override
    public final void onEvent(Object obj, FirebaseFirestoreException error) {
        ItemsActivity activity = this.activity;
        Manufacturer group = this.itemGroup;
        QuerySnapshot querySnapshot = (QuerySnapshot) obj;
        Objects.requireNonNull(activity);
        // An error skips everything, leaving the progress bar and the no-data view as they were.
        if (error==null) {
            if (querySnapshot!=null) {
                // Items are appended to activity.items rather than replacing it, so successive
                // pages accumulate in one list.
                Iterator<DocumentSnapshot> docIterator = querySnapshot.getDocuments().iterator();
                while (docIterator.hasNext()) {
                    DocumentSnapshot document = docIterator.next();
                    Item item = Item.fromSnapshot(document);
                    // With no selected categories every item is considered. Otherwise an item
                    // qualifies once per matching category, so containsItem, not the loop,
                    // keeps it from being added twice.
                    if (activity.selectedIds.size()>0) {
                        for (int i = 0; i<item.categories.size(); i++) {
                            if (activity.selectedIds.contains(item.categories.get(i).documentId) && !activity.containsItem(item) &&
                                    item.availableStock>SplashScreenActivity.lastUpdated) {
                                String query = activity.searchQuery;
                                // A query of two characters or fewer counts as no search. For
                                // example, "ab" lists every qualifying item, while "abc" keeps
                                // only items whose searchText contains "abc" under the
                                // case-sensitive String.contains.
                                if (query==null || query.length()<=2) {
                                    activity.items.add(item);
                                    List<Category> categories = item.categories;
                                    if (categories!=null && categories.size()>0) {
                                        activity.categories.addAll(item.categories);
                                    }
                                } else if (item.searchText.contains(activity.searchQuery)) {
                                    activity.items.add(item);
                                    List<Category> categories = item.categories;
                                    if (categories!=null && categories.size()>0) {
                                        activity.categories.addAll(item.categories);
                                    }
                                }
                            }
                        }
                    } else if (!activity.containsItem(item) &&
                            item.availableStock>SplashScreenActivity.lastUpdated) {
                        String query = activity.searchQuery;
                        if (query==null || query.length()<=2) {
                            activity.items.add(item);
                            List<Category> categories = item.categories;
                            if (categories!=null && categories.size()>0) {
                                activity.categories.addAll(item.categories);
                            }
                        } else if (item.searchText.contains(activity.searchQuery)) {
                            activity.items.add(item);
                            List<Category> categories = item.categories;
                            if (categories!=null && categories.size()>0) {
                                activity.categories.addAll(item.categories);
                            }
                        }
                    }
                    // This is updated for every document, whether or not it was added, so the next
                    // request starts after the last document of this page.
                    activity.lastDocument = document;
                }
                // A non-empty page that leaves the list empty triggers another load from lastDocument
                // instead of showing the empty state at once.
                if (activity.items.isEmpty() && !querySnapshot.getDocuments().isEmpty()) {
                    activity.loadItemsByManufacturer(group, activity.lastDocument);
                }
                // The LinkedHashSet removes duplicate categories, as judged by Category's equals
                // and hashCode, while keeping first-seen order. The old list object is emptied and
                // replaced, so any code still holding the previous reference sees an empty list.
                LinkedHashSet linkedHashSet = new LinkedHashSet(activity.categories);
                activity.categories.clear();
                activity.categories = new ArrayList(linkedHashSet);
                Collections.sort(activity.categories);
            }
            if (activity.items.size()>0) {
                activity.conatainerNoData.setVisibility(View.GONE);
                // Promotion lookups run only when the shared promotionIds list has entries.
                if (SplashScreenActivity.promotionIds.size()>0 && activity.items.size()>0) {
                    activity.loadPromotionItems(activity.items);
                    activity.loadPromotionDetails(activity.items);
                }
                // Only the first flag that is set applies, in this order. The price filter runs
                // only when no sort flag is set, and it receives a copy of items.
                if (activity.sortByPrice) {
                    Collections.sort(activity.items, ItemPriceComparator.INSTANCE);
                } else if (activity.sortRandom) {
                    Helpers.sortItems(activity.items);
                } else if (activity.sortAscending) {
                    Collections.sort(activity.items);
                } else if (activity.sortDescending) {
                    Collections.sort(activity.items, Collections.reverseOrder());
                }else if (activity.priceFiltered){
                    activity.filterItemsByPrice(new ArrayList<>(activity.items), activity.minPrice, activity.maxPrice);
                }
                activity.progressBar.setVisibility(View.GONE);
                activity.itemAdapter.notifyDataSetChanged();
                return;
            }
            // Reached with an empty list after an error-free event. The container change is
            // animated, and updateNoDataView refreshes the empty state.
            TransitionManager.beginDelayedTransition((ViewGroup) activity.findViewById(R.id.containerMain), null);
            activity.progressBar.setVisibility(View.GONE);
            activity.conatainerNoData.setVisibility(View.VISIBLE);
            activity.updateNoDataView();
        }
    }

    public ItemsLoadCallback(ItemsActivity activity, Manufacturer itemGroup) {
        this.activity = activity;
        this.itemGroup = itemGroup;
    }
}
