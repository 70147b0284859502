package app.home;

import android.content.Intent;
import android.view.View;

import qa.wellcare.online.LoginActivity;
import qa.wellcare.online.fragments.HomeFragment;

/**
 * Dismisses the given dialog, then starts LoginActivity using the context of the fragment's root
 * view, which must exist.
 */
public final class LogoutClickListener
        implements View.OnClickListener {
    public final HomeFragment fragment;
    public final c.b.c.e_2 dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        this.fragment.t0(new Intent(this.fragment.rootView.getContext(), LoginActivity.class), null);
    }

    public LogoutClickListener(HomeFragment homeFragment, c.b.c.e_2 dialog) {
        this.fragment = homeFragment;
        this.dialog = dialog;
    }
}
