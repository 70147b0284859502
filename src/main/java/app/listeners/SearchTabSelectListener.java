/*
 * Selects the first of four icons on click: the first becomes VISIBLE and the other three GONE, so
 * they neither show nor take layout space. The clicked view is not read, so any number of views
 * can share one instance.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Listener for tab selection - shows the first icon and hides the others
 */
public final class SearchTabSelectListener implements View.OnClickListener {

    /**
     * Held for the listener's lifetime; the same four icons change on every click.
     */
    public final AppCompatImageView firstIcon, secondIcon, thirdIcon, fourthIcon;


    public SearchTabSelectListener(AppCompatImageView firstIcon, AppCompatImageView secondIcon, AppCompatImageView thirdIcon, AppCompatImageView fourthIcon) {
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
    }

    @Override
    public final void onClick(View view) {
        this.firstIcon.setVisibility(View.VISIBLE);
        this.secondIcon.setVisibility(View.GONE);
        this.thirdIcon.setVisibility(View.GONE);
        this.fourthIcon.setVisibility(View.GONE);
    }
}
