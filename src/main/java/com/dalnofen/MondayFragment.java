/*
 * Shows one day's timetable as a vertical list of periods, taken from a JSON array string passed
 * under the argument key data. The string is parsed each time the view is created, into the list
 * the adapter was built on, and then notifyDataSetChanged is called. The host must be a
 * TimeTableActivity, which is cached on attach and used for the layout manager and the toasts.
 * Without arguments or without the data key, the list keeps its current contents and no toast
 * appears.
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

public class MondayFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.mondayRecyclerView)
    RecyclerView mondayRecyclerView;
    DayTimeTableAdapter dayTimeTableAdapter;
    ArrayList<DayTimeTableModel> dayTimeTableModels=new ArrayList<>();
    TimeTableActivity timeTableActivity;
    Bundle bundle;
    JSONArray response;
    JSONObject responseItem;
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // Both attach overloads set the same field. The cast throws ClassCastException for any
        // other host.
        timeTableActivity= (TimeTableActivity) getActivity();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        timeTableActivity= (TimeTableActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_monday,container,false);
        unbinder= ButterKnife.bind(this,view);
        dayTimeTableAdapter=new DayTimeTableAdapter(getContext(),dayTimeTableModels);
        mondayRecyclerView.setLayoutManager(new LinearLayoutManager(timeTableActivity,LinearLayoutManager.VERTICAL,false));
        mondayRecyclerView.setHasFixedSize(true);
        mondayRecyclerView.setAdapter(dayTimeTableAdapter);
        // Arguments survive view re-creation, so a rebuilt view parses the same string again.
        bundle=getArguments();
        if(bundle!=null)if(bundle.containsKey("data")) {
            Log.e("dataMonday", bundle.getString("data"));
            setTimeTable(bundle.getString("data"));
        }
        return view;
    }

    private void setTimeTable(String timeTableResponse) {
        try{
            response=new JSONArray(timeTableResponse);
            // Clearing first matters because the list is a field that outlives the view. Without
            // it, a second onCreateView would double every row.
            dayTimeTableModels.clear();
            if(response.length()!=0){
                for(int position=0;position<response.length();position++){
                    responseItem=response.getJSONObject(position);
                    // Each entry needs name, teachername, timing and duration. A missing key
                    // throws and ends the loop; the catch shows the rows read so far and an
                    // error toast.
                    dayTimeTableModels.add(new DayTimeTableModel(responseItem.getString("name"),
                            responseItem.getString("teachername"),
                            responseItem.getString("timing"),
                            responseItem.getString("duration")));
                }
            }else{
                // An empty array such as [] shows the no-data toast and leaves an empty list.
                Toast.makeText(timeTableActivity,R.string.no_data,Toast.LENGTH_SHORT).show();
            }
            dayTimeTableAdapter.notifyDataSetChanged();
        }catch (Exception e){
            dayTimeTableAdapter.notifyDataSetChanged();
            // Reached both when the string is not a JSON array and when an entry is missing a key.
            Toast.makeText(timeTableActivity, R.string.some_thing_went_wrong, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound recycler field. A second call throws IllegalStateException.
        unbinder.unbind();
    }
}
