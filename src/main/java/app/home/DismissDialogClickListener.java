package app.home;

import android.view.View;

import java.util.List;

import app.model.Item;

import qa.wellcare.online.fragments.HomeFragment;

/**
 * Dismisses only the dialog it was built with, on any view click.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    public final c.b.c.e_2 dialog;

    public DismissDialogClickListener(c.b.c.e_2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        List<Item> itemList = HomeFragment.itemList;
        this.dialog.dismiss();
    }
}
