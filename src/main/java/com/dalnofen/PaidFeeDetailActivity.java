/*
 * Shows the lines of one paid fee transaction in a vertical list. onCreate reads the transaction
 * id from the intent and gives the adapter the same list object it will later refill. onResume
 * posts userid, uuid and that id to getFeetransactionDetail under request code 126, so the list is
 * fetched again each time the screen comes back to the front. The reply callback clears and
 * refills the list in place, then notifies the adapter. On failure, a rejected token sends the
 * user to LoginActivity; any other failure shows its message.
 */
package com.dalnofen;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnofen.adapter.PaidFeeDetailAdapter;
import com.dalnofen.model.PaidFeeDetailModel;
import com.dalnofen.network.AppNetworkResponse;
import com.dalnofen.network.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The lines of one paid fee transaction, whose id comes in the "id" extra from PaidFeesAdapter.
 */
public class PaidFeeDetailActivity extends AppCompatActivity implements AppNetworkResponse {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.paidFeeDetailRecyclerView)
    RecyclerView paidFeeDetailRecyclerView;

    /**
     * Shared with the adapter, so it is cleared and refilled in place.
     */
    ArrayList<PaidFeeDetailModel> paidFeeDetailModels = new ArrayList<>();
    PaidFeeDetailAdapter paidFeeDetailAdapter;
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paid_fee_detail);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Binding must come after setContentView, because the toolbar and list are looked up in
        // the inflated layout; setSupportActionBar then uses the bound toolbar.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Fee Detail");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Null if the launching intent has no "id" extra; the value is put into the request as it
        // is.
        id = getIntent().getStringExtra("id");

        // The adapter keeps this very list, so the clear and add calls in onResSuccess reach it
        // without a new adapter.
        paidFeeDetailAdapter = new PaidFeeDetailAdapter(this, paidFeeDetailModels);
        paidFeeDetailRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        paidFeeDetailRecyclerView.setAdapter(paidFeeDetailAdapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts like back, so the earlier screen shows again instead of a new one
        // being started.
        onBackPressed();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Map<String, String> params = new HashMap<>();
        params.put("userid", ((App) getApplication()).getLoggedInUserId());
        params.put("uuid", ((App) getApplication()).getUuid());
        params.put("id", id);
        // Posting here rather than in onCreate refetches on every resume; the activity is both the
        // listener and the Context.
        Volley.getInstance().post(BuildConfig.SERVER_URL + "getFeetransactionDetail", params, this, 126, this);
    }

    /**
     * Expects {"Basic":{"success":bool},"Detail":[{"particulars","month","amount","design"},...]}.
     * With no top-level "success" key, a failed lookup arrives here with Basic.success false.
     */
    @Override
    public void onResSuccess(JSONObject response, int req_code) {
        Log.e("ResSuccess", response + " : " + req_code);
        // Replies tagged with any other code are ignored; 126 is the code posted in onResume.
        if (req_code != 126) return;
        // Clearing before parsing means a failed or malformed reply leaves an empty list rather
        // than the previous rows.
        paidFeeDetailModels.clear();
        try {
            if (response.getJSONObject("Basic").getBoolean("success")) {
                JSONArray items = response.getJSONArray("Detail");
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    // getString throws when a key is absent, and the catch stops the loop; for
                    // example, with three items where the second lacks "month", only the first row
                    // is shown.
                    paidFeeDetailModels.add(new PaidFeeDetailModel(item.getString("particulars"), item.getString("month"),
                            item.getString("amount"), item.getString("design")));
                }
                if (items.length() == 0) {
                    Toast.makeText(this, R.string.no_data, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, R.string.some_thing_went_wrong, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This sits outside the try, so the list redraws on every path, including after an
        // exception.
        paidFeeDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResFailure(String title, String message, int req_code, JSONObject response) {
        Log.e("ResFailure", req_code + " : " + message);
        if (req_code != 126) return;
        // Matched against the exact server text; finish removes this screen so back from login
        // does not return to it.
        if ("Invalid Token Received.".equals(message)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }
}
