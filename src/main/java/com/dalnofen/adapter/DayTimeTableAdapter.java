/*
 * Displays one day's timetable entries as rows showing a name, teacher name, timing and duration.
 * onCreateViewHolder inflates day_list rows, and onBindViewHolder copies the four text values from
 * the model at the given position. Rows have no click handling.
 */
package com.dalnofen.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnofen.R;
import com.dalnofen.model.DayTimeTableModel;

import java.util.ArrayList;

public class DayTimeTableAdapter extends RecyclerView.Adapter<DayTimeTableAdapter.MyViewHolder> {

    ArrayList<DayTimeTableModel> dayTimeTableModels;
    /**
     * Stored by the constructor, but the inflater takes its context from the parent view instead.
     */
    Context context;
    MyViewHolder myViewHolder;

    public DayTimeTableAdapter(Context context, ArrayList<DayTimeTableModel> dayTimeTableModels) {
        this.context = context;
        this.dayTimeTableModels = dayTimeTableModels;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.day_list, parent, false);
        myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Every field is overwritten on each bind, so a recycled row keeps nothing from its
        // previous entry.
        DayTimeTableModel dayTimeTableModel = dayTimeTableModels.get(position);
        holder.name.setText(dayTimeTableModel.getName());
        holder.teachername.setText(dayTimeTableModel.getTeachername());
        holder.timing.setText(dayTimeTableModel.getTiming());
        holder.duration.setText(dayTimeTableModel.getDuration());
    }

    @Override
    public int getItemCount() {
        // The list is read live, so after the caller changes it the adapter must be notified for
        // the count and the rows to match.
        return dayTimeTableModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.teachername)
        TextView teachername;
        @BindView(R.id.timing)
        TextView timing;
        @BindView(R.id.duration)
        TextView duration;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the four annotated TextViews from the row view; each id must be present in
            // day_list.
            ButterKnife.bind(this, itemView);
        }
    }
}
