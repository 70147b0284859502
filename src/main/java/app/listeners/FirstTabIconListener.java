/*
 * Makes the first of four icons the only one shown: on click the first becomes VISIBLE and the
 * other three GONE, which also removes them from layout. The clicked view is ignored, so the same
 * four icons change whichever view fires it.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public final class FirstTabIconListener implements View.OnClickListener {

    public final AppCompatImageView firstIcon, secondIcon, thirdIcon, fourthIcon;


    public FirstTabIconListener(AppCompatImageView firstIcon, AppCompatImageView secondIcon, AppCompatImageView thirdIcon, AppCompatImageView fourthIcon) {
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
    }

    @Override
    public final void onClick(View view) {
        firstIcon.setVisibility(View.VISIBLE);
        secondIcon.setVisibility(View.GONE);
        thirdIcon.setVisibility(View.GONE);
        fourthIcon.setVisibility(View.GONE);
    }
}
