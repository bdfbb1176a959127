package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * One sticker of Custom_StickerView: its own size, placed on the view by its matrix.
 */
public abstract class Sticker {
    public Matrix matrix = new Matrix();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] < getWidth() && p[1] < getHeight();
    }
}
