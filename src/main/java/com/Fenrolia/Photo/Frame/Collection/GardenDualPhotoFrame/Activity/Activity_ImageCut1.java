package com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.Activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.R;

import unnamed.BaseActivity;
import unnamed.ImageHolder;

/**
 * Shows the picked photo; the user drags a rectangle over it and Done cuts the photo to it.
 */
public class Activity_ImageCut1 extends BaseActivity {
    public CutView cutView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagecut);
        cutView = findViewById(R.id.cutView);
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap b = Activty_EditImage1.pickedBitmap;
                Rect r = new Rect(0, 0, b.getWidth(), b.getHeight());
                if (cutView.selection != null) {
                    RectF s = new RectF(cutView.selection);
                    s.sort();
                    Matrix inverse = new Matrix();
                    cutView.fit().invert(inverse);
                    inverse.mapRect(s);
                    Rect c = new Rect();
                    s.round(c);
                    if (c.intersect(r) && !c.isEmpty()) r = c;
                }
                ImageHolder.bitmap = Bitmap.createBitmap(b, r.left, r.top, r.width(), r.height()).copy(Bitmap.Config.ARGB_8888, true);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    public static class CutView extends View {
        public RectF selection;
        public Paint paint = new Paint();

        public CutView(Context context, AttributeSet attrs) {
            super(context, attrs);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3);
            paint.setColor(Color.WHITE);
        }

        public Matrix fit() {
            Bitmap b = Activty_EditImage1.pickedBitmap;
            Matrix m = new Matrix();
            m.setRectToRect(new RectF(0, 0, b.getWidth(), b.getHeight()), new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
            return m;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(Activty_EditImage1.pickedBitmap, fit(), null);
            if (selection != null) canvas.drawRect(selection, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) selection = new RectF(e.getX(), e.getY(), e.getX(), e.getY());
            else selection.set(selection.left, selection.top, e.getX(), e.getY());
            invalidate();
            return true;
        }
    }
}
