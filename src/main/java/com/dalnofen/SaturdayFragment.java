/*
 * Shows a timetable list built from a JSON array string passed in the fragment arguments under
 * "data". onCreateView binds the RecyclerView and attaches a DayTimeTableAdapter over
 * dayTimeTableModels. It then passes the argument, if present, to setTimeTable, which parses it
 * into that list. Without the argument the list is left as it is.
 */
package com.dalnofen;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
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

import com.dalnofen.adapter.DayTimeTableAdapter;
import com.dalnofen.model.DayTimeTableModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SaturdayFragment extends Fragment {
    Unbinder unbinder;
    DayTimeTableAdapter dayTimeTableAdapter;
    /**
     * Host activity, cast in both onAttach overloads. It is the context for toasts and for the
     * layout manager.
     */
    TimeTableActivity timeTableActivity;
    @BindView(R.id.saturdayRecyclerView)
    RecyclerView saturdayRecyclerView;
    /**
     * Shared with the adapter and changed in place, so notifyDataSetChanged refreshes the rows.
     */
    ArrayList<DayTimeTableModel> dayTimeTableModels = new ArrayList<>();
    Bundle bundle;
    JSONArray response;
    JSONObject responseItem;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        timeTableActivity = (TimeTableActivity) getActivity();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onAttach(Context context) {
        super.onAttach(context);
        timeTableActivity = (TimeTableActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_saturday, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        dayTimeTableAdapter = new DayTimeTableAdapter(getContext(), dayTimeTableModels);
        saturdayRecyclerView.setLayoutManager(new LinearLayoutManager(timeTableActivity, LinearLayoutManager.VERTICAL, false));
        saturdayRecyclerView.setHasFixedSize(true);
        saturdayRecyclerView.setAdapter(dayTimeTableAdapter);
        bundle = this.getArguments();
        // With no data argument, nothing is parsed and no toast is shown.
        if (bundle != null && bundle.containsKey("data")) {
            Log.e("dataSaturday", bundle.getString("data"));
            setTimeTable(bundle.getString("data"));
        }
        return rootView;
    }

    /**
     * Each item needs "name", "teachername", "timing" and "duration". A missing key stops the
     * loop; the rows read so far are shown with an error toast.
     */
    private void setTimeTable(String data) {
        try {
            response = new JSONArray(data);
            // Clearing comes after parsing, so text that is not a JSON array throws first and the
            // old rows stay. An empty array clears the list and shows the no-data toast.
            dayTimeTableModels.clear();
            if (response.length() == 0) {

                Toast.makeText(timeTableActivity, R.string.no_data, Toast.LENGTH_SHORT).show();
            } else {
                for (int i = 0; i < response.length(); i++) {
                    responseItem = response.getJSONObject(i);
                    dayTimeTableModels.add(new DayTimeTableModel(responseItem.getString("name"), responseItem.getString("teachername")
                            , responseItem.getString("timing"), responseItem.getString("duration")));

                }
            }
            dayTimeTableAdapter.notifyDataSetChanged();


        } catch (Exception e) {
            dayTimeTableAdapter.notifyDataSetChanged();
            Toast.makeText(timeTableActivity, R.string.some_thing_went_wrong, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound RecyclerView field.
        unbinder.unbind();
    }
}
