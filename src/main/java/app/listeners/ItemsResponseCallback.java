/*
 * Firestore callback that builds each page of ItemsActivity. Every document becomes an Item, which
 * is filtered by manufacturer, duplicates, stock and search text. Items that pass are appended to
 * items, and their manufacturers are collected. lastDocument records where the next page starts.
 * After the loop, the list is checked: a non-empty list gets promotions, the active sort or price
 * filter, and an adapter refresh, while an empty one shows the no-data view. When error is
 * non-null, nothing runs, so the progress bar is not hidden.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.transition.TransitionManager;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.model.Item;
import app.model.Manufacturer;
import app.util.Helpers;
import qa.wellcare.online.ItemsActivity;
import qa.wellcare.online.R;
import qa.wellcare.online.SplashScreenActivity;

public final class ItemsResponseCallback  implements EventListener {

    public final ItemsActivity itemsActivity;

    public ItemsResponseCallback(ItemsActivity activity) {
        this.itemsActivity = activity;
    }

    @Override
    public final  void onEvent(Object o, FirebaseFirestoreException error) {
        ItemsActivity itemsActivity = this.itemsActivity;
        QuerySnapshot querySnapshot = (QuerySnapshot)o;


        FirebaseFirestoreException e = error;
        if (e == null){

            if (querySnapshot != null) {
                for (Object documentSnapshot : querySnapshot.getDocuments()) {
                    DocumentSnapshot next = (DocumentSnapshot)documentSnapshot;
                    Item newItem = Item.fromSnapshot(next);
                    // When manufacturer names are selected, an item passes only if its
                    // manufacturer's name is in selectedNames. Items without a manufacturer are
                    // dropped. With no names selected, there is no manufacturer filter.
                    if (itemsActivity.selectedNames.size() > 0) {
                        if (newItem.manufacturer != null && itemsActivity.selectedNames.contains(newItem.manufacturer.name)){

                            // Both branches apply the same rules. The item must not already be in
                            // the list, and availableStock must be strictly above
                            // SplashScreenActivity.lastUpdated, the stockBuffer value. With a
                            // buffer of 5, stock 5 is dropped and stock 6 is kept.
                            if (!itemsActivity.containsItem(newItem) && newItem.availableStock > (long) SplashScreenActivity.lastUpdated) {
                                String searchString = itemsActivity.searchQuery;
                                // Search text is applied only for queries of three or more
                                // characters, so "ab" lets every item through. String.contains is
                                // an exact, case-sensitive substring test.
                                if (searchString != null && searchString.length() > 2) {
                                    String searchText = newItem.searchText;
                                    if (searchText.contains(itemsActivity.searchQuery) == true) {

                                        List<Item> items = itemsActivity.items;
                                        items.add(newItem);

                                        Manufacturer manufacturer = newItem.manufacturer;

                                        if (manufacturer!= null) {
                                            itemsActivity.manufacturers.add(manufacturer);
                                        }
                                    }
                                } else {
                                    List<Item> items = itemsActivity.items;
                                    items.add(newItem);

                                    Manufacturer manufacturer = newItem.manufacturer;
                                    if (manufacturer != null) itemsActivity.manufacturers.add(manufacturer);

                                }

                            }

                        }

                    }else if (!itemsActivity.containsItem(newItem) && newItem.availableStock > (long) SplashScreenActivity.lastUpdated) {
                        String searchString = itemsActivity.searchQuery;
                        if (searchString != null && searchString.length() > 2) {
                            String searchText = newItem.searchText;

                            if (searchText.contains(itemsActivity.searchQuery)) {

                                List<Item> items = itemsActivity.items;
                                items.add(newItem);

                                Manufacturer manufacturer = newItem.manufacturer;
                                if (manufacturer != null) {
                                    itemsActivity.manufacturers.add(manufacturer);
                                }
                            }
                        } else {
                            List<Item> items = itemsActivity.items;
                            items.add(newItem);

                            Manufacturer manufacturer =newItem.manufacturer;
                            if (manufacturer != null) itemsActivity.manufacturers.add(manufacturer);

                        }

                    }
                    // The cursor moves past every document, including rejected ones. The next page
                    // therefore starts after this whole batch, not after the last item that was
                    // kept.
                    itemsActivity.lastDocument =  next;



                }
                // Drop duplicate manufacturers while keeping their order, then sort
                Set set = (Set<Manufacturer>)(new LinkedHashSet<Manufacturer>((Collection)itemsActivity.manufacturers));
                itemsActivity.manufacturers.clear();
                itemsActivity.manufacturers = new ArrayList<Manufacturer>((Collection) set);
                // Duplicates are judged by Manufacturer's equals and hashCode, and the sort uses
                // its natural order. The field now points to a new list, so any other holder of
                // the old list sees it emptied.
                Collections.sort(itemsActivity.manufacturers);

            }


            // This check also runs when the snapshot is null, so an empty items list leads to the
            // no-data view.
            if (itemsActivity.items.size() > 0) {
                RelativeLayout containerNoData = itemsActivity.conatainerNoData;
                containerNoData.setVisibility(View.GONE);
                // Promotion lookups run only when promotion ids were loaded.
                if (SplashScreenActivity.promotionIds.size() > 0 && itemsActivity.items.size() > 0) {
                    itemsActivity.loadPromotionItems(itemsActivity.items);
                    itemsActivity.loadPromotionDetails(itemsActivity.items);
                }

                // Flags are checked in the order price, random, ascending, descending, and only
                // the first set one takes effect. The price filter runs only when no sort flag is
                // set, and it receives a copy of the items.
                if (itemsActivity.sortByPrice) {

                    Collections.sort(itemsActivity.items, (Comparator) ItemPriceComparator.INSTANCE);

                }else if (itemsActivity.sortRandom) {


                    Helpers.sortItems(itemsActivity.items);
                }else if (itemsActivity.sortAscending){

                    Collections.sort(itemsActivity.items);
                }else if (itemsActivity.sortDescending){

                    Collections.sort(itemsActivity.items, Collections.reverseOrder());
                }else{

                    if (itemsActivity.priceFiltered) {
                        itemsActivity.filterItemsByPrice(new ArrayList<Item>(itemsActivity.items), itemsActivity.minPrice, itemsActivity.maxPrice);
                    }
                }

                ProgressBar progressBar = itemsActivity.progressBar;
                progressBar.setVisibility(View.GONE);
                itemsActivity.itemAdapter.notifyDataSetChanged();

            } else {

                // Empty result: shows the no-data view and hands over to updateNoDataView.
                ViewGroup containerMain = itemsActivity.findViewById(R.id.containerMain);
                // Starting the transition here animates the visibility changes that follow.
                TransitionManager.beginDelayedTransition(containerMain, null);
                ProgressBar progressBar = itemsActivity.progressBar;
                progressBar.setVisibility(View.GONE);
                RelativeLayout containerNoData = itemsActivity.conatainerNoData;
                containerNoData.setVisibility(View.VISIBLE);
                itemsActivity.updateNoDataView();

            }

        }




    }
}
