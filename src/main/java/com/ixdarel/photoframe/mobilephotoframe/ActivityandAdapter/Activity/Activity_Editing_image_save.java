package com.ixdarel.photoframe.mobilephotoframe.ActivityandAdapter.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixdarel.photoframe.mobilephotoframe.ActivityandAdapter.Utility.ItemClickListener;
import com.ixdarel.photoframe.mobilephotoframe.R;
import com.ixdarel.photoframe.mobilephotoframe.SplashScreenActivity.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.photoframe.SavedImageAdapter;

/**
 * The album: the images saved by the editor, in a two-column grid.
 */
public class Activity_Editing_image_save extends Activity {
    private final ArrayList<String> images = new ArrayList<>();
    private View emptyNote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_album_layout);
        emptyNote = findViewById(R.id.album_empty);
        // The folder the editor saves into.
        File[] files = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".png"))) {
                    images.add(file.getPath());
                }
            }
        }
        RecyclerView grid = (RecyclerView) findViewById(R.id.album_recycleview);
        grid.setLayoutManager(new GridLayoutManager(this, 2));
        grid.setAdapter(new SavedImageAdapter(this, images, new SavedImageAdapter.DeleteCallback() {
            @Override
            public void onDeleted() {
                showEmptyNote();
            }
        }, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AppUtils.savedImagePath = images.get(position);
                startActivity(new Intent(Activity_Editing_image_save.this, Activity_Editing_Image_Share.class));
            }
        }));
        showEmptyNote();
    }

    private void showEmptyNote() {
        emptyNote.setVisibility(images.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
