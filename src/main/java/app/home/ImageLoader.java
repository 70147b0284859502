package app.home;

import android.widget.ImageView;

import qa.wellcare.online.SplashScreenActivity;
import qa.wellcare.online.fragments.HomeFragment;

/**
 * Loads the image at position n of SplashScreenActivity.banners, so n must be below its size.
 */
public final class ImageLoader
        implements e.l.a.d_2 {
    public final HomeFragment fragment;

    @Override
    public final void a(int n, ImageView imageView) {
        // FIT_XY stretches the image to the view's bounds.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        e.d.a.c_2.g(this.fragment.f()).s(SplashScreenActivity.banners.get(n).imageUrl).D(imageView);
    }

    public ImageLoader(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
