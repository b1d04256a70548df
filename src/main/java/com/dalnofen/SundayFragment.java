/*
 * Shows one day's timetable in a vertical RecyclerView. onCreateView binds the views and attaches
 * a DayTimeTableAdapter over this fragment's own list. It then parses the "data" argument, a JSON
 * array string, into DayTimeTableModel items and notifies the adapter. Both onAttach overloads
 * cast the host to TimeTableActivity, so any other host throws ClassCastException. The toasts and
 * the layout manager use that activity.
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

public class SundayFragment extends Fragment {
    Unbinder unbinder;


    @BindView(R.id.sundayRecyclerView)
    RecyclerView sundayRecyclerView;
    /**
     * Shared by reference with the adapter: setTimeTable edits this same list in place, and
     * notifyDataSetChanged makes the adapter redraw it.
     */
    ArrayList<DayTimeTableModel> timeTableModels = new ArrayList<>();
    DayTimeTableAdapter dayTimeTableAdapter;

    TimeTableActivity timeTableActivity;

    Bundle bundle;

    JSONArray response;
    JSONObject responseItem;

    /**
     * The deprecated Activity overload and the Context overload both set timeTableActivity, so it
     * is assigned whichever one the platform calls.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        timeTableActivity = (TimeTableActivity) getActivity();
    }


    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        timeTableActivity = (TimeTableActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sunday, container, false);
        unbinder = ButterKnife.bind(this, view);

        dayTimeTableAdapter = new DayTimeTableAdapter(getContext(), timeTableModels);
        sundayRecyclerView.setLayoutManager(new LinearLayoutManager(timeTableActivity, LinearLayoutManager.VERTICAL, false));
        // Item changes do not resize the RecyclerView itself, which lets it skip a relayout of its
        // own bounds.
        sundayRecyclerView.setHasFixedSize(true);
        sundayRecyclerView.setAdapter(dayTimeTableAdapter);

        bundle = getArguments();
        if (bundle != null) {
            // Without a "data" argument the list stays empty and no toast is shown.
            if (bundle.containsKey("data")) {
                Log.e("dataThursay",bundle.getString("data"));
                setTimeTable(bundle.getString("data"));
            }
        }
        return view;
    }

    /**
     * Clears the list first, so a repeat call replaces the items instead of appending. "[]" gives
     * an empty list and a no_data toast. A string that is not a JSON array lands in the catch with
     * a generic toast.
     */
    private void setTimeTable(String timeTableString) {
        try {
            response = new JSONArray(timeTableString);
            timeTableModels.clear();
            if (response.length() != 0) {
                for (int i = 0; i < response.length(); i++) {
                    responseItem = response.getJSONObject(i);
                    // Each item needs string fields "name", "teachername", "timing" and
                    // "duration". A missing one throws; items added before it stay in the list
                    // and are shown with an error toast.
                    timeTableModels.add(new DayTimeTableModel(responseItem.getString("name"),responseItem.getString("teachername")
                            , responseItem.getString("timing"), responseItem.getString("duration")));
                }
            } else {
                Toast.makeText(timeTableActivity, R.string.no_data, Toast.LENGTH_SHORT).show();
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
        // Clears the bound view field when the view is destroyed; the list and adapter fields
        // remain on the fragment.
        unbinder.unbind();
    }
}
