/*
 * Binds a list of EventModel to rows inflated from event_list. MyViewHolder looks up its three
 * views once, when it is created. Its bind method sets the two texts and loads the picture with
 * Picasso, using default_child both while loading and on failure. HolidayAdapter reuses the same
 * holder and bind method.
 */
package com.dalnofen.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnofen.R;
import com.dalnofen.model.EventModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One row per event: its label, its value and its picture (fig, an address). The list is held by
 * reference, so changes to it show after a notify call. HolidayAdapter uses the same row and
 * holder.
 */
public class EventAdapter extends RecyclerView.Adapter<EventAdapter.MyViewHolder> {

    Context context;
    ArrayList<EventModel> eventModels;

    public EventAdapter(Context context, ArrayList<EventModel> eventModels) {
        this.context = context;
        this.eventModels = eventModels;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attach false gives the row the parent's layout params while
        // leaving the attaching to RecyclerView.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.event_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        EventModel model = eventModels.get(position);
        // The adapter's own context is used for image loading, not the parent's.
        holder.bind(context, model.getLabel(), model.getValue(), model.getFig());
    }

    @Override
    public int getItemCount() {
        return eventModels.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.eventImage)
        ImageView eventImage;
        @BindView(R.id.eventLabel)
        TextView eventLabel;
        @BindView(R.id.eventValue)
        TextView eventValue;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The views are bound in the constructor, so bind never runs against unset fields.
            ButterKnife.bind(this, itemView);
        }

        void bind(Context context, String label, String value, String fig) {
            eventLabel.setText(label);
            eventValue.setText(value);
            // On a recycled row, Picasso's into swaps the earlier picture for the placeholder
            // until fig loads, so stale images do not linger.
            Picasso.with(context).load(fig)
                    .placeholder(R.drawable.default_child)
                    .error(R.drawable.default_child)
                    .into(eventImage);
        }
    }
}
