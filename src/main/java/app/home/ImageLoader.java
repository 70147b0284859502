/*
 * Carousel callback that fills each page by loading the banner's label value through Glide into
 * the page's ImageView, stretched with FIT_XY.
 */
package app.home;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.synnapps.carouselview.ImageListener;

import qa.wellcare.online.SplashScreenActivity;
import qa.wellcare.online.fragments.HomeFragment;

public final class ImageLoader
        implements ImageListener {
    public final HomeFragment fragment;

    @Override
    public final void setImageForPosition(int n, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Position n indexes SplashScreenActivity.banners directly, so it must be below that
        // list's size.
        Glide.with(this.fragment.getActivity()).load(SplashScreenActivity.banners.get(n).label).into(imageView);
    }

    public ImageLoader(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
