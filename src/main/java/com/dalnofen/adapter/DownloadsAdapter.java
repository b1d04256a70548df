/*
 * Shows a list of DownloadsModel entries, one row each, with the heading and issue date, the
 * category text, a category icon and a download button that opens the entry's link. RecyclerView
 * calls onCreateViewHolder before any onBindViewHolder, and that first call sets the activity cast
 * and the CustomFunction instance, so binding relies on that order. The constructor keeps the
 * caller's list by reference, so changes to it show only after the caller notifies the adapter.
 */
package com.dalnofen.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnofen.DownloadsActivity;
import com.dalnofen.R;
import com.dalnofen.model.DownloadsModel;
import com.dalnofen.utils.CustomFunction;
import com.dalnofen.utils.DownloadManager;

import java.util.ArrayList;

public class DownloadsAdapter extends RecyclerView.Adapter<DownloadsAdapter.MyViewHolder>
{
    /**
     * context must be a DownloadsActivity, because onCreateViewHolder casts it and throws
     * ClassCastException otherwise.
     */
    Context context;
    DownloadsActivity downloadsActivity;
    ArrayList<DownloadsModel> downloadsModels;
    /**
     * Holds only the most recently created holder, while binding always uses the holder passed in.
     */
    MyViewHolder myViewHolder;

    CustomFunction customFunction;
    DownloadManager downloadManager;

    public DownloadsAdapter(Context context, ArrayList<DownloadsModel> downloadsModels) {
        this.context = context;
        this.downloadsModels = downloadsModels;

        this.downloadManager = new DownloadManager();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.downloads_list, parent, false);

        myViewHolder = new MyViewHolder(view);

        // Reassigned each time a holder is created, always to the same value, since context never
        // changes.
        downloadsActivity = (DownloadsActivity) context;
        customFunction = new CustomFunction();
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position)
    {
        // Declared final so the click listener below can capture this row's model.
        final DownloadsModel downloadsModel = downloadsModels.get(position);
        holder.heading.setText(downloadsModel.getHeading()+ " | "+
                customFunction.getFormatedDateTime(downloadsModel.getDateofissue(),"yyyy-MM-dd","dd-MM-yyyy"));
        holder.category.setText(downloadsModel.getCategory());

        // "N.A." marks an entry without a link, and this comparison requires getDownloadlink() to
        // be non-null. Both branches set visibility because a recycled holder may still carry the
        // state of an earlier row.
        if (downloadsModel.getDownloadlink().equals("N.A."))
        {
            holder.download.setVisibility(View.GONE);
        }
        else
        {
            holder.download.setVisibility(View.VISIBLE);
        }

        // A new listener is set on each bind, so a recycled button opens the link of the row it
        // now shows and not the one it showed before.
        holder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!downloadsModel.getDownloadlink().equals("N.A."))
                {
                    // ACTION_VIEW with the parsed link lets the system choose an app for it, such
                    // as a browser for an http address.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadsModel.getDownloadlink()));
                    downloadsActivity.startActivity(i);
                }
                else {
                    Toast.makeText(downloadsActivity, "No Link Available", Toast.LENGTH_SHORT).show();
                }

            }
        });



        // Matching is exact and case-sensitive, so "homework" falls to default, and a null
        // category throws NullPointerException.
        switch (downloadsModel.getCategory())
        {
              case "Homework":
                holder.downloadIcon.setImageResource(R.drawable.homework);
                break;
            case "Circular":
                holder.downloadIcon.setImageResource(R.drawable.circular);
                break;
            case "Date Sheet for Exam":
                holder.downloadIcon.setImageResource(R.drawable.sample);
                break;
            case "Assignment":
                holder.downloadIcon.setImageResource(R.drawable.assignment);
                break;
            case "Portion":
                holder.downloadIcon.setImageResource(R.drawable.portion);
                break;
            case "Notice":
                holder.downloadIcon.setImageResource(R.drawable.notice);
                break;
            case "Syllabus":
                holder.downloadIcon.setImageResource(R.drawable.syllabus);
                break;
            case "Project":
                holder.downloadIcon.setImageResource(R.drawable.project);
                break;
            // Clearing the image stops a recycled holder from showing the icon of a previous
            // category.
            default:
                holder.downloadIcon.setImageDrawable(null);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return downloadsModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.downloadIcon)
        ImageView downloadIcon;

        @BindView(R.id.category)
        TextView category;

        @BindView(R.id.heading)
        TextView heading;

        @BindView(R.id.download)
        ImageView download;

        public MyViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
