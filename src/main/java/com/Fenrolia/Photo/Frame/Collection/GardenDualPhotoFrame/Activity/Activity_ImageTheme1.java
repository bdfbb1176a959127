package com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.Activity;

import com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.R;

import java.util.ArrayList;

import unnamed.ThemeItem;

/**
 * The frames the editor offers; currentFrame is the one it opens with.
 */
public class Activity_ImageTheme1 {
    public static int currentFrame = 0;

    public static ArrayList<ThemeItem> buildThemeList() {
        ArrayList<ThemeItem> themes = new ArrayList<>();
        themes.add(new ThemeItem(R.drawable.frame1));
        themes.add(new ThemeItem(R.drawable.frame2));
        return themes;
    }
}
