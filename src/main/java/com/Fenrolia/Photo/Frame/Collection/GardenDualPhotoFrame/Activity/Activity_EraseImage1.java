package com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.Activity;

import android.graphics.Bitmap;

import unnamed.BaseActivity;

public class Activity_EraseImage1 extends BaseActivity {
    public static int from;
    public static Bitmap originalBitmap, erasedBitmap;
}
