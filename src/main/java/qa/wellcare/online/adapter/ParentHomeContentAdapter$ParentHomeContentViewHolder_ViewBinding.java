/*
 * Binds the title, the nested product list and two plain views of a home-page section row to a
 * ParentHomeContentAdapter.ParentHomeContentViewHolder. Typed fields are found by id and cast.
 * unbind() clears nothing.
 */
package qa.wellcare.online.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qa.wellcare.online.R;

public class ParentHomeContentAdapter$ParentHomeContentViewHolder_ViewBinding implements Unbinder {

    public ParentHomeContentAdapter$ParentHomeContentViewHolder_ViewBinding(ParentHomeContentAdapter.ParentHomeContentViewHolder parentHomeContentViewHolder, View view) {
        parentHomeContentViewHolder.contentTitle = Utils.castView(Utils.findRequiredView(view, R.id.contentTitle, "field 'contentTitle'"), R.id.contentTitle, "field 'contentTitle'", TextView.class);
        parentHomeContentViewHolder.childRecyclerView = Utils.castView(Utils.findRequiredView(view, R.id.childHomeContentView, "field 'childRecyclerView'"), R.id.childHomeContentView, "field 'childRecyclerView'", RecyclerView.class);
        // view1 and view2 are plain Views, so they are found without a cast; view2 comes from the
        // id view.
        parentHomeContentViewHolder.view1 = Utils.findRequiredView(view, R.id.view1, "field 'view1'");
        parentHomeContentViewHolder.view2 = Utils.findRequiredView(view, R.id.view, "field 'view2'");
    }

    /**
     * Has no body, so the bound views stay on the holder.
     */
    @Override
    public void unbind() {
        // The bound views stay on the holder.
    }
}
