/*
 * Dialog button handler that dismisses the given dialog and then starts LoginActivity, taking the
 * Intent's context from the home fragment's root view.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import qa.wellcare.online.LoginActivity;
import qa.wellcare.online.fragments.HomeFragment;

public final class LogoutClickListener
        implements View.OnClickListener {
    public final HomeFragment fragment;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // rootView must already be set, since its context builds the Intent.
        this.fragment.startActivity(new Intent(this.fragment.rootView.getContext(), LoginActivity.class), null);
    }

    public LogoutClickListener(HomeFragment homeFragment, AlertDialog dialog) {
        this.fragment = homeFragment;
        this.dialog = dialog;
    }
}
