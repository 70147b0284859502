package qa.wellcare.online;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import c.b.c.f_2;

import com.smarteist.autoimageslider.SliderView;

import app.model.Item;

import qa.wellcare.online.adapter.ImageAdapter;

public class ImageActivity extends f_2 {
    @BindView
    public SliderView sliderView;
    public static Item itemModel;
    public ImageAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        ButterKnife.a(this, getWindow().getDecorView());
        itemModel = (Item) getIntent().getSerializableExtra("itemModel");
        if ( itemModel!= null && itemModel.imageSet.images.size() > 0) {
            adapter = new ImageAdapter(itemModel.imageSet.images,this);
            sliderView.setSliderAdapter(adapter);
            adapter.h();
        }
    }
}
