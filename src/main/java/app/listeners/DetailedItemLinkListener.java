/*
 * Opens the current item's videoLink with an ACTION_VIEW intent, letting the system choose an app
 * that can show that link.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

import qa.wellcare.online.DetailedItemActivity;
import qa.wellcare.online.R;

public final class DetailedItemLinkListener implements View.OnClickListener {
    public final DetailedItemActivity activity;

    public DetailedItemLinkListener(DetailedItemActivity detailedItemActivity) {
        this.activity = detailedItemActivity;
    }

    @Override
    public final void onClick(View view) {
        DetailedItemActivity detailedItemActivity = this.activity;
        Objects.requireNonNull(detailedItemActivity);
        // Any failure here, such as no app being able to handle the link, shows the failureMsg
        // string in the activity's info dialog instead of crashing.
        try {
            detailedItemActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(detailedItemActivity.itemModel.videoLink)));
        } catch (Exception e) {
            detailedItemActivity.showInfoDialog(detailedItemActivity.getResources().getString(R.string.failureMsg));
        }
    }
}
