/*
 * Shows a list of monthly fee entries; each row shows its month text, either a paid marker or a
 * tappable check area, and a checked or unchecked image. The adapter works on the caller's list
 * directly. Tapping a row's check area rewrites every entry's check status in that list, replacing
 * each entry with a new PayFeesModel and notifying each position so its row rebinds. It then
 * passes the tapped entry's month index to the PayFeesInterface. Selection lives only in the
 * models' check-status strings, where "1" means checked.
 */
package com.dalnofen.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnofen.FeesActivity;
import com.dalnofen.R;
import com.dalnofen.interfaces.PayFeesInterface;
import com.dalnofen.model.PayFeesModel;

import java.util.ArrayList;

public class PayFeesAdapter extends RecyclerView.Adapter<PayFeesAdapter.MyViewHolder> {

    /**
     * Shared with the caller, not copied here: entries replaced during click handling are visible
     * to whoever holds the list, and getItemCount reads its size.
     */
    ArrayList<PayFeesModel> payFeesModels;
    FeesActivity feesActivity;
    /**
     * Holds the most recently created holder; each onCreateViewHolder call overwrites it.
     */
    MyViewHolder myViewHolder;
    /**
     * Receives the month index of each tapped row after the list has been rewritten.
     */
    PayFeesInterface payFeesInterface;
    Context context;


    public PayFeesAdapter(FeesActivity feesActivity, ArrayList<PayFeesModel> payFeesModelArrayList,
                          PayFeesInterface payFeesInterface) {
        this.payFeesModels = payFeesModelArrayList;
        this.feesActivity = feesActivity;
        this.payFeesInterface=payFeesInterface;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pay_fees_list, parent, false);
        myViewHolder = new MyViewHolder(itemView);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        PayFeesModel payFeesModel = payFeesModels.get(position);
        // Both text views show the same month value.
        holder.monthVal.setText(payFeesModel.getMonthval());
        holder.month.setText(payFeesModel.getMonthval());

        // Paid months show the paid layout and hide the tap target, so only unpaid months can be
        // selected. Any other remarks value leaves both layouts as the recycled holder last had
        // them.
        switch (payFeesModel.getRemarks())
        {
            case "Paid":
                holder.paidLayout.setVisibility(View.VISIBLE);
                holder.checkLayout.setVisibility(View.GONE);
                break;

            case "Unpaid":
                holder.paidLayout.setVisibility(View.GONE);
                holder.checkLayout.setVisibility(View.VISIBLE);
                break;


        }


        // Only the exact string "1" counts as checked; every other value, including "0", shows the
        // unchecked image.
        if (payFeesModel.getCheckStatus().equals("1"))
        {
            holder.checkBox.setImageResource(R.drawable.checked);
        }

        else
        {
            holder.checkBox.setImageResource(R.drawable.unchecked);
        }

        holder.checkLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Months are selected as a contiguous range: every month before the clicked one is
                // checked, the rest unchecked; clicking a checked month also unchecks that month.
                if (payFeesModel.getCheckStatus().equals("1")) {

                    Log.e("Click1", payFeesModel.getId() + payFeesModel.getMonthind());
                    for (int j = 0; j < payFeesModels.size(); j++) {

                        // Worked case: tapping an already checked entry whose getId() is 3 sets
                        // indices 0 and 1 to "1" and index 2 onward to "0".
                        if (j < payFeesModel.getId()-1) {

                            Log.e("Click1-if", payFeesModel.getId() + payFeesModel.getMonthind());
                            // Each entry is replaced with a new model carrying the same month
                            // value, month index, remarks and id; only the check status changes.
                            payFeesModels.set(j, new PayFeesModel(payFeesModels.get(j).getMonthval(), payFeesModels.get(j).getMonthind(),
                                    payFeesModels.get(j).getRemarks(), "1", payFeesModels.get(j).getId()));
                            notifyItemChanged(j);
                        } else {
                            Log.e("Click1-else", payFeesModel.getId() + payFeesModel.getMonthind());
                            payFeesModels.set(j, new PayFeesModel(payFeesModels.get(j).getMonthval(), payFeesModels.get(j).getMonthind(),
                                    payFeesModels.get(j).getRemarks(), "0", payFeesModels.get(j).getId()));
                            notifyItemChanged(j);
                        }

                    }
                } else {
                    Log.e("Click2", payFeesModel.getId() + payFeesModel.getMonthind());
                    for (int i = 0; i < payFeesModels.size(); i++) {


                        // Worked case: tapping an unchecked entry whose getId() is 3 sets indices
                        // 0, 1 and 2 to "1" and index 3 onward to "0". The bound is one higher
                        // than in the checked branch.
                        if (i < payFeesModel.getId()) {
                            Log.e("Click2-if", payFeesModel.getId() + payFeesModel.getMonthind());
                            payFeesModels.set(i, new PayFeesModel(payFeesModels.get(i).getMonthval(), payFeesModels.get(i).getMonthind(),
                                    payFeesModels.get(i).getRemarks(), "1", payFeesModels.get(i).getId()));
                            notifyItemChanged(i);
                        } else {
                            Log.e("Click2-else", payFeesModel.getId() + payFeesModel.getMonthind());
                            payFeesModels.set(i, new PayFeesModel(payFeesModels.get(i).getMonthval(), payFeesModels.get(i).getMonthind(),
                                    payFeesModels.get(i).getRemarks(), "0", payFeesModels.get(i).getId()));
                            notifyItemChanged(i);
                        }

                    }
                }
                // Runs in both branches, after every entry has been rewritten and notified.
                payFeesInterface.setMonthId(payFeesModel.getMonthind());
            }
        });
    }

    @Override
    public int getItemCount() {
        return payFeesModels.size();
    }


    /**
     * Holder for one pay_fees_list row; ButterKnife.bind in the constructor fills the annotated
     * fields through the matching view binding.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.monthVal)
        TextView monthVal;
        @BindView(R.id.month)
        TextView month;
        @BindView(R.id.checkBox)
        ImageView checkBox;
        @BindView(R.id.checkLayout)
        RelativeLayout checkLayout;
        @BindView(R.id.paidLayout)
        RelativeLayout paidLayout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
