/*
 * Runnable that rebinds only row 2 of the home fragment's parent adapter; BestRatedCallback posts
 * it after replacing section 2's items.
 */
package app.home;

import qa.wellcare.online.fragments.HomeFragment;

public final class SelectTab2Runnable
        implements Runnable {
    public final HomeFragment fragment;

    @Override
    public final void run() {
        this.fragment.parentAdapter.notifyItemChanged(2);
    }

    public SelectTab2Runnable(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
