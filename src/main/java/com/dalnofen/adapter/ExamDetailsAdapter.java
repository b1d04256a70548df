/*
 * Turns a list of label/value pairs from ExamDetailsModel into exam detail rows, each inflating
 * the same layout with four label/value sections. onBindViewHolder picks one section by the label
 * text, makes it visible and fills it, so each row shows one pair. Holders are marked not
 * recyclable, so each keeps the sections opened for its own row.
 */
package com.dalnofen.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnofen.ExamDetailActivity;
import com.dalnofen.R;
import com.dalnofen.model.ExamDetailsModel;

import java.util.ArrayList;

public class ExamDetailsAdapter extends RecyclerView.Adapter<ExamDetailsAdapter.MyViewHolder>
{
    /**
     * Must be an ExamDetailActivity, because onCreateViewHolder casts it and any other context
     * throws ClassCastException.
     */
    Context context;
    ArrayList<ExamDetailsModel> examDetailsModels;
    ExamDetailActivity examDetailActivity;
    ExamDetailsAdapter.MyViewHolder myViewHolder;

    public ExamDetailsAdapter(Context context, ArrayList<ExamDetailsModel> examDetailsModels) {
        this.context = context;
        this.examDetailsModels = examDetailsModels;
    }

    @NonNull
    @Override
    public ExamDetailsAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.exam_details, parent, false);

        myViewHolder = new ExamDetailsAdapter.MyViewHolder(view);
        examDetailActivity = (ExamDetailActivity) context;
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ExamDetailsAdapter.MyViewHolder holder, int position)
    {
        ExamDetailsModel examDetailsModel = examDetailsModels.get(position);
            // Binding only ever sets sections to VISIBLE and never hides them. Keeping the holder
            // out of reuse stops a row from also showing a section left open by an earlier label.
            holder.setIsRecyclable(false);

            String labelName = examDetailsModel.getLabel();

            // Labels are compared exactly, and a null label throws NullPointerException in the
            // switch.
            switch (labelName)
            {
                case "Subject" :
                    holder.subjectLayout.setVisibility(View.VISIBLE);
                    // Only the subject label gets " :" appended, so "Subject" shows as "Subject
                    // :", while the other sections show their label unchanged.
                    holder.subjectText.setText(examDetailsModel.getLabel()+ " :");
                    holder.subjectValue.setText(examDetailsModel.getValue());

                    break;

                // This case and default fill the same eval section, so any label other than
                // Subject, Total or Grade, for example "Eval. II", lands there with its label
                // shown as is.
                case "Eval. I (MM. 50.00)" :
                    holder.evalLayout.setVisibility(View.VISIBLE);
                    holder.evalText.setText(examDetailsModel.getLabel());
                    holder.evalValue.setText(examDetailsModel.getValue());

                    break;
                case "Total" :
                    holder.totalLayout.setVisibility(View.VISIBLE);
                    holder.totalText.setText(examDetailsModel.getLabel());
                    holder.totalValue.setText(examDetailsModel.getValue());

                    break;
                case "Grade" :
                    holder.gradeLayout.setVisibility(View.VISIBLE);
                    holder.gradeText.setText(examDetailsModel.getLabel());
                    holder.gradeValue.setText(examDetailsModel.getValue());

                    break;

                default:
                    holder.evalLayout.setVisibility(View.VISIBLE);
                    holder.evalText.setText(examDetailsModel.getLabel());
                    holder.evalValue.setText(examDetailsModel.getValue());
            }
    }



    @Override
    public int getItemCount() {
        return examDetailsModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.subjectLayout)
        LinearLayout subjectLayout;
        @BindView(R.id.evalLayout)
        RelativeLayout evalLayout;
        @BindView(R.id.totalLayout)
        RelativeLayout totalLayout;
        @BindView(R.id.gradeLayout)
        RelativeLayout gradeLayout;

        @BindView(R.id.subjectText)
        TextView subjectText;
        @BindView(R.id.subjectValue)
        TextView subjectValue;
        @BindView(R.id.evalText)
        TextView evalText;
        @BindView(R.id.evalValue)
        TextView evalValue;
        @BindView(R.id.totalText)
        TextView totalText;
        @BindView(R.id.totalValue)
        TextView totalValue;
        @BindView(R.id.gradeText)
        TextView gradeText;
        @BindView(R.id.gradeValue)
        TextView gradeValue;

        public MyViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
