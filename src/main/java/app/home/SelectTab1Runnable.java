/*
 * Runnable that rebinds only row 1 of the home fragment's parent adapter; FeaturedCallback posts
 * it after replacing section 1's items.
 */
package app.home;

import qa.wellcare.online.fragments.HomeFragment;

public final class SelectTab1Runnable
        implements Runnable {
    public final HomeFragment fragment;

    @Override
    public final void run() {
        this.fragment.parentAdapter.notifyItemChanged(1);
    }

    public SelectTab1Runnable(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
