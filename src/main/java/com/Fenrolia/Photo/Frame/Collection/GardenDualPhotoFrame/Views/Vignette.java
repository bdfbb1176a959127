package com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.DisplayUtils;

/**
 * Shows a picture with a radial gradient over it: clear at the centre, black (intensity below 0)
 * or white (above 0) towards the corners. The feather (0..1) moves where the falloff starts, from
 * near the corners (0, a hard edge) to the centre (1, the softest).
 */
public class Vignette extends ImageView {
    public float paintAlpha = 255, feather = 0.5f;
    public int intensity;
    public Paint paint = new Paint();

    public Vignette(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayType(DisplayUtils.DisplayType type) {
        // FIT_IF_BIGGER: shrink a larger picture to fit, never enlarge a smaller one
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public void setPaintAlpha(float alpha) {
        paintAlpha = alpha;
        invalidate();
    }

    public void setVignetteIntensity(int intensity) {
        this.intensity = intensity;
        invalidate();
    }

    public void setVignetteFeather(float feather) {
        this.feather = feather;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (intensity == 0) return;
        int w = getWidth(), h = getHeight();
        int rgb = intensity < 0 ? 0 : 0xFFFFFF, edge = rgb | (int) (paintAlpha * Math.abs(intensity) / 100) << 24;
        paint.setShader(new RadialGradient(w / 2f, h / 2f, (float) Math.hypot(w, h) / 2, new int[]{rgb, rgb, edge},
                new float[]{0, 0.9f * (1 - feather), 1}, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, paint);
    }
}
