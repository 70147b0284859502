/*
 * Feeds an image slider with one page per image file name and loads each file into its page's
 * image view through Glide. The image address joins a fixed product-image base, the item id of the
 * static ImageActivity.itemModel, and the file name, so that model must be set before any page
 * binds. On each bind the page's progress bar is shown, and the adapter and holder are handed to
 * an ImageLoadListener attached to the request.
 */
package qa.wellcare.online.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.List;

import app.listeners2.ImageLoadListener;

import qa.wellcare.online.ImageActivity;
import qa.wellcare.online.R;

public class ImageAdapter extends SliderViewAdapter<ImageAdapter.ImageViewHolder> {

    public List<String> imageUrls;
    public ImageActivity activity;

    public ImageAdapter(List<String> imageUrls, ImageActivity activity) {

        this.imageUrls = imageUrls;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent) {
        // Each page inflates image_slider_item without attaching it, and the holder constructor
        // binds its views right away.
        return new ImageViewHolder(LayoutInflater.from(activity).inflate(R.layout.image_slider_item, parent, false));
    }

    public static class ImageViewHolder extends SliderViewAdapter.ViewHolder {

        @BindView(R.id.iv_auto_image_slider)
        public ImageView imageView;

        @BindView(R.id.progress_bar)
        public ProgressBar progress_bar;

        public ImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {

        // Entries must be non-null. An empty name skips loading, so that page's progress bar and
        // image stay as they were inflated.
        if (imageUrls.get(position).length() > 0) {
            ((ImageViewHolder) holder).progress_bar.setVisibility(View.VISIBLE);

            Glide.with(activity).load("https://pharmacy-store.example/img/products/" + ImageActivity.itemModel.itemId + "/" + imageUrls.get(position)).listener(new ImageLoadListener(this, ((ImageViewHolder) holder))).into(((ImageViewHolder) holder).imageView);

        }
    }

}
