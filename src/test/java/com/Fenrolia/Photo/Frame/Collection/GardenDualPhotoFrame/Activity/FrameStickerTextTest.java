/*
 * Exercises the editor's frame tab, sticker picker and text screen end to end, launching each
 * child activity from its recorded intent and feeding its result back to the editor. A touch
 * helper sends single- and multi-pointer events with advancing event times, so gestures on the
 * sticker view are seen as separate taps. Checks read pixels from views drawn into bitmaps. The
 * last test records sticker listener calls through a dynamic proxy to fix their order.
 */
package com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_POINTER_DOWN;
import static android.view.MotionEvent.ACTION_POINTER_UP;
import static android.view.MotionEvent.ACTION_UP;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.AppStartTest;
import com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.CreateSticker.Custom_StickerView;
import com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.CreateSticker.Custom_StickerView.StickerListener;
import com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DrawableSticker;
import unnamed.ImageHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FrameStickerTextTest {
    /**
     * Event time, advanced by 50 ms for each event; JUnit creates a new instance for each test, so
     * it starts at 0 every time.
     */
    long time;

    @Before
    public void reset() {
        // These statics outlive a launch, so each test starts with frame 0 and with no held image
        // or text bitmap.
        Activity_ImageTheme1.currentFrame = 0;
        ImageHolder.bitmap = null;
        Activity_TextDemo1.textBitmap = null;
    }

    /**
     * Idles first so the RecyclerView has laid out its holders; findViewHolderForAdapterPosition
     * returns null for positions that are not laid out.
     */
    static View item(Activity editor, int list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) editor.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * xy holds one x,y pair per pointer, with ids counting up from 0; four values make a
     * two-pointer event at (xy[0], xy[1]) and (xy[2], xy[3]).
     */
    void send(View view, int action, float... xy) {
        PointerProperties[] properties = new PointerProperties[xy.length / 2];
        PointerCoords[] coords = new PointerCoords[xy.length / 2];
        for (int i = 0; i < properties.length; i++) {
            properties[i] = new PointerProperties();
            properties[i].id = i;
            coords[i] = new PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // With 50 ms between events, the second down of a tap-tap follows the first up closely
        // enough for the view to report a double tap.
        time += 50;
        view.dispatchTouchEvent(MotionEvent.obtain(0, time, action, properties.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void frameTab() throws Exception {
        Activty_EditImage1 editor = (Activty_EditImage1) AppStartTest.launch();
        editor.findViewById(R.id.ll_frame).performClick();
        // Two frames plus the Close entry give a count of 3.
        assertEquals(3, ((RecyclerView) editor.findViewById(R.id.recyclerViewFrame)).getAdapter().getItemCount());
        assertEquals("Close", ((TextView) item(editor, R.id.recyclerViewFrame, 0).findViewById(R.id.tv_thumb)).getText().toString());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layFrameTab).getVisibility());
        // Position 2 maps to the second frame, whose drawing must colour the corner pixel at
        // (2,2).
        item(editor, R.id.recyclerViewFrame, 2).performClick();
        assertEquals(0xFF6D4C41, draw(editor.stickerView).getPixel(2, 2));
        // Close hides the frame tab, which was visible after the tab button was clicked.
        item(editor, R.id.recyclerViewFrame, 0).performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.layFrameTab).getVisibility());
    }

    @Test
    public void stickerAtTheCentreFollowsADrag() throws Exception {
        Activty_EditImage1 editor = (Activty_EditImage1) AppStartTest.launch();
        editor.findViewById(R.id.ll_emoticons).performClick();
        item(editor, R.id.recyclerviewSticker, 1).performClick();
        IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        // Request code 5 is the one the editor uses for the sticker picker.
        assertEquals(5, started.requestCode);
        Activity_Stickers1 picker = Robolectric.buildActivity(Activity_Stickers1.class, started.intent).setup().get();
        GridView grid = picker.findViewById(R.id.gv_stickers);
        assertEquals(2, grid.getCount());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertTrue(picker.isFinishing());
        // Passes the picker's result code and intent to the editor as the system would when the
        // picker finishes.
        shadowOf(editor).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Custom_StickerView view = editor.stickerView;
        // The new sticker is expected to be centred on the view, so its colour shows at the centre
        // pixel.
        int cx = view.getWidth() / 2, cy = view.getHeight() / 2;
        assertEquals(0xFF66BB6A, draw(view).getPixel(cx, cy));
        send(view, ACTION_DOWN, cx, cy);
        send(view, ACTION_MOVE, cx + 60, cy);
        send(view, ACTION_UP, cx + 60, cy);
        Bitmap shot = draw(view);
        // After a 60-pixel drag the sticker colour is at the moved point and gone from the old
        // centre.
        assertEquals(0xFF66BB6A, shot.getPixel(cx + 60, cy));
        assertNotEquals(0xFF66BB6A, shot.getPixel(cx, cy));
    }

    @Test
    public void textSticker() throws Exception {
        Activty_EditImage1 editor = (Activty_EditImage1) AppStartTest.launch();
        // There is no pure black before the text is added, so any black found later comes from the
        // text sticker.
        assertEquals(0, blackPixels(draw(editor.stickerView)));
        editor.findViewById(R.id.layText).performClick();
        IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(97, started.requestCode);
        Activity_TextDemo1 screen = Robolectric.buildActivity(Activity_TextDemo1.class, started.intent).setup().get();
        View done = screen.findViewById(R.id.btn_done);
        // With the field empty, Done shows a toast and keeps the screen open.
        done.performClick();
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        ((EditText) screen.findViewById(R.id.et_text)).setText("Hello");
        done.performClick();
        assertTrue(screen.isFinishing());
        Bitmap text = Activity_TextDemo1.textBitmap;
        shadowOf(editor).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        Bitmap shot = draw(editor.stickerView);
        assertTrue(blackPixels(text) > 500);
        // The sticker view must show exactly as many black pixels as the text bitmap holds, so no
        // black pixels are lost or added when it is drawn.
        assertEquals(blackPixels(text), blackPixels(shot));
    }

    static int blackPixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Only exact opaque black counts, so anti-aliased edge pixels are left out.
        return (int) Arrays.stream(pixels).filter(c -> c == Color.BLACK).count();
    }

    @Test
    public void stickerTouchRules() throws Exception {
        Activty_EditImage1 editor = (Activty_EditImage1) AppStartTest.launch();
        Custom_StickerView view = editor.stickerView;
        List<String> seen = new ArrayList<>();
        // The proxy records the name of each listener method called, and its handler returns null
        // for every call.
        view.setStickerListener((StickerListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{StickerListener.class}, (p, m, a) -> seen.add(m.getName()) ? null : null));
        List<MotionEvent> picture = new ArrayList<>();
        // Keeps every event that reaches the picture, which shows which touches the sticker view
        // lets through.
        Activty_EditImage1.collageView.setOnTouchListener((v, e) -> picture.add(e));
        DrawableSticker sticker = new DrawableSticker(new BitmapDrawable(editor.getResources(), Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        view.addSticker(sticker);
        float cx = view.getWidth() / 2f, cy = view.getHeight() / 2f;
        assertNotEquals(Color.WHITE, draw(view).getPixel((int) cx - 50, (int) cy));
        send(view, ACTION_DOWN, cx, cy);
        send(view, ACTION_UP, cx, cy);
        send(view, ACTION_DOWN, cx, cy);
        // ORing in 0x100 puts pointer index 1 in the action's index bits, so a second finger goes
        // down; the two pointers start 40 pixels apart horizontally.
        send(view, ACTION_POINTER_DOWN | 0x100, cx - 20, cy, cx + 20, cy);
        // Moving them to 80 pixels apart vertically doubles their distance and turns the line
        // between them by 90 degrees, so both a scale and a rotation are reported.
        send(view, ACTION_MOVE, cx, cy - 40, cx, cy + 40);
        send(view, ACTION_POINTER_UP | 0x100, cx, cy - 40, cx, cy + 40);
        send(view, ACTION_UP, cx, cy - 40);
        assertEquals(Arrays.asList("onStickerAdded", "onStickerTouchDown", "onStickerTouchUp", "onStickerClicked", "onStickerTouchDown",
                "onStickerDoubleTapped", "onStickerScaled", "onStickerRotated", "onStickerTouchUp"), seen);
        float[] corner = {0, 0};
        sticker.matrix.mapPoints(corner);
        // The 100 by 100 sticker's corner starts at (cx - 50, cy - 50). Scaling by 2 about the
        // centre moves it to (cx - 100, cy - 100), and turning by 90 degrees maps the offset
        // (-100, -100) to (100, -100).
        assertArrayEquals(new float[]{cx + 100, cy - 100}, corner, 0.01f);
        send(view, ACTION_DOWN, 2, 2);
        send(view, ACTION_UP, 2, 2);
        // The tap at (2,2) misses the sticker, so its down and up both reach the picture's
        // listener.
        assertEquals(2, picture.size());
        view.setLocked(true);
        send(view, ACTION_DOWN, cx, cy);
        send(view, ACTION_MOVE, cx + 30, cy);
        // Once the view is locked, touches over the sticker also pass through to the picture, and
        // the sticker listener gets no further calls.
        assertEquals(4, picture.size());
        assertEquals(9, seen.size());
        assertEquals(Color.WHITE, draw(view).getPixel((int) cx - 100, (int) cy));
    }
}
