/*
 * Binds a list of HolidayModel to the event_list rows through EventAdapter.MyViewHolder, so
 * holidays and events look the same. The list is held by reference and shown as it stands at each
 * bind. The activity passed in serves as the Context for image loading.
 */
package com.dalnofen.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalnofen.HolidayActivity;
import com.dalnofen.R;
import com.dalnofen.model.HolidayModel;

import java.util.ArrayList;

/**
 * One row per holiday: label, value and picture, in the same row and holder as EventAdapter.
 */
public class HolidayAdapter extends RecyclerView.Adapter<EventAdapter.MyViewHolder> {

    HolidayActivity holidayActivity;
    ArrayList<HolidayModel> holidayModels;

    public HolidayAdapter(HolidayActivity holidayActivity, ArrayList<HolidayModel> holidayModels) {
        this.holidayActivity = holidayActivity;
        this.holidayModels = holidayModels;
    }

    @NonNull
    @Override
    public EventAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same layout and holder as EventAdapter, so a change to either one affects both
        // screens.
        return new EventAdapter.MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.event_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EventAdapter.MyViewHolder holder, int position) {
        HolidayModel model = holidayModels.get(position);
        // The activity is the Context Picasso loads the picture with.
        holder.bind(holidayActivity, model.getLabel(), model.getValue(), model.getFig());
    }

    @Override
    public int getItemCount() {
        return holidayModels.size();
    }
}
