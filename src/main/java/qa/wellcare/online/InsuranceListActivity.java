/*
 * Shows a vertical list of insurance providers fetched from the backend and returns the one the
 * user picks to the calling activity. loadInsurances either sends the list request with the stored
 * bearer token or authenticates first. Both replies come back through onCartUpdated, tagged by
 * type: an AUTHENTICATE reply saves the token and retries, and an INSURANCE_LIST reply is parsed
 * into the shared insurances list. Tapping a row marks that one entry as featured and enables the
 * done button, whose handler returns that entry as the result.
 */
package qa.wellcare.online;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.dialog.AlertDialogActivity;
import app.callback.CartListener;
import app.format.ApiRequests;
import app.format.RecyclerClickListener;
import app.format.TokenManager;
import app.model.Brand;
import app.utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import qa.wellcare.online.adapter.InsuranceAdapter;

public class InsuranceListActivity extends AlertDialogActivity implements CartListener {

    @BindView(R.id.insuranceView)
    public RecyclerView recyclerView;
    @BindView(R.id.done)
    public Button done;
    public InsuranceAdapter insuranceAdapter;
    public List<Brand> insurances = new ArrayList<>();
    /**
     * Index of the last tapped entry. It stays 0 until a tap, so pressing done before any
     * selection returns the first brand.
     */
    public int selectedPosition = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_list);
        ButterKnife.bind(this, getWindow().getDecorView());

        this.recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        this.recyclerView.setLayoutManager(mLayoutManager);
        // The adapter is given the same list that the response handler fills and the tap handler
        // flags, so changes show after notifyDataSetChanged.
        insuranceAdapter = new InsuranceAdapter(insurances, this);
        this.recyclerView.setAdapter(insuranceAdapter);


        loadInsurances();

        recyclerView.addOnItemTouchListener(new RecyclerClickListener(this, this.recyclerView, new RecyclerClickListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Keeps a single selection: the tapped brand is flagged and every other one is
                // cleared. For example, tapping index 2 of 4 leaves only index 2 featured.
                insurances.get(position).featured = true;
                selectedPosition = position;
                Brand brand = insurances.get(position);
                for (int i = 0; i < insurances.size(); i++) {
                    if (i != position) {
                        insurances.get(i).featured = false;
                    }
                }
                InsuranceListActivity.this.done.setEnabled(true);
                insuranceAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    public final void loadInsurances() {
        if (TokenManager.isTokenValid(this)) {
            Map<String, String> headers = new HashMap<>();

            // Bearer token read from app preferences.
            headers.put("Authorization", "Bearer " + AppUtils.getPref(this, "wellCareAppToken"));

            Map<String, String> params = new HashMap<>();

            // The tag INSURANCE_LIST is what onCartUpdated checks to recognise this response.
            ApiRequests.sendJsonArrayRequest(this, "https://backend.example:8060/api/MobileApp/GetInsuranceList", headers, "INSURANCE_LIST", "GET");

        } else {
            // With no valid token, this authenticates first. The AUTHENTICATE branch of
            // onCartUpdated then stores the token and calls this method again.
            TokenManager.authenticate(this);
        }
    }

    @Override
    public void onCartUpdated(String response, int code, String type) {
        if (type.equals("AUTHENTICATE")) {
            // The token is saved before the reload so that isTokenValid can pass on the retry.
            TokenManager.saveToken(response, this);
            loadInsurances();
        }
        if (type.equals("INSURANCE_LIST")) {
            Log.e("Response", "" + response);
            try {
                // Expects a JSON array of objects with a numeric iD_CUST and a string cusT_NAME. A
                // missing key or a bad element throws, which skips the sort and refresh, while
                // brands added before it stay in the list.
                JSONArray insurancesArray = new JSONArray(response);
                for (int i = 0; i < insurancesArray.length(); i++) {
                    JSONObject parameters = (JSONObject) insurancesArray.get(i);
                    Brand brand = new Brand();
                    brand.sqlId = parameters.getLong("iD_CUST");
                    brand.name = parameters.getString("cusT_NAME");
                    insurances.add(brand);
                }
                // Sorted by Brand's natural ordering, which Collections.sort requires Brand to
                // define.
                Collections.sort(insurances);
                insuranceAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();

            }
        }

    }

    @Override
    public void onCartItemRemoved(String response, int code) {
        // Whatever the failure, only a generic connection error dialog is shown, and nothing is
        // retried.
        showInfoDialog(getResources().getString(R.string.unable_connect));
    }


    @OnClick(R.id.done)
    public void onClick(View view) {
        Intent intent = new Intent();
        // Returns the selected Brand under the key insurance with RESULT_OK, so the caller
        // receives it in onActivityResult.
        intent.putExtra("insurance", insurances.get(selectedPosition));
        setResult(RESULT_OK, intent);
        finish();
    }
}
