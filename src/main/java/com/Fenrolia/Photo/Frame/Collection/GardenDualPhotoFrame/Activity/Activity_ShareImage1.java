package com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.Activity;

import android.os.Bundle;
import android.os.Environment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import unnamed.BaseActivity;
import unnamed.WallpaperAdapter;

/**
 * The creations: the PNGs saved in <external storage>/<app_name>, newest first.
 */
public class Activity_ShareImage1 extends BaseActivity {
    public RecyclerView recyclerView;
    public WallpaperAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ArrayList<String> paths = new ArrayList<>();
        File[] files = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)).listFiles();
        // Names are yyyyMMdd_HHmmss.png, so reverse name order is newest first.
        Arrays.sort(files, Collections.reverseOrder());
        for (File f : files) if (f.getName().endsWith(".png")) paths.add(f.getAbsolutePath());
        recyclerView = findViewById(R.id.recyclerViewCreation);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new WallpaperAdapter(this, paths);
        recyclerView.setAdapter(adapter);
    }
}
