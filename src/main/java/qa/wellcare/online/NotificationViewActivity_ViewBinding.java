/*
 * Assigns NotificationViewActivity's toolbar and message fields from the given root view by
 * passing each view id, a field label and the expected class to c_2 calls; unbind does nothing.
 */
package qa.wellcare.online;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import d.b.c_2;

public class NotificationViewActivity_ViewBinding implements Unbinder {
  public NotificationViewActivity_ViewBinding(NotificationViewActivity target, View source) {
    target.toolbar = c_2.a(c_2.b(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.message = c_2.a(c_2.b(source, R.id.message, "field 'message'"), R.id.message, "field 'message'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
