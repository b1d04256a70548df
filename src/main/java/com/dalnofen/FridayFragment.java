/*
 * Shows one day's timetable as a vertical list, filled from a JSON array string passed in the
 * fragment arguments under "data". onAttach keeps a reference to the hosting TimeTableActivity,
 * which the layout manager and the toasts use. onCreateView binds the view, attaches an adapter
 * over the shared model list, and then parses the arguments through setTimeTable. The model list
 * is a field and outlives the view, while the bound views are released in onDestroyView.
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

public class FridayFragment extends Fragment {

    TimeTableActivity timeTableActivity;
    DayTimeTableAdapter dayTimeTableAdapter;
    Bundle bundle;
    /**
     * The adapter holds this same list, so setTimeTable updates the rows by changing it in place
     * and calling notifyDataSetChanged.
     */
    ArrayList<DayTimeTableModel> dayTimeTableModels = new ArrayList<>();
    JSONArray response;
    JSONObject responseItem;
    Unbinder unbinder;
    @BindView(R.id.fridayRecyclerView)
    RecyclerView fridayRecyclerView;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a TimeTableActivity; any other host fails here with a
        // ClassCastException.
        timeTableActivity = ((TimeTableActivity) getActivity());
    }

    /**
     * Both overloads assign the same field, so it is set whichever one the framework calls.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        timeTableActivity = ((TimeTableActivity) getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_friday, container, false);
        unbinder = ButterKnife.bind(this, view);
        dayTimeTableAdapter = new DayTimeTableAdapter(getContext(), dayTimeTableModels);

        fridayRecyclerView.setLayoutManager(new LinearLayoutManager(timeTableActivity, LinearLayoutManager.VERTICAL, false));
        fridayRecyclerView.setHasFixedSize(true);
        fridayRecyclerView.setAdapter(dayTimeTableAdapter);

        // Without arguments, or without a "data" key, the list stays as it is and no toast is
        // shown.
        bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("data")) {
                Log.e("dataFriday", bundle.getString("data"));
                setTimeTable(bundle.getString("data"));
            }
        }
        return view;
    }

    private void setTimeTable(String timeTable) {
        try {
            response = new JSONArray(timeTable);
            // Clearing before the fill means a recreated view, which parses the arguments again
            // into the retained list, does not duplicate rows. An empty array such as "[]" leaves
            // the list empty and shows the no-data toast.
            dayTimeTableModels.clear();
            if (response.length() != 0) {
                for (int i = 0; i < response.length(); i++) {
                    // Each item needs all four keys. A missing key jumps to the catch, which shows
                    // the rows added so far and an error toast.
                    responseItem = response.getJSONObject(i);
                    dayTimeTableModels.add(new DayTimeTableModel(
                            responseItem.getString("name"),
                            responseItem.getString("teachername"),
                            responseItem.getString("timing"),
                            responseItem.getString("duration")
                    ));
                }
            } else {
                Toast.makeText(timeTableActivity, R.string.no_data, Toast.LENGTH_SHORT).show();
            }
            dayTimeTableAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            // If the string is not a JSON array, the parse throws before the clear, so any earlier
            // rows remain. The refresh still runs before the error toast.
            dayTimeTableAdapter.notifyDataSetChanged();
            Toast.makeText(timeTableActivity, R.string.some_thing_went_wrong, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the RecyclerView field; the next onCreateView binds a fresh one.
        unbinder.unbind();
    }
}
