/*
 * Shows a list of images, one PhotoView row per ImageViewModel, loading each path with Picasso.
 * The activity passed in serves as Picasso's context, and the list is read by reference on every
 * bind and count.
 */
package com.dalnofen.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;
import com.dalnofen.ImageViewActivity;
import com.dalnofen.R;
import com.dalnofen.model.ImageViewModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ImageViewAdapter extends RecyclerView.Adapter<ImageViewAdapter.MyViewHolder> {
    ArrayList<ImageViewModel> imageViewModels;
    ImageViewActivity imageViewActivity;
    ImageViewAdapter imageViewAdapter;
    MyViewHolder myViewHolder;


    public ImageViewAdapter(ImageViewActivity imageViewActivity, ArrayList<ImageViewModel> imageViewModels) {
        this.imageViewActivity = imageViewActivity;
        this.imageViewModels = imageViewModels;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_view_list,parent,false);
        myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }



    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // into() starts an asynchronous load, and Picasso drops any earlier pending request for
        // the same view, so a recycled row does not receive the previous row's image. If loading
        // fails, default_child is shown instead.
        Picasso.with(imageViewActivity).load(imageViewModels.get(position).getPath()).error(R.drawable.default_child).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return imageViewModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.iv_photo)
        PhotoView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
