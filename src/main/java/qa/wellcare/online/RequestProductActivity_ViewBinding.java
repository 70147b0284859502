/*
 * Assigns the request form's views to RequestProductActivity's fields by ID and routes taps to its
 * handler methods, matching the @BindView and @OnClick annotations there.
 */
package qa.wellcare.online;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import d.b.b_2;
import d.b.c_2;

/**
 * Every lookup passes a description string naming the field or method, alongside the ID and the
 * expected view class.
 */
public class RequestProductActivity_ViewBinding implements Unbinder {
  public RequestProductActivity_ViewBinding(final RequestProductActivity target, View source) {
    target.toolbar = c_2.a(c_2.b(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.productName = c_2.a(c_2.b(source, R.id.productName, "field 'productName'"), R.id.productName, "field 'productName'", EditText.class);
    target.fullName = c_2.a(c_2.b(source, R.id.fullName, "field 'fullName'"), R.id.fullName, "field 'fullName'", EditText.class);
    target.mobileNumber = c_2.a(c_2.b(source, R.id.mobileNumber, "field 'mobileNumber'"), R.id.mobileNumber, "field 'mobileNumber'", EditText.class);
    target.email = c_2.a(c_2.b(source, R.id.email, "field 'email'"), R.id.email, "field 'email'", EditText.class);
    target.message = c_2.a(c_2.b(source, R.id.message, "field 'message'"), R.id.message, "field 'message'", EditText.class);
    View view;
    // The same looked-up view serves as the uploadProductImage field and as the source of its
    // click listener, which calls the method of the same name.
    view = c_2.b(source, R.id.uploadProductImage, "field 'uploadProductImage' and method 'uploadProductImage'");
    target.uploadProductImage = c_2.a(view, R.id.uploadProductImage, "field 'uploadProductImage'", LinearLayout.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.uploadProductImage();
      }
    });
    target.productFileName = c_2.a(c_2.b(source, R.id.productFileName, "field 'productFileName'"), R.id.productFileName, "field 'productFileName'", TextView.class);
    // The preview image is bound and made clickable in the same way, so both views lead to the
    // picker.
    view = c_2.b(source, R.id.productImage, "field 'productImage' and method 'productImage'");
    target.productImage = c_2.a(view, R.id.productImage, "field 'productImage'", AppCompatImageView.class);
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.productImage();
      }
    });
    // The submit button has no field; only its click listener is installed, which calls submit.
    view = c_2.b(source, R.id.submit, "method 'submit'");
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View p0) {
        target.submit();
      }
    });
  }

  /**
   * Left empty, so neither the fields nor the listeners are cleared here.
   */
  @Override
  public void unbind() {
  }
}
