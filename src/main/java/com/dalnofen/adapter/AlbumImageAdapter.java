/*
 * Shows a list of album images, each row with its name and a picture loaded from its path, and
 * opens a full viewer when a row is tapped. onCreateViewHolder inflates image_list rows,
 * onBindViewHolder fills them from the shared model list by position, and getItemCount reports
 * that list's size. The list is held by reference, so the adapter must be notified after the
 * caller changes it, or the counts and rows drift apart.
 */
package com.dalnofen.adapter;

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

import com.dalnofen.GalleryImageActivity;
import com.dalnofen.ImageViewActivity;
import com.dalnofen.R;
import com.dalnofen.model.AlbumImageModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AlbumImageAdapter extends RecyclerView.Adapter<AlbumImageAdapter.MyViewHolder> {

    ArrayList<AlbumImageModel> albumImageModels;
    GalleryImageActivity galleryImageActivity;
    /**
     * Overwritten by each onCreateViewHolder call, so it holds only the last holder created;
     * binding always uses the holder passed in.
     */
    MyViewHolder myViewHolder;
    AlbumImageAdapter albumImageAdapter;

    public AlbumImageAdapter(ArrayList<AlbumImageModel> albumImageModels, GalleryImageActivity galleryImageActivity) {
        this.albumImageModels = albumImageModels;
        this.galleryImageActivity = galleryImageActivity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_list, parent, false);
        myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        AlbumImageModel albumImageModel = albumImageModels.get(position);
        holder.imageName.setText(albumImageModel.getName());

        // Picasso loads the picture off the main thread, and the default drawable is shown when
        // the path cannot be loaded.
        Picasso.with(galleryImageActivity).load(albumImageModel.getPath()).error(R.drawable.default_child).into(holder.image);

        holder.imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The viewer gets the path of every image in the list, not just this row's. For
                // example, with three images, tapping the second sends all three paths and
                // position 1.
                ArrayList<String> paths = new ArrayList<>();
                for (AlbumImageModel model : albumImageModels) {
                    paths.add(model.getPath());
                }
                // Position is read at tap time rather than taken from the bind-time position, so
                // it follows moves made since this row was bound.
                galleryImageActivity.startActivity(new Intent(galleryImageActivity, ImageViewActivity.class)
                        .putStringArrayListExtra("paths", paths).putExtra("position", holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return albumImageModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.imageName)
        TextView imageName;
        @BindView(R.id.imageLayout)
        LinearLayout imageLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the three annotated fields from the row view; each id must exist in
            // image_list.
            ButterKnife.bind(this, itemView);
        }
    }
}
