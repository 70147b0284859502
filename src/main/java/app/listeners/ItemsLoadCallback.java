package app.listeners;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;

import app.model.Category;
import app.model.Item;
import app.model.Manufacturer;
import common.support.util.helpers.SharedHelpers;
import e.g.c.v.g_2;
import e.g.c.v.h_2;
import e.g.c.v.l_2;
import e.g.c.v.t;
import qa.wellcare.online.ItemsActivity;
import qa.wellcare.online.R;
import qa.wellcare.online.SplashScreenActivity;

/**
 * Filters each loaded page of items by selected categories, stock and search text, then sorts or
 * filters the list, or shows the empty state when nothing is listed.
 */
public final class ItemsLoadCallback implements h_2 {
    public final ItemsActivity activity;
    public final Manufacturer itemGroup;

    @Override
    public final void a(Object obj, l_2 error) {
        ItemsActivity activity = this.activity;
        Manufacturer group = this.itemGroup;
        t querySnapshot = (t) obj;
        Objects.requireNonNull(activity);
        // When error is non-null nothing is updated, so the progress bar stays visible.
        if (error==null) {
            if (querySnapshot!=null) {
                Iterator<g_2> docIterator = ((ArrayList<g_2>) (ArrayList) querySnapshot.d()).iterator();
                while (docIterator.hasNext()) {
                    g_2 document = docIterator.next();
                    Item item = Item.fromSnapshot(document);
                    // With no selected categories every item is considered. Otherwise an item
                    // qualifies once per matching category, so isAlreadyListed, not the loop,
                    // keeps it from being added twice.
                    if (activity.selectedCategoryIds.size()>0) {
                        for (int i = 0; i<item.categories.size(); i++) {
                            if (activity.selectedCategoryIds.contains(item.categories.get(i).documentId) && !activity.isAlreadyListed(item) &&
                                    item.availableStock>SplashScreenActivity.lastUpdated) {
                                String query = activity.searchQuery;
                                // Queries of two characters or fewer count as no search: "ab"
                                // lists every item, while "abc" needs searchText to contain it,
                                // case-sensitively.
                                if (query==null || query.length()<=2) {
                                    activity.itemList.add(item);
                                    List<Category> categories = item.categories;
                                    if (categories!=null && categories.size()>0) {
                                        activity.categoryList.addAll(item.categories);
                                    }
                                } else if (item.searchText.contains(activity.searchQuery)) {
                                    activity.itemList.add(item);
                                    List<Category> categories = item.categories;
                                    if (categories!=null && categories.size()>0) {
                                        activity.categoryList.addAll(item.categories);
                                    }
                                }
                            }
                        }
                    } else if (!activity.isAlreadyListed(item) &&
                            item.availableStock>SplashScreenActivity.lastUpdated) {
                        String query = activity.searchQuery;
                        if (query==null || query.length()<=2) {
                            activity.itemList.add(item);
                            List<Category> categories = item.categories;
                            if (categories!=null && categories.size()>0) {
                                activity.categoryList.addAll(item.categories);
                            }
                        } else if (item.searchText.contains(activity.searchQuery)) {
                            activity.itemList.add(item);
                            List<Category> categories = item.categories;
                            if (categories!=null && categories.size()>0) {
                                activity.categoryList.addAll(item.categories);
                            }
                        }
                    }
                    activity.listenerRegistration.d();
                    // lastDocument ends as the last document of this page and is the cursor for
                    // the next load.
                    activity.lastDocument = document;
                }
                // A page that leaves the list empty triggers another load from lastDocument
                // instead of showing the empty state at once.
                if (activity.itemList.isEmpty()) {
                    activity.loadMoreItems(group, activity.lastDocument);
                }
                // The LinkedHashSet drops repeated categories while keeping first-seen order, and
                // the sort then fixes the final order.
                LinkedHashSet linkedHashSet = new LinkedHashSet(activity.categoryList);
                activity.categoryList.clear();
                activity.categoryList = new ArrayList(linkedHashSet);
                Collections.sort(activity.categoryList);
            }
            if (activity.itemList.size()>0) {
                activity.conatainerNoData.setVisibility(8);
                if (SplashScreenActivity.promotionIds.size()>0 && activity.itemList.size()>0) {
                    activity.applyPromotionPrices(activity.itemList);
                    activity.applyPromotionOffers(activity.itemList);
                }
                // Only the first set flag applies. The price filter runs only when no sort flag is
                // set, and it gets a copy of the list.
                if (activity.sortByValue) {
                    Collections.sort(activity.itemList, ItemValueComparator.INSTANCE);
                } else if (activity.sortCustom) {
                    SharedHelpers.sortList(activity.itemList);
                } else if (activity.sortAscending) {
                    Collections.sort(activity.itemList);
                } else if (activity.sortReversed) {
                    Collections.sort(activity.itemList, Collections.reverseOrder());
                }else if (activity.priceFilterOn){
                    activity.filterByPrice(new ArrayList<>(activity.itemList), activity.minPrice, activity.maxPrice);
                }
                activity.progressBar.setVisibility(8);
                activity.itemsAdapter.a_4.b();
                return;
            }
            // This is also reached when querySnapshot is null.
            c.x.l_2.a((ViewGroup) activity.findViewById(R.id.containerMain), null);
            activity.progressBar.setVisibility(8);
            activity.conatainerNoData.setVisibility(0);
            activity.onNoItemsFound();
        }
    }

    public ItemsLoadCallback(ItemsActivity activity, Manufacturer itemGroup) {
        this.activity = activity;
        this.itemGroup = itemGroup;
    }
}
