/*
 * Extends the drawer toggle so that opening the drawer fills its header from saved preferences. A
 * userId other than "ND" shows the user view with the first letter of fullName, the full name and
 * emailId. Otherwise only the default view is shown.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.utils.AppUtils;
import qa.wellcare.online.MainActivity;

public class MainDrawerToggle extends ActionBarDrawerToggle {
    public final MainActivity mainActivity;

    @Override // ActionBarDrawerToggle
    public void onDrawerOpened(View view) {
        super.onDrawerOpened(view);
        // The fallback branch shows defaultView but does not hide userView, which keeps whatever
        // visibility it had before.
        if (!AppUtils.getPref(mainActivity, "userId").equals("ND")) {
            this.mainActivity.defaultView.setVisibility(View.GONE);
            this.mainActivity.userView.setVisibility(View.VISIBLE);
            char charAt = AppUtils.getPref(mainActivity, "fullName").charAt(0);
            this.mainActivity.userFirstLetter.setText("" + charAt);
            MainActivity significantActivity = this.mainActivity;
            significantActivity.userName.setText(AppUtils.getPref(significantActivity, "fullName"));
            MainActivity emailActivity = this.mainActivity;
            emailActivity.userEmail.setText(AppUtils.getPref(emailActivity, "emailId"));
            return;
        }
        this.mainActivity.defaultView.setVisibility(View.VISIBLE);
    }

    /**
     * owner supplies the preferences and header views; the other arguments go straight to
     * ActionBarDrawerToggle.
     */
    public MainDrawerToggle(MainActivity owner, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openRes, int closeRes) {
        super(activity, drawerLayout, toolbar, openRes, closeRes);
        this.mainActivity = owner;
    }
}
