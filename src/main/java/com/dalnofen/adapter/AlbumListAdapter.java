/*
 * Lists photo albums, each row showing a title and a cover image, and opens that album's images
 * when a row is tapped. onCreateViewHolder inflates album_list rows, onBindViewHolder fills them
 * from the shared model list by position, and getItemCount reports that list's size. The list is
 * kept by reference, so changes to it show only after the adapter is notified.
 */
package com.dalnofen.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnofen.GalleryActivity;
import com.dalnofen.GalleryImageActivity;
import com.dalnofen.R;
import com.dalnofen.model.AlbumListModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AlbumListAdapter extends RecyclerView.Adapter<AlbumListAdapter.MyViewHolder> {

    GalleryActivity galleryActivity;
    ArrayList<AlbumListModel> albumListModels;
    /**
     * Overwritten by every onCreateViewHolder call; binding uses the holder passed in, not this
     * field.
     */
    MyViewHolder myViewHolder;

    public AlbumListAdapter(GalleryActivity galleryActivity, ArrayList<AlbumListModel> albumListModels) {
        this.galleryActivity = galleryActivity;
        this.albumListModels = albumListModels;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_list, parent, false);
        myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // final so the click listener below captures this row's model and reads its id when
        // tapped.
        final AlbumListModel albumListModel = albumListModels.get(position);
        holder.albumName.setText(albumListModel.getTitle());

        // The cover falls back to the default drawable when the path cannot be loaded.
        Picasso.with(galleryActivity).load(albumListModel.getPath()).error(R.drawable.default_child).into(holder.albumImage);

        holder.albumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("yo",albumListModel.getId());

                Intent i = new Intent(galleryActivity,GalleryImageActivity.class);
                // The next screen receives only the album id, under the key "albumid"; the
                // receiving activity must read that same key.
                i.putExtra("albumid",albumListModel.getId());
                galleryActivity.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return albumListModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.albumImage)
        ImageView albumImage;
        @BindView(R.id.albumName)
        TextView albumName;
        @BindView(R.id.albumLayout)
        LinearLayout albumLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields from the row view; each id must be present in
            // album_list.
            ButterKnife.bind(this, itemView);
        }
    }
}
