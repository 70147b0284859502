/*
 * Fills a BrandViewHolder's brandImage and brandName fields from the row's root view, looking each
 * up by its resource id with a label naming the field and the widget class it is declared as;
 * unbind does no work.
 */
package qa.wellcare.online.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import d.b.c_2;

import qa.wellcare.online.R;

public class BrandAdapter$BrandViewHolder_ViewBinding implements Unbinder {
    public BrandAdapter$BrandViewHolder_ViewBinding(BrandAdapter.BrandViewHolder target, View source) {
        target.brandImage = c_2.a(c_2.b(source, R.id.brandImage, "field 'brandImage'"), R.id.brandImage, "field 'brandImage'", AppCompatImageView.class);
        target.brandName = c_2.a(c_2.b(source, R.id.brandName, "field 'brandName'"), R.id.brandName, "field 'brandName'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
