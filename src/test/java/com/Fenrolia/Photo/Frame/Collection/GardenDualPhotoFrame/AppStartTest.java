/*
 * Starts the app through its launcher intent and checks its first screen: colours drawn in the
 * main layout, the eight tool labels, the sizes of two panel adapters and the press-back-twice
 * exit. PhotoJobsTest and SaveAndCreationsTest also start the editor through launch(). launch()
 * must clear the static photo state before building the activity, or photos and the saving flag
 * left by an earlier test would appear on the new screen.
 */
package com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.Activity.Activity_EraseImage1;
import com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.Activity.Activty_EditImage1;
import unnamed.CollageView;

/**
 * Starts the app as its host would: the activity that the manifest's MAIN/LAUNCHER names. Its
 * screen is written to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /** A new start: the photos that a previous start kept in static fields are gone. */
    public static Activity launch() throws Exception {
        CollageView.selectedItems.clear();
        CollageView.isSaving = false;
        Activty_EditImage1.selectedBitmaps.clear();
        Activity_EraseImage1.from = 0;
        // Resolves the launcher activity from the manifest rather than naming a class, then loads
        // that class by name.
        Intent main = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> type = Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views are laid out and can be drawn.
        return Robolectric.buildActivity(type, main).setup().get();
    }

    public static Bitmap screen(Activity activity) throws Exception {
        // The decor view covers the whole window, so positions from getLocationInWindow index this
        // bitmap directly.
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Opening the file throws FileNotFoundException when the working directory has no target
        // directory.
        try (FileOutputStream out = new FileOutputStream(new File("target", "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return bitmap;
    }

    @Test
    public void startsTheEditorAndTwoBacksLeave() throws Exception {
        Activity activity = launch();
        Bitmap shot = screen(activity);
        View main = activity.findViewById(R.id.rl_main);
        int[] at = new int[2];
        main.getLocationInWindow(at);
        // 4 pixels in from rl_main's top-left corner must be 0xFF2E7D32; the point a quarter
        // across and halfway down must be white.
        assertEquals(0xFF2E7D32, shot.getPixel(at[0] + 4, at[1] + 4));
        assertEquals(Color.WHITE, shot.getPixel(at[0] + main.getWidth() / 4, at[1] + main.getHeight() / 2));
        int[] labels = {R.id.t1, R.id.t2, R.id.t3, R.id.t4, R.id.t5, R.id.t6, R.id.t7, R.id.t8};
        String words = "";
        for (int id : labels) {
            words += ((TextView) activity.findViewById(id)).getText() + " ";
        }
        // A space follows each label, so the expected text ends in a space.
        assertEquals("Camera Frame Sticker Effects Brush Text Vignette Save ", words);
        assertEquals(6, ((AdapterView<?>) activity.findViewById(R.id.ll_B_Style_Panel)).getAdapter().getCount());
        assertEquals(15, ((AdapterView<?>) activity.findViewById(R.id.ll_B_Coler_Panel)).getAdapter().getCount());
        // The first back press only toasts; the second one finishes the activity.
        activity.onBackPressed();
        assertEquals("Please click Back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
