/*
 * Subscribes the home fragment to three live queries on the items collection: online deals,
 * featured items and best-rated items, each feeding its own section callback. Every registration
 * is kept in the fragment's listenerRegistrations list. It then posts a full adapter refresh
 * through the fragment's handler.
 */
package app.home;

import android.util.Log;

import com.google.firebase.firestore.Query;

import qa.wellcare.online.fragments.HomeFragment;

public final class NewArrivalsRunnable
        implements Runnable {
    public final HomeFragment fragment;

    @Override
    public final void run() {
        Query items = fragment.firestore.collection("items");
        Boolean flag = Boolean.TRUE;
        // Deals are unlimited, while featured and best-rated stop at 20 documents each.
        fragment.listenerRegistrations.add(items.whereEqualTo("isDeal", flag).whereEqualTo("isOnline", flag).addSnapshotListener(new DealsCallback(fragment)));
        fragment.listenerRegistrations.add(fragment.firestore.collection("items").whereEqualTo("isFeatured", flag).whereEqualTo("isOnline", flag).limit(20L).addSnapshotListener(new FeaturedCallback(fragment)));
        Log.d("tagging", "new arrivals loaded");
        fragment.listenerRegistrations.add(fragment.firestore.collection("items").whereEqualTo("isBestrated", flag).whereEqualTo("isOnline", flag).limit(20L).addSnapshotListener(new BestRatedCallback(fragment)));
        fragment.handler.post(new NotifyAdapterRunnable(fragment));
    }

    public NewArrivalsRunnable(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
