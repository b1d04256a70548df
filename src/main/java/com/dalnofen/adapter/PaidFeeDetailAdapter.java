/*
 * Lists paid fee line items in a RecyclerView from a list of PaidFeeDetailModel. Rows are inflated
 * from R.layout.paid_fees_detail_list, and MyViewHolder binds their views through ButterKnife.
 * onBindViewHolder writes the particulars, the month and a prefixed amount, then picks the row
 * background from the model's design code.
 */
package com.dalnofen.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnofen.PaidFeeDetailActivity;
import com.dalnofen.R;
import com.dalnofen.model.PaidFeeDetailModel;

import java.util.ArrayList;

public class PaidFeeDetailAdapter extends RecyclerView.Adapter<PaidFeeDetailAdapter.MyViewHolder> {
    MyViewHolder myViewHolder;
    Context context;
    PaidFeeDetailActivity paidFeeDetailActivity;
    ArrayList<PaidFeeDetailModel> paidFeeDetailModels;

    /**
     * The list is held by reference, and getItemCount reads its current size.
     */
    public PaidFeeDetailAdapter(PaidFeeDetailActivity paidFeeDetailActivity, ArrayList<PaidFeeDetailModel> paidFeeDetailModels) {
        this.paidFeeDetailActivity = paidFeeDetailActivity;
        this.paidFeeDetailModels = paidFeeDetailModels;
    }

    @NonNull
    @Override
    public PaidFeeDetailAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.paid_fees_detail_list,parent,false);
        myViewHolder = new PaidFeeDetailAdapter.MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PaidFeeDetailAdapter.MyViewHolder holder, int position) {
        PaidFeeDetailModel model = paidFeeDetailModels.get(position);

        holder.particularsText.setText(model.getParticulars());
        holder.monthText.setText(model.getMonth());
        holder.amountText.setText("\u20B9 " + model.getAmount());

        // Design "0" gives a white background, "1" gives colorFeeDetailBlue and "2" gives
        // colorFeeDetailLightBlue. Any other code leaves whatever background a reused holder
        // already had, and a null code throws NullPointerException.
        switch (model.getDesign()){
            case "0":
                holder.itemLayout.setBackgroundResource(R.color.colorWhite);
                break;
            case "1":
                holder.itemLayout.setBackgroundResource(R.color.colorFeeDetailBlue);
                break;
            case "2":
                holder.itemLayout.setBackgroundResource(R.color.colorFeeDetailLightBlue);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return paidFeeDetailModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.particularsText)
        TextView particularsText;
        @BindView(R.id.monthText)
        TextView monthText;
        @BindView(R.id.amountText)
        TextView amountText;
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
