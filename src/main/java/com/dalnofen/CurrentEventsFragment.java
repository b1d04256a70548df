/*
 * Shows the user's current events in a vertical list inside an EventsActivity. Each time the
 * fragment resumes, getCurrentEvent posts the logged-in user id and uuid to the getActiveEvent
 * endpoint with request type 127 and this fragment as listener. onResSuccess hands the JSON to
 * setCurrentEvent, which rebuilds the event list and refreshes the adapter. onResFailure either
 * sends the user to the login screen or shows the error. The host activity captured in onAttach
 * supplies the context for toasts, navigation and the layout manager.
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
import android.support.v7.widget.OrientationHelper;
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

public class CurrentEventsFragment extends Fragment implements AppNetworkResponse {
    @BindView(R.id.currentEventRecyclerView)
    RecyclerView currentEventRecyclerView;
    Unbinder unbinder;
    EventsActivity eventsActivity;
    EventAdapter eventAdapter;
    ArrayList<EventModel> eventModels = new ArrayList<>();
    final String TAG = "HistoryEvent";
    JSONObject response;
    JSONArray responseEvents;
    JSONObject responseItem;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast assumes the host is an EventsActivity and throws ClassCastException otherwise.
        // Both onAttach overloads fill the same field, so it is set whichever one the platform
        // calls.
        this.eventsActivity = (EventsActivity) getActivity();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.eventsActivity = (EventsActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_current_events, container, false);
        unbinder = ButterKnife.bind(this, view);

        eventAdapter = new EventAdapter(getContext(), eventModels);
        currentEventRecyclerView.setLayoutManager(new LinearLayoutManager(eventsActivity, OrientationHelper.VERTICAL, false));
        currentEventRecyclerView.setHasFixedSize(true);
        currentEventRecyclerView.setAdapter(eventAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on resume rather than in onCreateView reloads the list every time the screen
        // comes back into view.
        getCurrentEvent();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void getCurrentEvent() {
        // Get Current Event
        Map<String, String> params = new HashMap<>();
        // An exception here is swallowed, and the request still goes out with whatever params
        // were put before it.
        try {
            params.put("userid", ((App) eventsActivity.getApplicationContext()).getLoggedInUserId());
            params.put("uuid", ((App) eventsActivity.getApplicationContext()).getUuid());
            Log.e(TAG, params.toString());
        } catch (Exception e) {
        }
        Volley.getInstance().post(BuildConfig.SERVER_URL + "getActiveEvent", params, this, 127, eventsActivity);
    }

    private void setCurrentEvent(JSONObject response) {
        try {
            this.response = response;
            // The list is emptied before parsing, so repeated loads from onResume never stack
            // duplicates, and a failed or empty reply leaves an empty list.
            eventModels.clear();
            boolean isSuccess = this.response.getBoolean("success");
            if (isSuccess) {
                responseEvents = this.response.getJSONArray("Events");
                // Example: {"success":true,"Events":[{"label":"A","value":"B","fig":"C"}]} adds
                // one EventModel built from label, value and fig in that order. An empty Events
                // array adds nothing and shows the no-data toast.
                if (responseEvents.length() != 0) {
                    for (int i = 0; i < responseEvents.length(); i++) {
                        responseItem = responseEvents.getJSONObject(i);
                        eventModels.add(new EventModel(responseItem.getString("label"), responseItem.getString("value"),
                                responseItem.getString("fig")));
                    }
                } else {
                    Toast.makeText(eventsActivity, R.string.no_data, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(eventsActivity, R.string.some_thing_went_wrong, Toast.LENGTH_SHORT).show();
            }
            // The adapter is refreshed on the normal path and on the exception path below. A
            // malformed reply, such as one missing success, Events or an item key, therefore still
            // shows the list as it stands after clearing.
            eventAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            eventAdapter.notifyDataSetChanged();
            ex.printStackTrace();
        }
    }


    @Override
    public void onResSuccess(JSONObject jsonObject, int requestType) {

        Log.e("ResSuccess", "" + jsonObject + " : " + requestType);
        // Only request type 127, the value getCurrentEvent sends, is acted on; other types are
        // only logged.
        if (requestType == 127) {
            setCurrentEvent(jsonObject);
        }
    }

    @Override
    public void onResFailure(String status, String error, int requestType, JSONObject jsonObject) {

        Log.e("ResFailure", "" + requestType + " : " + error);
        if (requestType == 127) {
            // An error equal to this exact text opens LoginActivity and finishes the host
            // activity, so back does not return here. Any other error is shown as a short toast.
            if ("Invalid Token Received.".equals(error)) {
                startActivity(new Intent(eventsActivity, LoginActivity.class));
                this.eventsActivity.finish();
            } else {
                Toast.makeText(eventsActivity, error, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
