/*
 * Firestore listener that merges an OffersActivity item page into the static displayedItems list.
 * It filters items by selectedOffers and selectedManufacturers and collects their manufacturers
 * and categories into deduplicated, sorted lists. For each shown item it starts per-item queries
 * on promotionsItems and promotionsDetails. Finally it applies the active sort or price filter and
 * updates the list, no-data and progress views. If fewer than 10 items are shown on first load, it
 * immediately requests more through loadPromotions and loadPromotionDetails.
 */
package app.listeners;

import android.view.View;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import app.model.Category;
import app.model.Item;
import app.model.Manufacturer;
import app.util.Helpers;
import app.utils.AppUtils;
import qa.wellcare.online.OffersActivity;
import qa.wellcare.online.SplashScreenActivity;

public final class OffersFilterLoadCallback implements EventListener {
    public final OffersActivity activity;

    public OffersFilterLoadCallback(OffersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(Object result, FirebaseFirestoreException error) {
        // On error only updateProgressVisibility runs; the lists and views are left unchanged.
        OffersActivity host = this.activity;
        QuerySnapshot querySnapshot = (QuerySnapshot) result;
        if (error == null) {
            if (querySnapshot != null) {
                for (DocumentSnapshot snapshot : querySnapshot.getDocuments()) {
                    Item item = Item.fromSnapshot(snapshot);
                    // both filters set: the item has to match both
                    if (host.selectedOffers.size() > 0 && host.selectedManufacturers.size() > 0) {
                        // Loops over the item's categories. A category counts when the item's
                        // manufacturer documentId is in selectedOffers and that category's
                        // documentId is in selectedManufacturers. containsItem stops the item from
                        // being added again after an earlier category matched.
                        for (int i = 0; i < item.categories.size(); ++i) {
                            if (item.manufacturer != null && host.selectedOffers.contains(item.manufacturer.documentId) && host.selectedManufacturers.contains(item.categories.get(i).documentId) && !host.containsItem(item)) {
                                OffersActivity.displayedItems.add(item);
                                if (item.manufacturer != null) {
                                    // host.categories gathers manufacturers and host.promotions
                                    // gathers categories; duplicates are removed further down.
                                    host.categories.add(item.manufacturer);
                                }

                                if (item.categories != null && item.categories.size() > 0) {
                                    host.promotions.addAll(item.categories);
                                }
                            }
                        }
                        // The continue keeps a matched or rejected item from falling through to
                        // the single-filter check below.
                        continue;
                    }

                    // no filter set: every item is taken
                    if (host.selectedOffers.size() <= 0 && host.selectedManufacturers.size() <= 0) {
                        // containsItem also guards against the same item arriving again on a later
                        // page.
                        if (!host.containsItem(item)) {
                            OffersActivity.displayedItems.add(item);
                            if (item.manufacturer != null) {
                                host.categories.add(item.manufacturer);
                            }

                            if (item.categories != null && item.categories.size() > 0) {
                                host.promotions.addAll(item.categories);
                            }
                        }
                        continue;
                    }

                    // one filter set: the item has to match either
                    for (int i = 0; i < item.categories.size(); ++i) {
                        // Here one match suffices: the manufacturer is in selectedOffers or the
                        // current category is in selectedManufacturers. Because the check sits
                        // inside the category loop, an item with no categories is never added in
                        // this branch.
                        if (((item.manufacturer != null && host.selectedOffers.contains(item.manufacturer.documentId)) || host.selectedManufacturers.contains(item.categories.get(i).documentId)) && !host.containsItem(item)) {
                            OffersActivity.displayedItems.add(item);
                            if (item.manufacturer != null) {
                                host.categories.add(item.manufacturer);
                            }

                            if (item.categories != null && item.categories.size() > 0) {
                                host.promotions.addAll(item.categories);
                            }
                        }
                    }
                }

                // When the first load shows fewer than 10 items, both queries are rerun with their
                // stored filter snapshots so the screen fills without waiting for a scroll. The
                // scroll listener is reset before they start.
                if (OffersActivity.displayedItems.size() < 10 && host.firstLoad) {
                    host.firstLoad = true;
                    host.infiniteScrollListener.reset();
                    host.loadPromotions(host.promotionsFilter);
                    host.loadPromotionDetails(host.detailsFilter);
                }

                // LinkedHashSet drops duplicates by Manufacturer equality and keeps first-seen
                // order before the natural sort. clear() empties the old list object, which any
                // other holder of that reference would see.
                LinkedHashSet<Manufacturer> uniqueManufacturers = new LinkedHashSet<>(host.categories);
                host.categories.clear();
                host.categories = new ArrayList<>(uniqueManufacturers);
                Collections.sort(host.categories);
            }

            // This dedupe and sort runs even when the snapshot is null, as long as there was no
            // error.
            LinkedHashSet<Category> uniqueCategories = new LinkedHashSet<>(host.promotions);
            host.promotions.clear();
            host.promotions = new ArrayList<>(uniqueCategories);
            Collections.sort(host.promotions);
            if (OffersActivity.displayedItems.size() > 0) {
                host.recyclerView.setVisibility(View.VISIBLE);
                host.conatainerNoData.setVisibility(View.GONE);
                if (SplashScreenActivity.promotionIds.size() > 0) {
                    // promotion ids are queried in chunks of 9
                    List<Item> items = OffersActivity.displayedItems;
                    // Each shown item issues one query per chunk, so the number of requests grows
                    // as items × chunks.
                    List itemChunks = AppUtils.partition(SplashScreenActivity.promotionIds, 9);
                    for (Item it : items) {
                        for (Object chunk : itemChunks) {
                            // Each query returns at most one document matching the item's sqlId
                            // and an idPromotion in the chunk. Only success is listened for, and
                            // the result goes to OffersPromotionCallback2 with a null error.
                            host.firestore.collection("promotionsItems").whereIn("idPromotion", (List) chunk).whereEqualTo("idItem", it.sqlId)
                                    .limit(1L).get().addOnSuccessListener(snapshot -> new OffersPromotionCallback2(host, it).onEvent(snapshot, null));
                        }
                    }

                    List<Item> detailItems = OffersActivity.displayedItems;
                    List detailChunks = AppUtils.partition(SplashScreenActivity.promotionIds, 9);
                    for (Item it : detailItems) {
                        for (Object chunk : detailChunks) {
                            // Same fan-out for promotionsDetails, but only details whose toDate is
                            // at or after todayStart() are returned, which excludes expired ones.
                            host.firestore.collection("promotionsDetails").whereIn("idPromotion", (List) chunk).whereEqualTo("idItem", it.sqlId)
                                    .whereGreaterThanOrEqualTo("toDate", app.format.AppUtils.todayStart()).limit(1L).get().addOnSuccessListener(snapshot -> new OffersPromotionCallback(host, it).onEvent(snapshot, null));
                        }
                    }
                }

                // The first true flag decides. The price filter applies only when no sort flag is
                // set and loading is true.
                if (host.sortAtoZ) {
                    Collections.sort(OffersActivity.displayedItems, OfferValueComparator.INSTANCE);
                } else if (host.sortZtoA) {
                    Helpers.sortItems(OffersActivity.displayedItems);
                } else if (host.sortPriceLowToHigh) {
                    Collections.sort(OffersActivity.displayedItems);
                } else if (host.sortPriceHighToLow) {
                    Collections.sort(OffersActivity.displayedItems, Collections.reverseOrder());
                } else if (host.loading) {
                    host.filterItemsByPrice(new ArrayList<>(OffersActivity.displayedItems), host.minPrice, host.maxPrice);
                }

                // The progress bar is hidden only once more than 5 items are shown.
                if (OffersActivity.displayedItems.size() > 5) {
                    host.progressBar.setVisibility(View.GONE);
                }

                host.itemAdapter.notifyDataSetChanged();
            } else {
                // With no items, only the item progress view is hidden here; the no-data state is
                // left to updateProgressVisibility.
                host.item_progress_bar_view.setVisibility(View.GONE);
            }
        }

        // Runs on every callback, including errors.
        host.updateProgressVisibility();
    }
}
