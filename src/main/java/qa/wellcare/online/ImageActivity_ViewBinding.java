/*
 * Assigns ImageActivity's slider field from a source view by its imageSlider id. There are no
 * listeners, and unbind does nothing.
 */
package qa.wellcare.online;

import android.view.View;

import butterknife.Unbinder;

import com.smarteist.autoimageslider.SliderView;

import d.b.c_2;

public class ImageActivity_ViewBinding implements Unbinder {

    public ImageActivity_ViewBinding(ImageActivity target, View source) {
        target.sliderView = c_2.a(c_2.b(source, R.id.imageSlider, "field 'sliderView'"), R.id.imageSlider, "field 'sliderView'", SliderView.class);
    }

    @Override
    public void unbind() {
    }
}
