/*
 * Shows one row per fee payment from a list of PaidFeesModel, and opens PaidFeeDetailActivity for
 * the payment whose showFees view is tapped. onCreateViewHolder inflates R.layout.paid_fees_list,
 * binds the row through MyViewHolder and casts the context to FeesActivity. onBindViewHolder fills
 * in the dates and the total, then attaches a click listener that uses that FeesActivity. The
 * activity reference is therefore set by the first holder creation, which always comes before any
 * bind.
 */
package com.dalnofen.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnofen.FeesActivity;
import com.dalnofen.PaidFeeDetailActivity;
import com.dalnofen.R;
import com.dalnofen.model.PaidFeesModel;

import java.util.ArrayList;

public class PaidFeesAdapter extends RecyclerView.Adapter<PaidFeesAdapter.MyViewHolder> {

    MyViewHolder myViewHolder;
    Context context;
    ArrayList<PaidFeesModel> paidFeesModels;
    FeesActivity feesActivity;

    public PaidFeesAdapter(Context context, ArrayList<PaidFeesModel> paidFeesModels) {
        this.context = context;
        this.paidFeesModels = paidFeesModels;
    }

    @NonNull
    @Override
    public PaidFeesAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_fees_list,parent,false);
        myViewHolder = new PaidFeesAdapter.MyViewHolder(view);
        // context must be a FeesActivity, or this cast throws ClassCastException.
        this.feesActivity = ((FeesActivity) context);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PaidFeesAdapter.MyViewHolder holder, int position) {
        final PaidFeesModel paidFeesModel = paidFeesModels.get(position);

        holder.startDate.setText(paidFeesModel.getStart_date());
        holder.endDate.setText(paidFeesModel.getEnd_date());
        holder.transactionDate.setText(paidFeesModel.getTransaction_date());
        holder.totalPaid.setText("\u20B9 " + paidFeesModel.getTotal_paid());

        // Each bind replaces the holder's previous listener, so a reused holder opens the
        // transaction for its current position. The listener captures the final model for that
        // row.
        holder.showFees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("clicked" , paidFeesModel.getTransaction_id());
                Intent intent = new Intent(feesActivity, PaidFeeDetailActivity.class);
                // The detail activity receives the transaction id under the "id" extra key, so
                // both sides must use that key.
                intent.putExtra("id",paidFeesModel.getTransaction_id());
                feesActivity.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return paidFeesModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.startDate)
        TextView startDate;
        @BindView(R.id.endDate)
        TextView endDate;
        @BindView(R.id.transactionDate)
        TextView transactionDate;
        @BindView(R.id.totalPaid)
        TextView totalPaid;
        @BindView(R.id.showFees)
        TextView showFees;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
