/*
 * Firestore listener for SearchActivity results. It adds items whose availableStock exceeds
 * SplashScreenActivity.lastUpdated to filteredItems, skipping sqlIds already present, and records
 * the last document for paging. When nothing qualifies on a non-empty page, it searches again
 * after that document. Otherwise it loads promotions, applies the chosen sort or price filter and
 * toggles the list and no-data views before refreshing the adapter.
 */
package app.listeners;

import android.view.View;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Collections;

import app.model.Item;
import app.util.Helpers;
import qa.wellcare.online.SearchActivity;
import qa.wellcare.online.SplashScreenActivity;

public final class SearchResultsLoadCallback implements EventListener {
    public final SearchActivity activity;
    public final String query;

    public SearchResultsLoadCallback(SearchActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public final void onEvent(Object result, FirebaseFirestoreException error) {
        SearchActivity host = this.activity;
        String searchQuery = this.query;
        QuerySnapshot querySnapshot = (QuerySnapshot) result;
        if (error == null) {
            if (querySnapshot != null) {
                for (DocumentSnapshot snapshot : querySnapshot.getDocuments()) {
                    Item item = Item.fromSnapshot(snapshot);
                    // Items not passing this stock check are skipped, but they still advance
                    // lastDocument.
                    if (item.availableStock > SplashScreenActivity.lastUpdated) {
                        boolean found = false;

                        // Linear scan by sqlId. For example, an incoming item with sqlId 5 is
                        // skipped when an entry with sqlId 5 is already listed.
                        for (int i = 0; i < host.filteredItems.size(); ++i) {
                            Item entry = host.filteredItems.get(i);
                            if (entry.sqlId == item.sqlId) {
                                found = true;
                                break;
                            }
                        }

                        if (!found) {
                            host.filteredItems.add(item);
                        }
                    }
                    // Set for every document, so the next search starts after the page's last
                    // document whether or not it matched.
                    host.lastDocument = snapshot;
                }
            }

            // nothing matched yet: continue searching after the last document
            if (host.filteredItems.isEmpty() && querySnapshot != null && !querySnapshot.getDocuments().isEmpty()) {
                host.conatainerNoData.setVisibility(View.GONE);
                // Paging repeats until an item qualifies or a page comes back empty, which ends
                // the chain.
                host.searchItems(searchQuery, host.lastDocument);
            }

            if (host.filteredItems.size() > 0) {
                host.conatainerNoData.setVisibility(View.GONE);
                host.noItemsView.setVisibility(View.GONE);
                host.progressBar.setVisibility(View.GONE);
                // Promotion lookups run only when promotion ids were loaded at startup.
                if (SplashScreenActivity.promotionIds.size() > 0 && host.filteredItems.size() > 0) {
                    host.loadPromotionItems(host.filteredItems);
                    host.loadPromotionDetails(host.filteredItems);
                }

                host.recyclerView.setVisibility(View.VISIBLE);
                host.realtedItem.setVisibility(View.VISIBLE);
                // The first true flag chooses the order. The price filter runs only when no sort
                // flag is set and priceChanged is true.
                if (host.sortAscending) {
                    Collections.sort(host.filteredItems, SearchValueComparator.INSTANCE);
                } else if (host.sortDescending) {
                    Helpers.sortItems(host.filteredItems);
                } else if (host.sortPriceLowToHigh) {
                    Collections.sort(host.filteredItems);
                } else if (host.sortPriceHighToLow) {
                    Collections.sort(host.filteredItems, Collections.reverseOrder());
                } else if (host.priceChanged) {
                    host.filterByPrice(new ArrayList<>(host.filteredItems), host.minPrice, host.maxPrice);
                }
            } else {
                if (host.filteredItems.size() == 0) {
                    host.progressBar.setVisibility(View.GONE);
                    host.noItemsView.setVisibility(View.VISIBLE);
                }

                host.recyclerView.setVisibility(View.GONE);
                host.realtedItem.setVisibility(View.GONE);
            }

            // The adapter is refreshed on every successful callback, including when the list is
            // empty.
            host.itemAdapter.notifyDataSetChanged();
        }

    }

}
