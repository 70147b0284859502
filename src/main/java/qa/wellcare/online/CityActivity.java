/*
 * Lets the user pick one entry from the Firestore "zones" collection and returns it as the "city"
 * extra with RESULT_OK. A snapshot listener handed this activity fills the cities list shown by
 * the adapter. Tapping a row marks it as the only expanded entry and records its index, and the
 * done button sends that entry back and finishes.
 */
package qa.wellcare.online;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

import java.util.ArrayList;
import java.util.List;

import app.listeners.CityLoadListener;
import app.format.RecyclerClickListener;
import app.model.Section;

import qa.wellcare.online.adapter.CityAdapter;

public class CityActivity extends AppCompatActivity {
    /**
     * Starts at 0, so done returns the first entry if pressed before any tap.
     */
    public int selectedPosition = 0;
    public List<Section> cities = new ArrayList<>();
    @BindView(R.id.cityView)
    public RecyclerView recyclerView;
    @BindView(R.id.done)
    public Button done;

    public FirebaseFirestore firestore;
    public CityAdapter cityAdapter;
    private ListenerRegistration cityRegistration;

    @OnClick(R.id.done)
    public void onClick(View view) {
        Intent resultIntent = new Intent();
        // The Section travels as an intent extra, and the caller reads it back under the key
        // "city".
        resultIntent.putExtra("city", cities.get(selectedPosition));
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceType) {
        super.onCreate(savedInstanceType);
        setContentView(R.layout.activity_zone);
        ButterKnife.bind(this, getWindow().getDecorView());
        firestore = FirebaseFirestore.getInstance();

        recyclerView.setHasFixedSize(true);
        // Vertical list; DividerItemDecoration.VERTICAL has the same value as the layout manager's
        // vertical orientation.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, DividerItemDecoration.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);

        cityAdapter = new CityAdapter(this, cities);
        recyclerView.setAdapter(cityAdapter);
        cityRegistration = firestore.collection("zones").addSnapshotListener(new CityLoadListener(this));

        recyclerView.addOnItemTouchListener(new RecyclerClickListener(this, recyclerView, new RecyclerClickListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Only one row stays expanded: for example, tapping index 2 of 4 sets row 2 to
                // true and rows 0, 1 and 3 to false.
                cities.get(position).expanded = true;
                selectedPosition = position;
                Section section = cities.get(position);

                for (int i = 0; i < cities.size(); i++) {
                    if (i != position) {
                        cities.get(i).expanded = false;
                    }
                }
                // A tap enables done; its state before any tap comes from the layout.
                done.setEnabled(true);
                // The whole list is refreshed because up to two rows change state.
                cityAdapter.notifyDataSetChanged();
            }

            @Override   public void onItemLongClick(View view, int position) {
            }
        }));
    }

    @Override
    protected void onDestroy() {
        // Removing the registration stops zone updates from reaching this destroyed activity.
        if (cityRegistration != null) {
            cityRegistration.remove();
            cityRegistration = null;
        }
        super.onDestroy();
    }
}
