/*
 * Assigns SubChildCategoryFragment's recyclerView and progressBar by passing the source view, each
 * layout id, a description string and the expected class through c_2.b and c_2.a. unbind has an
 * empty body.
 */
package qa.wellcare.online.fragments;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import d.b.c_2;

import qa.wellcare.online.R;

public class SubChildCategoryFragment_ViewBinding implements Unbinder {
  public SubChildCategoryFragment_ViewBinding(SubChildCategoryFragment target, View source) {
    target.recyclerView = c_2.a(c_2.b(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = c_2.a(c_2.b(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
  }
}
