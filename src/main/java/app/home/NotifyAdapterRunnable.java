/*
 * Runnable that rebinds every row of the home fragment's parent adapter when its handler runs it.
 */
package app.home;

import qa.wellcare.online.fragments.HomeFragment;

public final class NotifyAdapterRunnable
        implements Runnable {
    public final HomeFragment fragment;

    @Override
    public final void run() {
        this.fragment.parentAdapter.notifyDataSetChanged();
    }

    public NotifyAdapterRunnable(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
