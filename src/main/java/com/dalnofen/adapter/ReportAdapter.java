/*
 * Shows one attendance row per ReportModel: the label goes into the date text, and the value code
 * either picks a heading and a coloured dot or hides the row's main layout. The list passed to the
 * constructor is used directly for positions and item count.
 */
package com.dalnofen.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnofen.AttendenceActivity;
import com.dalnofen.R;
import com.dalnofen.model.ReportModel;

import java.util.ArrayList;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.MyViewHolder> {

    ArrayList<ReportModel> reportModels;
    /**
     * Overwritten by each onCreateViewHolder call, so it refers only to the last holder created.
     */
    MyViewHolder myViewHolder;
    AttendenceActivity attendenceActivity;


    public ReportAdapter(ArrayList<ReportModel> reportModels, AttendenceActivity attendenceActivity) {
        this.reportModels = reportModels;
        this.attendenceActivity = attendenceActivity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.report_list, parent, false);
        myViewHolder = new MyViewHolder(itemView);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        ReportModel reportModel = reportModels.get(position);
        // The label is set even for rows whose main layout ends up hidden.
        holder.date.setText(reportModel.getLabel());

       // An empty value hides the row's main layout; the heading and dot are left as the recycled
       // holder had them.
       if (reportModel.getValue().equals(""))
       {
           holder.mainParent.setVisibility(View.GONE);
       }
       else
       {
           // Codes match case-sensitively: "P" is present with a green dot, "U" unmarked with
           // blue, "A" absent with red, and "H" holiday with yellow. Each visible case sets
           // VISIBLE again because a recycled holder may have been hidden before.
           switch (reportModel.getValue())
           {
               case "P":
                   holder.heading.setText("Present");
                   holder.dot.setImageResource(R.drawable.green_dot);
                   holder.mainParent.setVisibility(View.VISIBLE);
                   break;

               case "U":
                   holder.heading.setText("Unmarked");
                   holder.dot.setImageResource(R.drawable.blue_dot);
                   holder.mainParent.setVisibility(View.VISIBLE);
                   break;


               case "A":
                   holder.heading.setText("Absent");
                   holder.dot.setImageResource(R.drawable.red_dot);
                   holder.mainParent.setVisibility(View.VISIBLE);
                   break;

               case "H":
                   holder.heading.setText("Holiday");
                   holder.dot.setImageResource(R.drawable.yellow_dot);
                   holder.mainParent.setVisibility(View.VISIBLE);
                   break;

               // Any other code, such as a lowercase "p", hides the row the same way as the empty
               // value.
               default:
                   holder.mainParent.setVisibility(View.GONE);
                   break;
           }
       }

    }

    @Override
    public int getItemCount() {
        return reportModels.size();
    }


    /**
     * Holder for one report_list row; dateText is bound, but onBindViewHolder never sets it.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.dot)
        ImageView dot;
        @BindView(R.id.heading)
        TextView heading;
        @BindView(R.id.dateText)
        TextView dateText;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.mainParent)
        RelativeLayout mainParent;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
