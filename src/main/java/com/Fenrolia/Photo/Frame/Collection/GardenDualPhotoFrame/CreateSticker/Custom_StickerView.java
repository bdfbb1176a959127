package com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.CreateSticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;

import unnamed.Sticker;

/**
 * Holds the picture area as children and draws the stickers over them. Touches that hit a sticker move it
 * (one finger) or scale and rotate it (two fingers); other touches go on to the children.
 */
public class Custom_StickerView extends FrameLayout {
    public interface StickerListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);

        void onStickerTouchDown(Sticker sticker);

        void onStickerTouchUp(Sticker sticker);

        void onStickerMoved(Sticker sticker);

        void onStickerScaled(Sticker sticker);

        void onStickerRotated(Sticker sticker);
    }

    public ArrayList<Sticker> stickers = new ArrayList<>();
    public Sticker current;
    public StickerListener listener;
    public boolean locked;
    public boolean showHandles;
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public GestureDetector gestures;
    public float lastX, lastY, lastDistance, lastAngle;

    public Custom_StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.GRAY);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                listener.onStickerClicked(current);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                listener.onStickerDoubleTapped(current);
                return true;
            }
        });
    }

    public void setStickerListener(StickerListener listener) {
        this.listener = listener;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setShowHandles(boolean showHandles) {
        this.showHandles = showHandles;
        invalidate();
    }

    public void addSticker(Sticker sticker) {
        sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2, (getHeight() - sticker.getHeight()) / 2);
        stickers.add(sticker);
        current = sticker;
        listener.onStickerAdded(sticker);
        invalidate();
    }

    public Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (showHandles && !locked && current != null) {
            float w = current.getWidth(), h = current.getHeight();
            float[] p = {0, 0, w, 0, w, h, 0, h};
            current.matrix.mapPoints(p);
            Path border = new Path();
            border.moveTo(p[0], p[1]);
            for (int i = 2; i < 8; i += 2) {
                border.lineTo(p[i], p[i + 1]);
            }
            border.close();
            canvas.drawPath(border, borderPaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return !locked && e.getActionMasked() == MotionEvent.ACTION_DOWN && findSticker(e.getX(), e.getY()) != null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (locked) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = findSticker(e.getX(), e.getY());
                invalidate();
                if (current == null) {
                    return false;
                }
                listener.onStickerTouchDown(current);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastDistance = distance(e);
                lastAngle = angle(e);
                break;
            case MotionEvent.ACTION_MOVE:
                if (e.getPointerCount() > 1) {
                    float d = distance(e), a = angle(e);
                    float cx = (e.getX(0) + e.getX(1)) / 2, cy = (e.getY(0) + e.getY(1)) / 2;
                    current.matrix.postScale(d / lastDistance, d / lastDistance, cx, cy);
                    listener.onStickerScaled(current);
                    current.matrix.postRotate(a - lastAngle, cx, cy);
                    listener.onStickerRotated(current);
                    lastDistance = d;
                    lastAngle = a;
                } else {
                    current.matrix.postTranslate(e.getX() - lastX, e.getY() - lastY);
                    listener.onStickerMoved(current);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int left = e.getActionIndex() == 0 ? 1 : 0;
                lastX = e.getX(left);
                lastY = e.getY(left);
                gestures.onTouchEvent(e);
                return true;
            case MotionEvent.ACTION_UP:
                listener.onStickerTouchUp(current);
                break;
        }
        lastX = e.getX();
        lastY = e.getY();
        gestures.onTouchEvent(e);
        invalidate();
        return true;
    }

    public float distance(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }

    public float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }
}
