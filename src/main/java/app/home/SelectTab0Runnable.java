/*
 * Runnable that rebinds only row 0 of the home fragment's parent adapter; DealsCallback posts it
 * after refilling section 0.
 */
package app.home;

import qa.wellcare.online.fragments.HomeFragment;

public final class SelectTab0Runnable implements Runnable {
    public final HomeFragment fragment;

    @Override
    public final void run() {
        fragment.parentAdapter.notifyItemChanged(0);
    }

    public SelectTab0Runnable(HomeFragment homeFragment) {
        fragment = homeFragment;
    }
}
