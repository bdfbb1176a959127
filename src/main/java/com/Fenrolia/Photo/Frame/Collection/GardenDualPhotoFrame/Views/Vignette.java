package com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.DisplayUtils;

public class Vignette extends ImageView {
    public Vignette(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayType(DisplayUtils.DisplayType type) {
    }

    public void setPaintAlpha(float alpha) {
    }

    public void setVignetteIntensity(int intensity) {
    }

    public void setVignetteFeather(float feather) {
    }
}
