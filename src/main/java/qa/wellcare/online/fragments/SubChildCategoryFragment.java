/*
 * Shows the children of one Category in a two-column grid, filled live from the Firestore
 * "categories" collection. newInstance puts the category and a level into the arguments, onCreate
 * reads them back, and onCreateView inflates the layout, binds views, builds the adapter over the
 * categories list and, when a category is present, starts a snapshot listener filtered by level,
 * parent document id and isOnline. Snapshots go to a SubCategoryCallback that is given this
 * fragment. onDestroyView removes that listener.
 */
package qa.wellcare.online.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import java.util.ArrayList;
import java.util.List;

import app.format.RecyclerClickListener;
import app.home.LevelItemClickListener;
import app.home.SubCategoryCallback;
import app.model.Category;

import qa.wellcare.online.R;
import qa.wellcare.online.adapter.SubChildCatAdapterHome;

public class SubChildCategoryFragment extends Fragment {

    /**
     * As a blank final, it must be assigned exactly once, which the static initializer below does
     * with 0.
     */
    public static final int DEFAULT_VALUE;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    public FirebaseFirestore firestore;
    public SubChildCatAdapterHome adapter;
    /**
     * Kept so onDestroyView can stop the listener. It stays null when no category was supplied,
     * and is reset to null after removal.
     */
    private ListenerRegistration categoriesRegistration;

    /**
     * Created eagerly because this same instance is handed to the adapter in onCreateView.
     */
    public List<Category> categories = new ArrayList<>();
    public Category selectedCategory;
    /**
     * Starts at 1, and onCreate overwrites it from the arguments, falling back to 1 when the
     * "level" key is absent.
     */
    public int level = 1;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * docInstance is stored under "level", so newInstance(cat, 3) gives a fragment that queries
     * level 3. The category must be Serializable to go into the Bundle.
     */
    public static SubChildCategoryFragment newInstance(Category category, int docInstance) {
        SubChildCategoryFragment fragment = new SubChildCategoryFragment();

        Bundle args = new Bundle();
        args.putSerializable("category", category);
        args.putInt("level", docInstance);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless arguments were set, so the fragment must be created
        // through newInstance.
        selectedCategory = (Category) getArguments().getSerializable("category");
        level = getArguments().getInt("level", 1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.sub_child_category_view_home, container, false);
        ButterKnife.bind(this, root);

        firestore = FirebaseFirestore.getInstance();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new SubChildCatAdapterHome(categories, getActivity());
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(
                new RecyclerClickListener(getActivity(), recyclerView, new LevelItemClickListener(this,root)));

        // With a null category no query runs, and the list keeps whatever it already holds.
        if (selectedCategory != null) {
            // Made visible before the query starts. Nothing in this class hides it again.
            progressBar.setVisibility(View.VISIBLE);
            // A document matches only when its level equals this level, its
            // parentDocument.documentId equals the selected category's documentId, and its
            // isOnline is true.
            categoriesRegistration = firestore.collection("categories")
                    .whereEqualTo("level", level)
                    .whereEqualTo("parentDocument.documentId", selectedCategory.documentId)
                    .whereEqualTo("isOnline", Boolean.TRUE).addSnapshotListener(new SubCategoryCallback(this));
        }

        return root;
    }

    @Override
    public void onDestroyView() {
        if (categoriesRegistration != null) {
            // Setting the field to null afterwards keeps a later onDestroyView without a new query
            // from calling remove again.
            categoriesRegistration.remove();
            categoriesRegistration = null;
        }
        super.onDestroyView();
    }

}
