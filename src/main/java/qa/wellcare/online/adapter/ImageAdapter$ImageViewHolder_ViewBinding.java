/*
 * Binds a slider page's image view and progress bar by id and casts each to its widget type. A
 * missing id or a mismatched class throws during construction, with an error message naming the
 * field.
 */
package qa.wellcare.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qa.wellcare.online.R;

public class ImageAdapter$ImageViewHolder_ViewBinding implements Unbinder {

    public ImageAdapter$ImageViewHolder_ViewBinding(ImageAdapter.ImageViewHolder target, View source) {

        target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.iv_auto_image_slider, "field 'imageView'"), R.id.iv_auto_image_slider, "field 'imageView'", ImageView.class);
        target.progress_bar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'"), R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
    }

}
