/*
 * Drives the editor screen through its photo flows under Robolectric with native graphics, then
 * checks pixels of the drawn main layout. The flows are a chooser dialog, a camera or gallery
 * result, the cut screen, the eraser screen and touches on the collage view. Each test starts from
 * launch(), which clears the static photo state. openDialog and pick start the source and cut
 * activities and answer them by hand. gallery writes a real PNG first so the shadowed MediaStore
 * call has a picture to decode, and frame idles the main looper before drawing.
 */
package com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.AppStartTest;
import com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.*;

import unnamed.CollageView;
import unnamed.ImageHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = PhotoJobsTest.DecodingMedia.class)
public class PhotoJobsTest {
    /** Robolectric's shadow gives a blank 100x100 bitmap; this reads the Uri as Android does. */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMedia {
        /**
         * Replaces the platform call for every test in this class through the Config shadows
         * entry; try-with-resources closes the stream even when decoding throws, and decodeStream
         * returns null for data it cannot decode.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
            try (InputStream in = cr.openInputStream(url)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /**
     * Editor under test, set anew by reset() before each test; every helper clicks or reads views
     * on it.
     */
    Activity editor;

    @Before
    public void reset() throws Exception {
        // launch() clears the static photo lists and isSaving first, so pixels left by one test
        // cannot show in the next.
        editor = AppStartTest.launch();
    }

    static Bitmap solid(int w, int h, int color) {
        // createBitmap with a size gives a mutable bitmap, which the cut test needs in order to
        // draw its red half onto it.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    AlertDialog openDialog() {
        // The camera button is expected to raise an alert dialog; the latest one is returned so
        // callers can click one of its list items.
        editor.findViewById(R.id.ll_camera).performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    // Camera (item 0) or gallery (1) answers data; the cut screen gets a drag (fractions x0 y0 x1 y1), if any, and Done.
    IntentForResult pick(int item, Intent data, float... drag) {
        shadowOf(openDialog()).clickOnItem(item);
        // The activity the dialog item started; it is returned to the caller so its action and
        // request code can be checked.
        IntentForResult source = shadowOf(editor).getNextStartedActivityForResult();
        // Robolectric does not route results between activities, so the source result is delivered
        // by hand with RESULT_OK and the given data.
        shadowOf(editor).receiveResult(source.intent, Activity.RESULT_OK, data);
        IntentForResult cut = shadowOf(editor).getNextStartedActivityForResult();
        // The editor must next start the cut screen with request code 98; any other code fails
        // here.
        assertEquals(98, cut.requestCode);
        // Built from the intent the editor sent, so the cut screen receives exactly the extras the
        // editor put in.
        Activity screen = Robolectric.buildActivity(Activity_ImageCut1.class, cut.intent).setup().get();
        View v = screen.findViewById(R.id.cutView);
        // drag must hold an even number of values, read as x, y fractions of the view: the first
        // pair is a down and each further pair a move, e.g. 0, 0, 0.45, 1 on a 400-wide view gives
        // a down at (0, 0) and a move to (180, height); no up event is sent.
        for (int i = 0; i < drag.length; i += 2)
            touch(v, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, drag[i] * v.getWidth(), drag[i + 1] * v.getHeight());
        screen.findViewById(R.id.btn_done).performClick();
        // The cut result carries no data; the cut test reads the cut picture from
        // ImageHolder.bitmap instead.
        shadowOf(editor).receiveResult(cut.intent, Activity.RESULT_OK, null);
        return source;
    }

    IntentForResult gallery(int color) throws Exception {
        // Fixed name in the app's cache dir, so each call overwrites the previous gallery picture.
        File f = new File(editor.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            solid(120, 160, color).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file Uri as data, which DecodingMedia opens through the content resolver and decodes.
        return pick(1, new Intent().setData(Uri.fromFile(f)));
    }

    Bitmap frame() {
        // Runs queued main-thread work such as layout and posted result handling first; drawing
        // before that could show the previous state.
        shadowOf(Looper.getMainLooper()).idle();
        View main = editor.findViewById(R.id.rl_main);
        // Sized from the laid-out view; a zero width or height would make createBitmap throw
        // IllegalArgumentException.
        Bitmap b = Bitmap.createBitmap(main.getWidth(), main.getHeight(), Bitmap.Config.ARGB_8888);
        main.draw(new Canvas(b));
        return b;
    }

    // One pointer per (x, y) pair.
    static void touch(View v, int action, float... xy) {
        // Each call builds one standalone event with pointer ids 0 to n-1 in argument order, so a
        // pointer keeps its id across calls only while it keeps its place in the list.
        int n = xy.length / 2;
        int[] ids = new int[n];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = i;
            pc[i] = new MotionEvent.PointerCoords();
            pc[i].x = xy[2 * i];
            pc[i].y = xy[2 * i + 1];
        }
        // Zero down and event times, no meta state, unit precision, and zero device, edge flags,
        // source and flags; coordinates are taken in the view's own space.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, ids, pc, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void cameraAndGalleryPhotosPassTheCutAndShowInBorder1AndBorder2() throws Exception {
        AlertDialog dialog = openDialog();
        // Item 2 only closes the dialog, and no activity is started for a result.
        shadowOf(dialog).clickOnItem(2);
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(editor).getNextStartedActivityForResult());

        // Camera photos arrive as a bitmap in the data extra, while gallery photos arrive as a
        // Uri.
        IntentForResult cam = pick(0, new Intent().putExtra("data", solid(120, 160, Color.RED)));
        assertEquals("android.media.action.IMAGE_CAPTURE", cam.intent.getAction());
        assertEquals(100, cam.requestCode);
        assertEquals(99, gallery(Color.BLUE).requestCode);
        Bitmap shot = frame();
        // x 77 lies in border1's window and x 222 in border2's, so the first photo fills one and
        // the second the other.
        assertEquals(Color.RED, shot.getPixel(77, 100));
        assertEquals(Color.BLUE, shot.getPixel(222, 100));
    }

    @Test
    public void editToastsWithOnePhotoAndErasingShowsTheLowerPhotoThrough() throws Exception {
        pick(0, new Intent().putExtra("data", solid(120, 160, Color.RED)));
        editor.findViewById(R.id.ll_edit).performClick();
        // With one photo, Edit shows this toast and starts nothing.
        assertEquals("First Select Two Images", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivityForResult());
        gallery(Color.BLUE);

        frame(); // seen; now drag the red photo from border1's window under the blue one
        View collage = Activty_EditImage1.collageView;
        // A down on the red photo at 77 and a move to 222 shift it by 145 pixels into border2's
        // window.
        touch(collage, MotionEvent.ACTION_DOWN, 77, 100);
        touch(collage, MotionEvent.ACTION_MOVE, 222, 100);
        Bitmap shot = frame();
        // Its old window now shows white, and x 222 still shows blue, so the moved red photo is
        // drawn below the blue one.
        assertEquals(Color.WHITE, shot.getPixel(77, 100));
        assertEquals(Color.BLUE, shot.getPixel(222, 100));

        editor.findViewById(R.id.ll_edit).performClick();
        IntentForResult erase = shadowOf(editor).getNextStartedActivityForResult();
        // With two photos, Edit starts the eraser under request code 3.
        assertEquals(3, erase.requestCode);
        Activity eraser = Robolectric.buildActivity(Activity_EraseImage1.class, erase.intent).setup().get();
        View v = eraser.findViewById(R.id.eraseView);
        // A horizontal stroke at half height across the full width of the erase view.
        touch(v, MotionEvent.ACTION_DOWN, 0, v.getHeight() / 2f);
        touch(v, MotionEvent.ACTION_MOVE, v.getWidth(), v.getHeight() / 2f);
        eraser.findViewById(R.id.btn_done).performClick();
        assertTrue(eraser.isFinishing());
        shadowOf(editor).receiveResult(erase.intent, Activity.RESULT_OK, null);
        shot = frame();
        // After erasing, the red photo beneath shows at mid height, while blue remains at y 40, so
        // only part of the top photo was cleared.
        assertEquals(Color.RED, shot.getPixel(222, 100));
        assertEquals(Color.BLUE, shot.getPixel(222, 40));
    }

    @Test
    public void cutKeepsOnlyTheDraggedRectangleAsAMutableCopy() {
        Bitmap photo = solid(200, 100, Color.BLUE); // red left half; the drag covers 90% of it
        Canvas c = new Canvas(photo);
        // clipRect limits drawColor to x 0 to 99, so the left half turns red and the right half
        // stays blue.
        c.clipRect(0, 0, 100, 100);
        c.drawColor(Color.RED);
        pick(0, new Intent().putExtra("data", photo), 0, 0, 0.45f, 1);
        Bitmap cut = ImageHolder.bitmap;
        // The cut keeps full height; its width must fall strictly between 80 and 100, so the check
        // allows a margin rather than one exact pixel.
        assertEquals(100, cut.getHeight());
        assertTrue(cut.getWidth() > 80 && cut.getWidth() < 100);
        // The bottom-right pixel of the cut is red, so no blue column from x 100 on was included.
        assertEquals(Color.RED, cut.getPixel(cut.getWidth() - 1, 99));
        assertTrue(cut.isMutable());
    }

    @Test
    public void twoFingersScaleThePhotoAndSavingHidesTheMark() {
        pick(0, new Intent().putExtra("data", solid(120, 160, Color.RED)));
        frame();
        View collage = Activty_EditImage1.collageView;
        touch(collage, MotionEvent.ACTION_DOWN, 52, 100);
        // ACTION_POINTER_DOWN (5) with pointer index 1 shifted by ACTION_POINTER_INDEX_SHIFT (8)
        // gives 0x105: a second finger lands at 102 while the first stays at 52.
        touch(collage, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 52, 100, 102, 100);
        // Both fingers move out to 27 and 127; their spread grows from 50 to 100, a factor of 2,
        // while their midpoint stays at 77.
        touch(collage, MotionEvent.ACTION_MOVE, 27, 100, 127, 100);
        Bitmap shot = frame(); // twice the size around its centre (77.5, 100): right edge at 212.5, in border2's window
        assertEquals(Color.RED, shot.getPixel(180, 100));
        // Before saving, x 212 shows white even though the scaled photo reaches it.
        assertEquals(Color.WHITE, shot.getPixel(212, 100));
        // isSaving is static; launch() resets it, so leaving it true here does not reach other
        // tests.
        CollageView.isSaving = true;
        // With isSaving set, the same pixel shows the red photo, so whatever drew white there is
        // not drawn while saving.
        assertEquals(Color.RED, frame().getPixel(212, 100));
    }
}
