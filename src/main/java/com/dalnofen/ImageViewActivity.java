package com.dalnofen;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnofen.adapter.ImageViewAdapter;
import com.dalnofen.model.ImageViewModel;

import java.util.ArrayList;

/**
 * An album's photos full screen, one at a time, swiped sideways. The "paths" extra holds the
 * photo addresses and the "position" extra the one to open at.
 */
public class ImageViewActivity extends AppCompatActivity {
    @BindView(R.id.imageViewRecyclerView)
    RecyclerView imageViewRecyclerView;

    ArrayList<ImageViewModel> imageViewModels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_view);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ButterKnife.bind(this);

        ArrayList<String> paths = getIntent().getStringArrayListExtra("paths");
        if (paths != null) {
            for (String path : paths) {
                imageViewModels.add(new ImageViewModel(path));
            }
        }
        imageViewRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imageViewRecyclerView.setAdapter(new ImageViewAdapter(this, imageViewModels));
        // Flings stop on a single photo instead of scrolling freely.
        new PagerSnapHelper().attachToRecyclerView(imageViewRecyclerView);
        imageViewRecyclerView.scrollToPosition(getIntent().getIntExtra("position", 0));
    }
}
