/*
 * Looks up the child-category row's image, name and progress views by id in the row view, casts
 * each to its declared widget type and stores it on the holder's public field; a missing id or a
 * mismatched type fails at binding time.
 */
package qa.wellcare.online.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import qa.wellcare.online.R;

public class SubChildCatAdapterHome$ChildCatViewHolder_ViewBinding implements Unbinder {
    public SubChildCatAdapterHome$ChildCatViewHolder_ViewBinding(SubChildCatAdapterHome.ChildCatViewHolder target, View source) {
        target.childCatImage = Utils.castView(Utils.findRequiredView(source, R.id.childCatImage, "field 'childCatImage'"), R.id.childCatImage, "field 'childCatImage'", AppCompatImageView.class);
        target.childCatName = Utils.castView(Utils.findRequiredView(source, R.id.childCatName, "field 'childCatName'"), R.id.childCatName, "field 'childCatName'", TextView.class);
        target.progress_bar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'"), R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    }

    /**
     * Nothing is released here; the holder keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }
}
