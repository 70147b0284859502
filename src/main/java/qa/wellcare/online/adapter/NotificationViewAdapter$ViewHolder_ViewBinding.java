/*
 * Assigns the notification row's image, title and description fields by passing each through two
 * c_2 calls and casting the result; ButterKnife.bind in the holder's constructor runs this
 * constructor.
 */
package qa.wellcare.online.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import d.b.c_2;

import qa.wellcare.online.R;

public class NotificationViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    public NotificationViewAdapter$ViewHolder_ViewBinding(NotificationViewAdapter.ViewHolder viewHolder, View view) {
        viewHolder.imageView = (ImageView) c_2.a(c_2.b(view, R.id.image, "field 'imageView'"), R.id.image, "field 'imageView'", ImageView.class);
        viewHolder.title = (TextView) c_2.a(c_2.b(view, R.id.title, "field 'title'"), R.id.title, "field 'title'", TextView.class);
        viewHolder.description = (TextView) c_2.a(c_2.b(view, R.id.description, "field 'description'"), R.id.description, "field 'description'", TextView.class);
    }

    /**
     * Empty, so the three references stay set after unbinding.
     */
    @Override
    public void unbind() {
    }
}
