package com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.R;

import unnamed.BaseActivity;

/**
 * Shows the first photo with the second over it; a moving finger erases the second photo to transparent.
 */
public class Activity_EraseImage1 extends BaseActivity {
    public static int from;
    public static Bitmap originalBitmap, erasedBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eraseimage);
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                originalBitmap = Activty_EditImage1.selectedBitmaps.get(0);
                erasedBitmap = Activty_EditImage1.selectedBitmaps.get(1);
                from = 100;
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    public static class EraseView extends View {
        public Paint eraser = new Paint();
        public float lastX, lastY;

        public EraseView(Context context, AttributeSet attrs) {
            super(context, attrs);
            eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            eraser.setStyle(Paint.Style.STROKE);
            eraser.setStrokeCap(Paint.Cap.ROUND);
        }

        public Matrix fit(Bitmap b) {
            Matrix m = new Matrix();
            m.setRectToRect(new RectF(0, 0, b.getWidth(), b.getHeight()), new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            return m;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (Bitmap b : Activty_EditImage1.selectedBitmaps.subList(0, 2)) canvas.drawBitmap(b, fit(b), null);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            Bitmap top = Activty_EditImage1.selectedBitmaps.get(1);
            Matrix inverse = new Matrix();
            fit(top).invert(inverse);
            float[] p = {lastX, lastY, e.getX(), e.getY()};
            inverse.mapPoints(p);
            if (e.getAction() == MotionEvent.ACTION_MOVE) {
                eraser.setStrokeWidth(inverse.mapRadius(30));
                new Canvas(top).drawLine(p[0], p[1], p[2], p[3], eraser);
                invalidate();
            }
            lastX = e.getX();
            lastY = e.getY();
            return true;
        }
    }
}
