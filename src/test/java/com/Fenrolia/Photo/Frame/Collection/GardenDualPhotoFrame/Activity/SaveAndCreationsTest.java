/*
 * Checks saving the editor's picture to a folder on external storage, and the creations screen
 * that lists saved files with a preview dialog for wallpaper, sharing and deleting. reset() puts a
 * red 40x40 bitmap in ImageHolder.bitmap, launches the editor and answers its cut request, so a
 * photo is present before any save. save() clicks a save button, polls until the share activity is
 * started, and then builds it. open() taps a list entry and waits for its preview image, and
 * answer() clicks a preview button and then a choice in the alert that button raises. Each wait
 * alternates idling the main looper with short sleeps, giving work on other threads time to
 * finish.
 */
package com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.AppStartTest;
import com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import unnamed.ImageHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveAndCreationsTest {
    /**
     * Folder the editor saves into; the save test first puts a plain file at this path to make
     * saving fail.
     */
    File dir;
    Activty_EditImage1 editor;

    @Before
    public void reset() throws Exception {
        // Set before launch, so the cut round trip below already finds a picture in
        // ImageHolder.bitmap.
        ImageHolder.bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        ImageHolder.bitmap.eraseColor(Color.RED);
        dir = new File(Environment.getExternalStorageDirectory(), "Garden Dual Photo Frame");
        editor = (Activty_EditImage1) AppStartTest.launch();
        editor.openImageCut();
        // Answers the cut request with RESULT_OK and an empty Intent.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        // Drops that cut request and anything else started so far, so save() sees only the start
        // of the creations screen.
        shadowOf(editor).clearNextStartedActivities();
    }

    static void idle() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // The sleep gives other threads time between idles; 500 rounds make each wait at least 10
        // seconds before giving up.
        Thread.sleep(20);
    }

    /** Clicks a save button, waits for the creations screen to start, and starts it. */
    Activity_ShareImage1 save(int button) throws Exception {
        editor.findViewById(button).performClick();
        Intent next = null;
        // Polls until the editor starts an activity; if none starts within 500 rounds, next stays
        // null and the following line fails the test.
        for (int i = 0; i < 500 && next == null; i++) {
            idle();
            next = shadowOf(editor).getNextStartedActivity();
        }
        assertEquals(Activity_ShareImage1.class.getName(), next.getComponent().getClassName());
        // Built from the intent the editor sent, so it sees the same extras; the idle after setup
        // runs its posted work before the caller inspects the list.
        Activity_ShareImage1 share = Robolectric.buildActivity(Activity_ShareImage1.class, next).setup().get();
        idle();
        return share;
    }

    /** Taps entry i and waits until its preview shows the picture. */
    static Dialog open(Activity_ShareImage1 share, int i) throws Exception {
        // The view holder at position i must already be laid out, since
        // findViewHolderForAdapterPosition returns null for positions that are not.
        share.recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.frame).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        ImageView full = preview.findViewById(R.id.fullimage);
        // The preview image may arrive after the click, so the loop waits up to 500 rounds for a
        // drawable.
        for (int k = 0; k < 500 && full.getDrawable() == null; k++) idle();
        assertNotNull(full.getDrawable());
        return preview;
    }

    static void answer(Dialog preview, int button, int choice) {
        preview.findViewById(button).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(choice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void saveWritesThePictureAndOpensTheCreationsThatListIt() throws Exception {
        // A plain file where the folder should be makes the save fail.
        dir.createNewFile();
        editor.findViewById(R.id.ll_save).performClick();
        // Waits for any toast, since the failure message can appear after the click returns.
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++) idle();
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        // On failure the creations screen is not started.
        assertNull(shadowOf(editor).getNextStartedActivity());
        // Removes the blocking file so the second save can create the folder.
        dir.delete();
        Activity_ShareImage1 share = save(R.id.ll_save);
        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        // Named as eight digits, an underscore, six digits and .png, e.g. 12345678_123456.png.
        assertTrue(files[0].getName().matches("\\d{8}_\\d{6}\\.png"));
        Bitmap png = BitmapFactory.decodeFile(files[0].getPath());
        // The PNG has exactly the main layout's size, and its corner pixel has the same colour
        // AppStartTest checks near the main layout's corner.
        assertEquals(editor.mainLayout.getWidth(), png.getWidth());
        assertEquals(editor.mainLayout.getHeight(), png.getHeight());
        assertEquals(0xFF2E7D32, png.getPixel(2, 2));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(files[0].getPath()));
        // The saved path is handed to the media scanner, and the creations list starts with it and
        // shows one row.
        assertEquals(files[0].getPath(), share.adapter.imagePaths.get(0));
        assertEquals(1, share.recyclerView.getChildCount());
    }

    @Test
    public void previewSetsWallpaperOnYesOnlyAndSharesTheFileUri() throws Exception {
        // laySaveImg is a second save button that must lead to the same creations screen.
        Activity_ShareImage1 share = save(R.id.laySaveImg);
        Dialog preview = open(share, 0);
        WallpaperManager wm = WallpaperManager.getInstance(share);
        // BUTTON_NEGATIVE sets no wallpaper and leaves the preview open.
        answer(preview, R.id.btnSetWallpaper, AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertTrue(preview.isShowing());
        answer(preview, R.id.btnSetWallpaper, AlertDialog.BUTTON_POSITIVE);
        // BUTTON_POSITIVE sets the saved picture as the system wallpaper and toasts.
        Bitmap wall = shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(0xFF2E7D32, wall.getPixel(2, 2));
        assertEquals("Wallpaper Set", ShadowToast.getTextOfLatestToast());
        // Overwriting the saved file with a single byte leaves data that cannot be decoded.
        try (FileOutputStream out = new FileOutputStream(share.adapter.imagePaths.get(0))) {
            out.write(1);
        }
        answer(preview, R.id.btnSetWallpaper, AlertDialog.BUTTON_POSITIVE);
        // The wallpaper keeps the same bitmap instance, and the failure toast appears.
        assertSame(wall, shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Wallpaper not set", ShadowToast.getTextOfLatestToast());

        // tv_more shares through a chooser wrapping an ACTION_SEND intent.
        preview.findViewById(R.id.tv_more).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        File file = new File(share.adapter.imagePaths.get(0));
        // getUriForFile throws unless a provider with this authority covers the file, so the app's
        // provider must use the package name plus this suffix.
        assertEquals(FileProvider.getUriForFile(share, share.getPackageName() + ".my.package.name.provider", file),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void newestFirstCancelKeepsDeleteRemovesTheTappedOneAndTheLastToasts() throws Exception {
        dir.mkdirs();
        // An older PNG placed before saving, so the list holds two entries.
        File old = new File(dir, "20000101_000000.png");
        try (FileOutputStream out = new FileOutputStream(old)) {
            ImageHolder.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity_ShareImage1 share = save(R.id.ll_save);
        // The newly saved file comes first and the older one second.
        assertEquals(old.getPath(), share.adapter.imagePaths.get(1));
        File saved = new File(share.adapter.imagePaths.get(0));

        Dialog preview = open(share, 0);
        // Cancelling the delete closes the preview and keeps the file.
        answer(preview, R.id.btnDelete, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(preview.isShowing());
        assertTrue(saved.exists());

        preview = open(share, 0);
        // Clearing toasts first lets the null check below show that deleting while one file
        // remains raises no toast.
        ShadowToast.reset();
        answer(preview, R.id.btnDelete, AlertDialog.BUTTON_POSITIVE);
        assertFalse(preview.isShowing());
        assertFalse(saved.exists());
        assertTrue(old.exists());
        // Only the tapped entry is removed, both from disk and from the adapter.
        assertEquals(1, share.adapter.getItemCount());
        assertNull(ShadowToast.getTextOfLatestToast());

        preview = open(share, 0);
        answer(preview, R.id.btnDelete, AlertDialog.BUTTON_POSITIVE);
        assertFalse(old.exists());
        // Deleting the last file empties the list and shows the empty-list toast.
        assertEquals(0, share.recyclerView.getChildCount());
        assertEquals("No Image Found..", ShadowToast.getTextOfLatestToast());
    }
}
