package com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.Activity;

import unnamed.BaseActivity;

public class Activity_Stickers1 extends BaseActivity {
}
