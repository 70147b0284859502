package app.home;

import android.util.Log;

import qa.wellcare.online.fragments.HomeFragment;

/**
 * Starts the three home-section queries for online items only. Featured and best rated are capped
 * at 20, deals are not.
 */
public final class NewArrivalsRunnable
        implements Runnable {
    public final HomeFragment fragment;

    @Override
    public final void run() {
        e.g.c.v.r items = fragment.db.a("items");
        Boolean flag = Boolean.TRUE;
        items.h("isDeal", flag).h("isOnline", flag).a(new DealsCallback(fragment));
        fragment.db.a("items").h("isFeatured", flag).h("isOnline", flag).b(20L).a(new FeaturedCallback(fragment));
        Log.d("tagging", "new arrivals loaded");
        fragment.db.a("items").h("isBestrated", flag).h("isOnline", flag).b(20L).a(new BestRatedCallback(fragment));
        // Posted without waiting for the queries, whose callbacks each fill their own section.
        fragment.handler.post(new NotifyAdapterRunnable(fragment));
    }

    public NewArrivalsRunnable(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
