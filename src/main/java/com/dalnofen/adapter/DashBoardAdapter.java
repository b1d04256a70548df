/*
 * Shows the home dashboard as a list of tiles and sends each tap to the screen that matches the
 * tile's heading. Binding sets the texts, picks the icon and red-dot state from the heading, and
 * hides the whole tile unless its show flag is 1. The click listener reads the same model object
 * again at tap time, so a tile's target and its visibility rule both come from that model. Tapping
 * Notifications clears that model's subvalue and rebinds every row, which is how its red dot goes
 * away.
 */
package com.dalnofen.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnofen.AttendenceActivity;
import com.dalnofen.DownloadsActivity;
import com.dalnofen.EventsActivity;
import com.dalnofen.FeesActivity;
import com.dalnofen.HomeActivity;
import com.dalnofen.NotificationActivity;
import com.dalnofen.ProfileActivity;
import com.dalnofen.R;
import com.dalnofen.model.DashBoardModel;

import java.util.ArrayList;

public class DashBoardAdapter extends RecyclerView.Adapter<DashBoardAdapter.MyViewHolder> {

    /**
     * Held by reference from the caller; a Notifications tap changes an entry of this list in
     * place.
     */
    ArrayList<DashBoardModel> dashBoardModels;
    HomeActivity homeActivity;
    Context context;
    MyViewHolder myViewHolder;

    public DashBoardAdapter(HomeActivity homeActivity, ArrayList<DashBoardModel> dashBoardModels) {
        this.homeActivity = homeActivity;
        this.dashBoardModels = dashBoardModels;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dashboard_list, parent, false);
        myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        final DashBoardModel dashBoardModel = dashBoardModels.get(position);

        // The texts are set before the heading switch, so they are updated for every heading,
        // known or not.
        holder.heading.setText(dashBoardModel.getHeading());
        holder.subheading.setText(dashBoardModel.getSubheading());
        holder.subvalue.setText(dashBoardModel.getSubvalue());

        // A switch on a null String throws NullPointerException, so the heading must be non-null.
        // Any other heading leaves the icon and red dot as a recycled row last showed them.
        switch (dashBoardModel.getHeading()) {
            case "Profile":
                holder.icon.setImageResource(R.drawable.avatar);
                holder.redDot.setVisibility(View.GONE);
                break;
            case "Attendance":
                holder.icon.setImageResource(R.drawable.attendance);
                holder.redDot.setVisibility(View.GONE);
                break;
            case "Downloads":
                holder.icon.setImageResource(R.drawable.download);
                holder.redDot.setVisibility(View.GONE);

                break;
            case "Fees":
                holder.icon.setImageResource(R.drawable.fees);
                holder.redDot.setVisibility(View.GONE);

                break;
            case "Notifications":
                holder.icon.setImageResource(R.drawable.notification);
                // The dot is hidden for a count of "0" or an empty value and shown for anything
                // else, such as "3". The subvalue must be non-null here, since equals is called on
                // it.
                if (dashBoardModel.getSubvalue().equals("0")) {
                    holder.redDot.setVisibility(View.GONE);
                } else if (dashBoardModel.getSubvalue().equals("")) {
                    holder.redDot.setVisibility(View.GONE);
                } else {
                    holder.redDot.setVisibility(View.VISIBLE);
                }

                break;
            case "Events":
                holder.icon.setImageResource(R.drawable.home_event);
                holder.redDot.setVisibility(View.GONE);

                break;
        }

        // Only exactly 1 shows the tile; 0, 2 or any other value sets it GONE, so it takes no
        // space in the list.
        if (dashBoardModel.getShow() == 1) {
            holder.itemLayout.setVisibility(View.VISIBLE);
        } else {
            holder.itemLayout.setVisibility(View.GONE);
        }

        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The heading is read again at tap time, from the model this row was bound to.
                // Each target opens only while show is 1. Hidden tiles and unknown headings ignore
                // the tap.
                switch (dashBoardModel.getHeading()) {
                    case "Profile":
                        if (dashBoardModel.getShow() == 1) {
                            homeActivity.startActivity(new Intent(homeActivity, ProfileActivity.class));
                        }
                        break;
                    case "Attendance":
                        if (dashBoardModel.getShow() == 1) {
                            homeActivity.startActivity(new Intent(homeActivity, AttendenceActivity.class));
                        }
                        break;
                    case "Downloads":
                        if (dashBoardModel.getShow() == 1) {
                            homeActivity.startActivity(new Intent(homeActivity, DownloadsActivity.class));
                        }
                        break;
                    case "Fees":
                        if (dashBoardModel.getShow() == 1) {
                            homeActivity.startActivity(new Intent(homeActivity, FeesActivity.class));
                        }
                        break;
                    case "Notifications":
                        if (dashBoardModel.getShow() == 1) {
                            homeActivity.startActivity(new Intent(homeActivity, NotificationActivity.class));
                            // Clearing to "" makes the next bind take the empty branch above and
                            // hide the red dot. notifyDataSetChanged forces that bind for every
                            // row at once rather than waiting for the row to scroll back. For
                            // example, a subvalue of "3" becomes "", the dot goes GONE and the
                            // subvalue text shows blank.
                            dashBoardModel.setSubvalue("");
                            notifyDataSetChanged();
                        }
                        break;
                    case "Events":
                        if (dashBoardModel.getShow() == 1) {
                            homeActivity.startActivity(new Intent(homeActivity, EventsActivity.class));
                        }
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Hidden tiles are counted too, since a tile whose show value is not 1 is still bound and
        // only set GONE.
        return dashBoardModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.redDot)
        ImageView redDot;
        @BindView(R.id.subvalue)
        TextView subvalue;
        @BindView(R.id.subheading)
        TextView subheading;
        @BindView(R.id.heading)
        TextView heading;
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the six annotated fields from the row view; each id must be present in
            // dashboard_list.
            ButterKnife.bind(this, itemView);
        }
    }
}
