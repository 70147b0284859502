/*
 * Assigns SplashScreenActivity's splashscreenImage field from the view with that R.id when
 * ButterKnife.bind runs. unbind does nothing.
 */
package qa.wellcare.online;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import d.b.c_2;

public class SplashScreenActivity_ViewBinding implements Unbinder {
    public SplashScreenActivity_ViewBinding(SplashScreenActivity target, View source) {
        target.splashscreenImage = c_2.a(c_2.b(source, R.id.splashscreenImage, "field 'splashscreenImage'"), R.id.splashscreenImage, "field 'splashscreenImage'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
    }
}
