/*
 * Shows the logged-in user's notifications in a vertical list under a toolbar with an up arrow.
 * onCreate binds the views and attaches an adapter to a list that starts empty. Each onResume
 * posts the stored userid and uuid to the getNotification endpoint under code 115, and the
 * response callbacks either refill that same list or handle the error. A rejected token sends the
 * user to login and closes this screen.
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

import com.dalnofen.adapter.NotificationAdapter;
import com.dalnofen.model.NotificationModel;
import com.dalnofen.network.AppNetworkResponse;
import com.dalnofen.network.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the user's notifications, fetched again from the server on every resume.
 */
public class NotificationActivity extends AppCompatActivity implements AppNetworkResponse {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.notificationRecyclerView)
    RecyclerView notificationRecyclerView;

    /**
     * Shared with the adapter, so it is cleared and refilled in place.
     */
    ArrayList<NotificationModel> notificationModels = new ArrayList<>();
    NotificationAdapter notificationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Notifications");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        notificationAdapter = new NotificationAdapter(this, notificationModels);
        notificationRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The list is empty until the first response arrives, so the screen starts blank.
        notificationRecyclerView.setAdapter(notificationAdapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        Map<String, String> params = new HashMap<>();
        // If App has no user info yet, both values are put in as null.
        params.put("userid", ((App) getApplication()).getLoggedInUserId());
        params.put("uuid", ((App) getApplication()).getUuid());
        // Posting on every resume reloads the list after returning from another screen; 115 is the
        // only code the callbacks act on.
        Volley.getInstance().post(BuildConfig.SERVER_URL + "getNotification", params, this, 115, this);
    }

    /**
     * Expects {"success":true,"Notifications":[{"heading","message","date","empimage"},...]}.
     */
    @Override
    public void onResSuccess(JSONObject response, int req_code) {
        Log.e("ResSuccess", response + " : " + req_code);
        if (req_code != 115) return;
        // Cleared before parsing: if an item lacks a key, the items read before it stay, the rest
        // are dropped, and no toast shows.
        notificationModels.clear();
        try {
            JSONArray items = response.getJSONArray("Notifications");
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                notificationModels.add(new NotificationModel(item.getString("heading"), item.getString("message"),
                        item.getString("date"), item.getString("empimage")));
            }
            if (items.length() == 0) {
                Toast.makeText(this, R.string.no_data, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the list is redrawn even after a parse error; for example, a missing
        // "Notifications" array leaves it empty.
        notificationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResFailure(String title, String message, int req_code, JSONObject response) {
        Log.e("ResFailure", req_code + " : " + message);
        if (req_code != 115) return;
        // Only this exact message counts as a rejected login; finish() takes this screen off the
        // stack so back does not return to it.
        if ("Invalid Token Received.".equals(message)) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }
}
