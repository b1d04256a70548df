/*
 * Shows one day's timetable as a vertical list. The JSON array string passed in the "data"
 * argument is turned into DayTimeTableModel rows, which a DayTimeTableAdapter draws. The host
 * activity is held as a TimeTableActivity and used as the context for the layout manager and the
 * toasts. The view binding made in onCreateView is released in onDestroyView.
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

public class WednesdayFragment extends Fragment {


  @BindView(R.id.wednesdayRecyclerView)
  RecyclerView wednesdayRecyclerView;


  Unbinder unbinder;

  DayTimeTableAdapter dayTimeTableAdapter;

  /**
   * Created with the fragment rather than with its view, so it outlives view recreation;
   * setTimeTable clears it before refilling so rows are not duplicated.
   */
  ArrayList<DayTimeTableModel> dayTimeTableModels = new ArrayList<>();

  TimeTableActivity timeTableActivity;

  JSONArray response;
  JSONObject responseItem;
  Bundle bundle;

  /**
   * Two onAttach overloads cover both platform generations: older platforms call the Activity form
   * and newer ones call the Context form. Both cast the host, so any host other than
   * TimeTableActivity throws ClassCastException.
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
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_wednesday, container, false);
    unbinder = ButterKnife.bind(this, rootView);

    // The adapter is built over dayTimeTableModels before any data is parsed, so setTimeTable only
    // has to change that list and notify the adapter.
    dayTimeTableAdapter = new DayTimeTableAdapter(getContext(), dayTimeTableModels);
    wednesdayRecyclerView.setLayoutManager(new LinearLayoutManager(timeTableActivity, LinearLayoutManager.VERTICAL, false));
    wednesdayRecyclerView.setHasFixedSize(true);
    wednesdayRecyclerView.setAdapter(dayTimeTableAdapter);

    bundle = getArguments();
    if (bundle != null) {
      if (bundle.containsKey("data")) {
        Log.e("dataWednesday", bundle.getString("data"));
        setTimeTable(bundle.getString("data"));
      }
    }

    return rootView;
  }

  /**
   * Each item needs string fields "name", "teachername", "timing" and "duration". A parse failure
   * shows the rows read so far and an error toast.
   */
  private void setTimeTable(String data) {
    try {
      response = new JSONArray(data);
      dayTimeTableModels.clear();
      // An empty array "[]" leaves the list empty and shows a no-data toast.
      if (response.length() != 0) {
        for (int i = 0; i < response.length(); i++) {
          responseItem = response.getJSONObject(i);
          dayTimeTableModels.add(new DayTimeTableModel(
            responseItem.getString("name"),
            responseItem.getString("teachername"),
            responseItem.getString("timing"),
            responseItem.getString("duration")));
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
    // unbind nulls the RecyclerView field and throws if called twice, so it must run exactly once
    // for each binding made in onCreateView.
    unbinder.unbind();
  }
}
