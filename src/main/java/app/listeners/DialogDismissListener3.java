/*
 * Click listener that dismisses the AlertDialog it was constructed with each time the attached
 * view is tapped. It never creates or shows a dialog itself.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import qa.wellcare.online.DetailedItemActivity;

public final class DialogDismissListener3  implements View.OnClickListener {

    public final AlertDialog dialog;

    public DialogDismissListener3(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        int zeroConstant = DetailedItemActivity.zeroConstant;
        dialog.dismiss();
    }
}
