/*
 * Drives the edit activity's effects, brush and vignette tools through clicks, list taps and
 * synthetic drags on the main image container. It then checks the results by counting pixels close
 * to a target colour in captured bitmaps. The static sticker and edited bitmaps are cleared before
 * each launch so that no test sees state left by another. Helpers idle the main looper after each
 * action so that posted work has finished before any pixels are read.
 */
package com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.AppStartTest;
import com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.Views.HorizontalListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectBrushVignetteTest {
    /**
     * Target colours written as 0xRRGGBB without alpha; count compares each channel against them.
     */
    static final int HEART = 0xE53935, STAR = 0xFDD835, BLUE = 0x3F51B5;
    Activty_EditImage1 a;

    @Before
    public void start() throws Exception {
        Activty_EditImage1.stickerBitmap1 = Activty_EditImage1.stickerBitmap2 = null;
        Activty_EditImage1.stickerBitmap3 = Activty_EditImage1.stickerBitmap4 = null;
        Activty_EditImage1.editedBitmap = null;
        a = (Activty_EditImage1) AppStartTest.launch();
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void effect(int k) {
        // The effect list must already be laid out, or no holder exists at position k; the tests
        // use position 0 to clear stamps.
        a.magicList.findViewHolderForAdapterPosition(k).itemView.performClick();
        idle();
    }

    /**
     * Sends one down event, a move every 10 pixels from x0 up to x1, and one up event, all with
     * the same event time; a drag from 40 to 240 gives 21 moves.
     */
    void drag(View v, float x0, float x1, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        for (float x = x0; x <= x1; x += 10) v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x1, y, 0));
        idle();
    }

    /**
     * Counts pixels with x from x0 up to but excluding x1 and y from y0 up to but excluding y1
     * whose alpha exceeds 40 and whose channels each lie within 8 of rgb. For BLUE, 0x3F51B5, red
     * must lie between 55 and 71.
     */
    static int count(Bitmap b, int rgb, int x0, int x1, int y0, int y1) {
        int n = 0;
        for (int x = x0; x < x1; x++)
            for (int y = y0; y < y1; y++) {
                int p = b.getPixel(x, y);
                if (Color.alpha(p) > 40 && Math.abs(Color.red(p) - (rgb >> 16)) < 9
                        && Math.abs(Color.green(p) - (rgb >> 8 & 255)) < 9 && Math.abs(Color.blue(p) - (rgb & 255)) < 9) n++;
            }
        return n;
    }

    /**
     * Builds the row view and hands it to performItemClick so the list's item-click listener fires
     * as it would for a real tap.
     */
    static void tap(HorizontalListView list, int p) {
        list.performItemClick(list.getAdapter().getView(p, null, list), p, p);
    }

    @Test
    public void effectsStampAlongTheDragKeepEarlierOnesAndZeroClears() {
        // Stamps effect 1 along y 50 and then effect 3 along y 150; the first stroke must survive
        // the second, and effect 0 must then clear both.
        a.effectsButton.performClick();
        idle();
        effect(1);
        drag(a.mainImageContainer, 40, 240, 50);
        Bitmap b = a.captureMagicBrush();
        // A 10-pixel box around the start, middle and end of the drag shows that stamps lie along
        // the whole path, not only at its ends.
        for (int x : new int[]{40, 140, 240}) assertTrue(count(b, HEART, x - 5, x + 5, 45, 55) > 0);
        effect(3);
        drag(a.mainImageContainer, 40, 240, 150);
        b = a.captureMagicBrush();
        assertTrue(count(b, HEART, 135, 145, 45, 55) > 0);
        for (int x : new int[]{40, 140, 240}) assertTrue(count(b, STAR, x - 5, x + 5, 145, 155) > 0);
        effect(0);
        b = a.captureMagicBrush();
        assertEquals(0, count(b, HEART, 0, 300, 0, 200) + count(b, STAR, 0, 300, 0, 200));
    }

    @Test
    public void brushPaintsInTheChosenColourEraserRemovesClearWipes() {
        a.brushButton.performClick();
        idle();
        // Style 1 is chosen before the colour, and the colour at list position 4 must paint as
        // BLUE.
        tap(a.styleList, 1);
        a.colorLabel.performClick();
        tap(a.colorList, 4);
        idle();
        // The colour list must itself render both the BLUE swatch and the 0xFFC107 swatch.
        Bitmap s = shot(a.colorList);
        assertTrue(count(s, BLUE, 0, s.getWidth(), 0, s.getHeight()) > 0 && count(s, 0xFFC107, 0, s.getWidth(), 0, s.getHeight()) > 0);
        a.sizeLabel.performClick();
        tap(a.sizeList, 3);
        drag(a.mainImageContainer, 20, 130, 100);
        Bitmap b = a.captureViewBitmap(a.mainImageContainer);
        // Samples near the start and the middle of the 20 to 130 stroke.
        assertTrue(count(b, BLUE, 20, 40, 80, 120) > 0);
        assertTrue(count(b, BLUE, 70, 90, 80, 120) > 0);
        a.eraserLabel.performClick();
        // The eraser drag from 60 to 100 covers the middle sample but not the 20 to 40 box, so
        // only the first box stays blue.
        tap(a.eraserList, 5);
        drag(a.mainImageContainer, 60, 100, 100);
        b = a.captureViewBitmap(a.mainImageContainer);
        assertTrue(count(b, BLUE, 20, 40, 80, 120) > 0);
        assertEquals(0, count(b, BLUE, 70, 90, 80, 120));
        // After clearing and toggling the brush tool, editedBitmap must contain no blue at all.
        a.clearLabel.performClick();
        a.brushButton.performClick();
        idle();
        assertEquals(0, count(a.editedBitmap, BLUE, 0, 300, 0, 200));
    }

    @Test
    public void vignetteDarkensOrLightensTheCornersNotTheCentreFeatherMovesTheFalloff() {
        a.vignetteButton.performClick();
        idle();
        int w = a.vignetteView.getWidth(), h = a.vignetteView.getHeight();
        // Samples a corner, the centre and a point at the top centre one fortieth of the height
        // down; for a 400 by 400 view these are (2,2), (200,200) and (200,10).
        int[][] at = {{2, 2}, {w / 2, h / 2}, {w / 2, h / 40}};
        int[] before = pixels(at);
        // Intensity 0 must darken the corner by more than 60 summed channel units and leave the
        // centre pixel exactly as it was.
        a.vignetteIntensitySeek.setProgress(0);
        int[] dark = pixels(at);
        assertTrue(lum(dark[0]) < lum(before[0]) - 60);
        assertEquals(before[1], dark[1]);
        // With feather 0 the top-centre point is unchanged; with feather 100 the falloff reaches
        // it and darkens it by more than 30.
        a.vignetteFeatherSeek.setProgress(0);
        assertEquals(before[2], pixels(at)[2]);
        a.vignetteFeatherSeek.setProgress(100);
        assertTrue(lum(pixels(at)[2]) < lum(before[2]) - 30);
        // Intensity 100 lightens the corner instead of darkening it.
        a.vignetteIntensitySeek.setProgress(100);
        int[] light = pixels(at);
        assertTrue(lum(light[0]) > lum(before[0]) + 60);
    }

    @Test
    public void zeroFirstClearsWithoutEffectAndAStoppedBrushLetsTouchesPass() {
        // Choosing 0 before any effect must not fail; after effect 1 is picked, the second click
        // on the effects button stops the brush.
        a.effectsButton.performClick();
        idle();
        effect(0);
        effect(1);
        a.effectsButton.performClick();
        long t = SystemClock.uptimeMillis();
        // false means the brush view does not consume the touch, so touches pass to the views
        // beneath and the following drag stamps nothing.
        assertFalse(a.magicBrushView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0)));
        drag(a.mainImageContainer, 40, 240, 50);
        assertEquals(0, count(a.captureMagicBrush(), HEART, 0, 300, 0, 200));
    }

    @Test
    public void everyStylePaintsTheColourChosenAfterIt() {
        a.brushButton.performClick();
        idle();
        // Goes through styles 0 to 5, choosing colour 4 after each style, so switching style must
        // not override the colour chosen after it.
        for (int p = 0; p < 6; p++) {
            a.styleLabel.performClick();
            tap(a.styleList, p);
            a.colorLabel.performClick();
            tap(a.colorList, 4);
            drag(a.mainImageContainer, 20, 130, 100);
            assertTrue("style " + p, count(a.captureViewBitmap(a.mainImageContainer), BLUE, 0, 300, 0, 200) > 0);
            // Clearing between styles makes each count reflect only that style's stroke.
            a.clearLabel.performClick();
        }
    }

    /**
     * Renders the view at its laid-out size into a new ARGB bitmap; a zero width or height makes
     * createBitmap throw.
     */
    static Bitmap shot(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /**
     * Reads every point from one rendering of mainLayout, so all samples come from the same frame.
     */
    int[] pixels(int[][] at) {
        Bitmap b = shot(a.mainLayout);
        int[] r = new int[at.length];
        for (int i = 0; i < at.length; i++) r[i] = b.getPixel(at[i][0], at[i][1]);
        return r;
    }

    /**
     * Sums the three channels, from 0 for black to 765 for white; alpha is ignored.
     */
    static int lum(int p) {
        return Color.red(p) + Color.green(p) + Color.blue(p);
    }
}
