/*
 * Shows the user's past events as a vertical list, reloading on each resume. getHistoryEvent hands
 * the user id and uuid to the app's shared Volley helper with this fragment as the
 * AppNetworkResponse listener and request ID 128. The callbacks act only on that ID: a success
 * rebuilds eventModels, the list the adapter holds, and a failure toasts the message or returns to
 * login. The RecyclerView is bound in onCreateView and unbound in onDestroyView.
 */
package com.dalnofen;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalnofen.adapter.EventAdapter;
import com.dalnofen.model.EventModel;
import com.dalnofen.network.AppNetworkResponse;
import com.dalnofen.network.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HistoryEventsFragment extends Fragment implements AppNetworkResponse {

    @BindView(R.id.historyEventRecyclerView)
    RecyclerView historyEventRecyclerView;
    Unbinder unbinder;
    EventsActivity eventsActivity;
    final String TAG = "HistoryEvent";
    EventAdapter eventAdapter;
    JSONObject response;
    JSONArray responseEvents;
    JSONObject responseItem;
    /**
     * Shared with each adapter built in onCreateView, so refilling it and notifying is enough to
     * redraw.
     */
    ArrayList<EventModel> eventModels = new ArrayList<>();

    public HistoryEventsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both overloads keep the host cast to EventsActivity; hosting this fragment elsewhere
        // throws ClassCastException.
        this.eventsActivity = (EventsActivity) getActivity();
    }

    @SuppressWarnings("deprecation")
    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onAttach(Context context) {
        super.onAttach(context);
        this.eventsActivity = (EventsActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_history_events, container, false);
        unbinder = ButterKnife.bind(this, view);
        eventAdapter = new EventAdapter(getContext(), eventModels);
        historyEventRecyclerView.setLayoutManager(new LinearLayoutManager(eventsActivity, LinearLayoutManager.VERTICAL, false));
        // Adapter changes don't alter the RecyclerView's own size.
        historyEventRecyclerView.setHasFixedSize(true);
        historyEventRecyclerView.setAdapter(eventAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen reloads the list.
        getHistoryEvent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void getHistoryEvent() {
        Map<String, String> params = new HashMap<>();
        // If App cannot supply a value, the failure is swallowed and the request is sent with
        // whatever keys were put.
        try {
            params.put("userid", ((App) eventsActivity.getApplicationContext()).getLoggedInUserId());
            params.put("uuid", ((App) eventsActivity.getApplicationContext()).getUuid());
            Log.e(TAG, params.toString());
        } catch (Exception e) {
        }
        // 128 is the ID the callbacks below check; the activity is passed alongside the listener.
        Volley.getInstance().post("https://ams.school.example/ams/Manappactions/getHistoryEvent", params, this, 128, eventsActivity);
    }

    @Override
    public void onResSuccess(final JSONObject jsonObject, final int ID) {
        Log.e("ResSuccess", jsonObject + " : " + ID);
        if (ID == 128) {
            setHistoryEvent(jsonObject);
        }
    }

    /**
     * Requires a top-level success flag and, when it is true, an Events array of rows. A missing
     * flag or array throws into the catch.
     */
    private void setHistoryEvent(JSONObject jsonObject) {
        try {
            response = jsonObject;
            if (response.getBoolean("success")) {
                // Cleared only on success, so a false flag keeps the previous rows on screen next
                // to the toast.
                eventModels.clear();
                responseEvents = response.getJSONArray("Events");
                if (responseEvents.length() != 0) {
                    for (int i = 0; i < responseEvents.length(); i++) {
                        responseItem = responseEvents.getJSONObject(i);
                        // label, value and fig are required. A missing key throws and stops the
                        // loop; the catch still refreshes the list.
                        eventModels.add(new EventModel(responseItem.getString("label"), responseItem.getString("value"), responseItem.getString("fig")));
                    }
                } else {
                    // The list was already cleared, so an empty array shows an empty screen plus
                    // the no-data toast.
                    Toast.makeText(eventsActivity, R.string.no_data, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(eventsActivity, R.string.some_thing_went_wrong, Toast.LENGTH_SHORT).show();
            }
            eventAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // The adapter is refreshed even after a throw, showing rows added before it.
            eventAdapter.notifyDataSetChanged();
            e.printStackTrace();
        }
    }

    @Override
    public void onResFailure(final String responseString, final String errorMsg, final int ID, final JSONObject response) {
        Log.e("ResFailure", ID + " : " + errorMsg);
        if (ID == 128) {
            // Constant-first equals sends a null errorMsg to the toast branch rather than
            // throwing.
            if ("Invalid Token Received.".equals(errorMsg)) {
                startActivity(new Intent(eventsActivity, LoginActivity.class));
                eventsActivity.finish();
            } else {
                Toast.makeText(eventsActivity, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
