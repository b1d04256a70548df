/*
 * Shows notification rows in a RecyclerView from a list of NotificationModel. onCreateViewHolder
 * inflates R.layout.notification_list and lets MyViewHolder bind its four views through
 * ButterKnife. onBindViewHolder writes the heading, message and date text, and has Picasso load
 * the model's image into empimage. The activity passed to the constructor serves as Picasso's
 * context.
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

import com.dalnofen.NotificationActivity;
import com.dalnofen.R;
import com.dalnofen.model.NotificationModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {

    MyViewHolder myViewHolder;
    Context context;
    ArrayList<NotificationModel> notificationModels;
    NotificationActivity notificationActivity;

    /**
     * The list is kept by reference, so changes to it appear once the RecyclerView is notified.
     */
    public NotificationAdapter(NotificationActivity notificationActivity,ArrayList<NotificationModel> notificationModels) {
        this.notificationModels = notificationModels;
        this.notificationActivity = notificationActivity;
    }

    @NonNull
    @Override
    public NotificationAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_list,parent,false);
        myViewHolder = new NotificationAdapter.MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull NotificationAdapter.MyViewHolder holder, int position) {
        NotificationModel model = notificationModels.get(position);
        holder.heading.setText(model.getHeading());
        holder.message.setText(model.getMessage());
        holder.date.setText(model.getDate());

        // Picasso loads the image asynchronously into the ImageView and shows default_child if the
        // load fails. Calling into on a reused holder replaces any earlier request for that
        // ImageView, so a late image from a previous position does not land here.
        Picasso.with(notificationActivity).load(model.getEmpimage()).error(R.drawable.default_child).into(holder.empimage);
    }

    @Override
    public int getItemCount() {
        return notificationModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.empimage)
        ImageView empimage;
        @BindView(R.id.heading)
        TextView heading;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.message)
        TextView message;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
