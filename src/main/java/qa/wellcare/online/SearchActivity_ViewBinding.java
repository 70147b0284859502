/*
 * Connects SearchActivity to its layout for ButterKnife, which locates this class by its name when
 * ButterKnife.bind runs. The constructor stores a view in each @BindView field of the activity. It
 * also hooks four views to the activity's @OnClick methods.
 */
package qa.wellcare.online;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import d.b.b_2;
import d.b.c_2;

public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Each assignment pairs a field with its R.id, a description string naming the field, and the
     * class the field is declared with. The ids and classes must match the annotations in
     * SearchActivity.
     */
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        target.toolbar = c_2.a(c_2.b(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = c_2.a(c_2.b(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.catRecyclerView = c_2.a(c_2.b(source, R.id.catRecyclerView, "field 'catRecyclerView'"), R.id.catRecyclerView, "field 'catRecyclerView'", RecyclerView.class);
        target.brandRecyclerView = c_2.a(c_2.b(source, R.id.brandRecyclerView, "field 'brandRecyclerView'"), R.id.brandRecyclerView, "field 'brandRecyclerView'", RecyclerView.class);
        target.relatecCat = c_2.a(c_2.b(source, R.id.relatecCat, "field 'relatecCat'"), R.id.relatecCat, "field 'relatecCat'", TextView.class);
        target.relatedBrand = c_2.a(c_2.b(source, R.id.relatedBrand, "field 'relatedBrand'"), R.id.relatedBrand, "field 'relatedBrand'", TextView.class);
        target.realtedItem = c_2.a(c_2.b(source, R.id.realtedItem, "field 'realtedItem'"), R.id.realtedItem, "field 'realtedItem'", TextView.class);
        target.progressBar = c_2.a(c_2.b(source, R.id.progress_bar, "field 'progressBar'"), R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.conatainerNoData = c_2.a(c_2.b(source, R.id.container_nodata, "field 'conatainerNoData'"), R.id.container_nodata, "field 'conatainerNoData'", LinearLayout.class);
        target.imgNoData = c_2.a(c_2.b(source, R.id.img_nodata, "field 'imgNoData'"), R.id.img_nodata, "field 'imgNoData'", AppCompatImageView.class);
        target.action_search = c_2.a(c_2.b(source, R.id.action_search, "field 'action_search'"), R.id.action_search, "field 'action_search'", EditText.class);
        // The clear view is looked up once and serves both the clear field and the click hook,
        // which is why its description names the field and the method.
        View view = c_2.b(source, R.id.clear, "field 'clear' and method 'clear'");
        target.clear = c_2.a(view, R.id.clear, "field 'clear'", AppCompatImageView.class);
        // The b_2 listener's a override forwards to target.clear(). target is final so the
        // anonymous class can capture it.
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.clear();
            }
        });
        target.nestedScroll = c_2.a(c_2.b(source, R.id.nestedScroll, "field 'nestedScroll'"), R.id.nestedScroll, "field 'nestedScroll'", NestedScrollView.class);
        target.noItemsView = c_2.a(c_2.b(source, R.id.noItemsView, "field 'noItemsView'"), R.id.noItemsView, "field 'noItemsView'", LinearLayout.class);
        // action_filter, action_sort and requestProduct are method-only bindings: no field keeps
        // these views, and only their listeners refer to the activity.
        View view2 = c_2.b(source, R.id.action_filter, "method 'action_filter'");
        view2.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.action_filter();
            }
        });
        View view3 = c_2.b(source, R.id.action_sort, "method 'action_sort'");
        view3.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.action_sort();
            }
        });
        View view4 = c_2.b(source, R.id.requestProduct, "method 'requestProduct'");
        view4.setOnClickListener(new b_2() {
            @Override
            public void a(View p0) {
                target.requestProduct();
            }
        });
    }

    /**
     * unbind has an empty body, so the activity's fields keep their views after it is called.
     */
    @Override
    public void unbind() {
    }
}
