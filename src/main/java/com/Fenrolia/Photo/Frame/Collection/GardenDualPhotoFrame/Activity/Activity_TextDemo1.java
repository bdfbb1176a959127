package com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.Activity;

import android.graphics.Bitmap;

import unnamed.BaseActivity;

public class Activity_TextDemo1 extends BaseActivity {
    public static Bitmap textBitmap;
}
