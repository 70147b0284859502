/*
 * View click handler that only dismisses the AlertDialog passed to its constructor, so any button
 * wired to it just closes that dialog.
 */
package app.home;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

import app.model.Item;

import qa.wellcare.online.fragments.HomeFragment;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
