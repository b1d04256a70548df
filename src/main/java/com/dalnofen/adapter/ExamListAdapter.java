/*
 * Lists exams by name, and a tap on a row's showExam image opens ExamDetailActivity for that exam.
 * The next screen identifies the exam only through the "examLevID" extra, a String, so
 * ExamDetailActivity must read it under that key as a String.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnofen.ExamDetailActivity;
import com.dalnofen.ExamListActivity;
import com.dalnofen.R;
import com.dalnofen.model.ExamListModel;

import java.util.ArrayList;

public class ExamListAdapter extends RecyclerView.Adapter<ExamListAdapter.MyViewHolder>
{
    /**
     * The empty list is replaced by the constructor's argument, so getItemCount reflects that
     * list.
     */
    ArrayList<ExamListModel> examListModels = new ArrayList<>();
    ExamListActivity examListActivity;
    Context context;
    MyViewHolder myViewHolder;

    public ExamListAdapter(Context context,ArrayList<ExamListModel> examListModels) {
        this.context = context;
        this.examListModels = examListModels;
    }

    @NonNull
    @Override
    public ExamListAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.exam_list, parent, false);

        myViewHolder = new MyViewHolder(view);
        // context must be an ExamListActivity, since it starts the detail screen, and any other
        // context throws ClassCastException here.
        examListActivity = (ExamListActivity) context;
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ExamListAdapter.MyViewHolder holder, int position) {
        final ExamListModel examListModel = examListModels.get(position);
        holder.examName.setText(examListModel.getExamname());
        // The listener is set again on each bind so a reused holder opens the exam of its current
        // row. examListModel is final so the listener can capture it.
        holder.showExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("examId", String.valueOf(examListModel.getExamlevid()));

                    Intent intent = new Intent(examListActivity, ExamDetailActivity.class);
                    // String.valueOf turns the id into text, so an id of 12 travels as "12" and
                    // must be parsed back on the receiving side.
                    intent.putExtra("examLevID",String.valueOf(examListModel.getExamlevid()));
                    examListActivity.startActivity(intent);


            }
        });

    }

    @Override
    public int getItemCount() {
        return examListModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.examName)
        TextView examName;
        @BindView(R.id.showExam)
        ImageView showExam;

        public MyViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
