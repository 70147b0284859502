/*
 * Shows the images of an Item, passed as the Serializable "itemModel" extra, in a slider backed by
 * ImageAdapter.
 */
package qa.wellcare.online;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatActivity;

import com.smarteist.autoimageslider.SliderView;

import app.model.Item;

import qa.wellcare.online.adapter.ImageAdapter;

public class ImageActivity extends AppCompatActivity {
    @BindView(R.id.imageSlider)
    public SliderView sliderView;
    /**
     * Static, so each onCreate overwrites it for every instance. It is null when the extra is
     * missing.
     */
    public static Item itemModel;
    public ImageAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        ButterKnife.bind(this, getWindow().getDecorView());
        itemModel = (Item) getIntent().getSerializableExtra("itemModel");
        // With a null item or no image paths, no adapter is set and the slider stays empty.
        if ( itemModel!= null && itemModel.imageSet.paths.size() > 0) {
            adapter = new ImageAdapter(itemModel.imageSet.paths,this);
            sliderView.setSliderAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
}
