package com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.Activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.R;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.ImageHolder;

/**
 * The stickers of the assets folder ImageHolder.bgPath; the one tapped goes back in ImageHolder.bitmap.
 */
public class Activity_Stickers1 extends BaseActivity {
    public ArrayList<Bitmap> stickers = new ArrayList<>();
    public GridView stickerGrid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stickers);
        try {
            for (String name : getAssets().list(ImageHolder.bgPath)) {
                stickers.add(BitmapFactory.decodeStream(getAssets().open(ImageHolder.bgPath + "/" + name)));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        stickerGrid = findViewById(R.id.gv_stickers);
        stickerGrid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return stickers.size();
            }

            @Override
            public Object getItem(int position) {
                return stickers.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = new ImageView(Activity_Stickers1.this);
                image.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
                image.setImageBitmap(stickers.get(position));
                return image;
            }
        });
        stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImageHolder.bitmap = stickers.get(position);
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
