/*
 * Fills ViewReviewActivity's view fields from the source view by layout id and attaches handling
 * to the writeReview button that forwards each click to target.writeReview.
 */
package qa.wellcare.online;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import d.b.b_2;
import d.b.c_2;

public class ViewReviewActivity_ViewBinding implements Unbinder {
  @Override
  public void unbind() {

  }

  /**
   * The four field lookups use the same id-and-label pattern. writeReview has no field, so its
   * view is looked up only to attach the handler, which keeps a reference to the target.
   */
  public ViewReviewActivity_ViewBinding(ViewReviewActivity target, View source) {
    target.toolbar = c_2.a(c_2.b(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.itemImage = c_2.a(c_2.b(source, R.id.itemImage, "field 'itemImage'"), R.id.itemImage, "field 'itemImage'", ImageView.class);
    target.itemName = c_2.a(c_2.b(source, R.id.itemName, "field 'itemName'"), R.id.itemName, "field 'itemName'", TextView.class);
    target.recyclerView = c_2.a(c_2.b(source, R.id.reviewView, "field 'recyclerView'"), R.id.reviewView, "field 'recyclerView'", RecyclerView.class);
    View view =     c_2.b(source, R.id.writeReview, "method 'writeReview'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View clickedView) {
        target.writeReview();
      }
    });
  }
}
