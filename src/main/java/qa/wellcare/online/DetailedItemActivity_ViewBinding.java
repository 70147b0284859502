/*
 * Connects a product detail screen's views to the matching fields of a DetailedItemActivity and
 * sends clicks on five views to its handler methods. Each field is assigned by passing the source
 * view, a resource id and a description string to c_2.b, then handing that result, the same id and
 * the expected widget class to c_2.a. Three views are both stored and given a listener. The share
 * and reviews views only get a listener, and the rest are only stored, so the activity can use
 * them once the constructor returns.
 */
package qa.wellcare.online;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.abdulhakeem.seemoretextview.SeeMoreTextView;

import d.b.b_2;
import d.b.c_2;

import me.gujun.android.taggroup.TagGroup;

public class DetailedItemActivity_ViewBinding implements Unbinder {
    /**
     * All binding happens in this constructor; target is final because each anonymous listener
     * captures it and calls a handler on it only when its view is clicked.
     */
    public DetailedItemActivity_ViewBinding(final DetailedItemActivity target,
                                            View source) {
        // The field name and the resource id differ here (progressBar against progress_bar), and
        // the description string follows the field name.
        target.progressBar = c_2.a(c_2.b(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        // When a view is both a field and a click source, the c_2.b result is kept in a local, so
        // the same view object is stored in the field and receives the listener. Its description
        // string names both uses.
        View itemImage = c_2.b(source, R.id.imgInCategory, "field 'imgInCategory' and method 'imgInCategory'");
        target.imgInCategory = c_2.a(itemImage, R.id.imgInCategory, "field 'imgInCategory'", ImageView.class);
        // The listener's a method forwards every click to imgInCategory on the activity; the
        // clicked view v is not used.
        itemImage.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.imgInCategory();
            }
        });
        target.nameInCategory = c_2.a(c_2.b(source, R.id.nameInCategory, "field 'nameInCategory'"), R.id.nameInCategory, "field 'nameInCategory'", TextView.class);
        target.priceInCategory = c_2.a(c_2.b(source, R.id.priceInCategory, "field 'priceInCategory'"), R.id.priceInCategory, "field 'priceInCategory'", TextView.class);
        target.description = c_2.a(c_2.b(source, R.id.description, "field 'description'"), R.id.description, "field 'description'", SeeMoreTextView.class);
        target.addToCart = c_2.a(c_2.b(source, R.id.addToCart, "field 'addToCart'"), R.id.addToCart, "field 'addToCart'", LinearLayout.class);
        // Same pattern as the item image: the wishlist view is stored in wishListButton and its
        // clicks call the activity's wishListButton method.
        View wishListButton = c_2.b(source, R.id.wishListButton, "field 'wishListButton' and method 'wishListButton'");
        target.wishListButton = c_2.a(wishListButton, R.id.wishListButton, "field 'wishListButton'", AppCompatImageView.class);
        wishListButton.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.wishListButton();
            }
        });
        target.removeItemButton = c_2.a(c_2.b(source, R.id.removeItemButton, "field 'removeItemButton'"), R.id.removeItemButton, "field 'removeItemButton'", Button.class);
        target.addItemButton = c_2.a(c_2.b(source, R.id.addItemButton, "field 'addItemButton'"), R.id.addItemButton, "field 'addItemButton'", Button.class);
        target.features = c_2.a(c_2.b(source, R.id.features, "field 'features'"), R.id.features, "field 'features'", TextView.class);
        target.quantity = c_2.a(c_2.b(source, R.id.quantity, "field 'quantity'"), R.id.quantity, "field 'quantity'", TextView.class);
        // The id is tag_group but the field is tagView, so the lookup and the assignment use
        // different names.
        target.tagView = c_2.a(c_2.b(source, R.id.tag_group, "field 'tagView'"), R.id.tag_group, "field 'tagView'", TagGroup.class);
        target.toolbar = c_2.a(c_2.b(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.suggestedTextView = c_2.a(c_2.b(source, R.id.suggestedTextView, "field 'suggestedTextView'"), R.id.suggestedTextView, "field 'suggestedTextView'", TextView.class);
        target.relatedTextView = c_2.a(c_2.b(source, R.id.relatedTextView, "field 'relatedTextView'"), R.id.relatedTextView, "field 'relatedTextView'", TextView.class);
        // removeFromCart is bound as a LinearLayout, and clicks anywhere on it call the activity's
        // removeFromCart method.
        View removeFromCart = c_2.b(source, R.id.removeFromCart, "field 'removeFromCart' and method 'removeFromCart'");
        target.removeFromCart = c_2.a(removeFromCart, R.id.removeFromCart, "field 'removeFromCart'", LinearLayout.class);
        removeFromCart.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.removeFromCart();
            }
        });
        target.outOfstockButton = c_2.a(c_2.b(source, R.id.outOfstockButton, "field 'outOfstockButton'"), R.id.outOfstockButton, "field 'outOfstockButton'", LinearLayout.class);
        // The two recycler views are looked up by relatedItemsView and suggestedItemsView but
        // stored under longer field names, and the description strings use those field names.
        target.relatedItemsRecyclerView = c_2.a(c_2.b(source, R.id.relatedItemsView, "field 'relatedItemsRecyclerView'"), R.id.relatedItemsView, "field 'relatedItemsRecyclerView'", RecyclerView.class);
        target.suggestedRecyclerView = c_2.a(c_2.b(source, R.id.suggestedItemsView, "field 'suggestedRecyclerView'"), R.id.suggestedItemsView, "field 'suggestedRecyclerView'", RecyclerView.class);
        target.offerImage = c_2.a(c_2.b(source, R.id.offerImage, "field 'offerImage'"), R.id.offerImage, "field 'offerImage'", TextView.class);
        target.noOfViews = c_2.a(c_2.b(source, R.id.noOfViews, "field 'noOfViews'"), R.id.noOfViews, "field 'noOfViews'", TextView.class);
        target.scrollView = c_2.a(c_2.b(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.mainLayout = c_2.a(c_2.b(source, R.id.mainLayout, "field 'mainLayout'"), R.id.mainLayout, "field 'mainLayout'", LinearLayout.class);
        target.view_youtube = c_2.a(c_2.b(source, R.id.view_youtube, "field 'view_youtube'"), R.id.view_youtube, "field 'view_youtube'", RelativeLayout.class);
        target.realPriceView = c_2.a(c_2.b(source, R.id.realPriceView, "field 'realPriceView'"), R.id.realPriceView, "field 'realPriceView'", FrameLayout.class);
        target.realPrice = c_2.a(c_2.b(source, R.id.realPrice, "field 'realPrice'"), R.id.realPrice, "field 'realPrice'", TextView.class);
        // Written with the fully qualified name, but it is the same AppCompatImageView class that
        // is imported above.
        target.prescriptionImg = c_2.a(c_2.b(source, R.id.prescriptionImg, "field 'prescriptionImg'"), R.id.prescriptionImg, "field 'prescriptionImg'", androidx.appcompat.widget.AppCompatImageView.class);
        View view;
        // view is a reused local. The share and reviews views are never stored in the activity, so
        // reassigning view after the first listener is set loses nothing.
        view = c_2.b(source, R.id.shareButton, "method 'onShare'");
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onShare();
            }
        });
        // Second use of the same local; clicks on the reviews view call viewReviews on the
        // activity.
        view = c_2.b(source, R.id.viewReviews, "method 'viewReviews'");
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.viewReviews();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
