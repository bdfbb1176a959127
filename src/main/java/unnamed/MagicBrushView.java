package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.Activity.Activty_EditImage1;

import java.util.ArrayList;

/**
 * Stamps the editor's four effect bitmaps in turn along a finger's path, one every STEP px, and
 * keeps the stamps. After setIs_touch("false") it paints no more and lets touches pass.
 */
public class MagicBrushView extends View {
    public static int controlMode;
    public static int pointCount;
    public static final float STEP = 30;
    public boolean touch = true;
    public PointF last;
    public ArrayList<Bitmap> stamps = new ArrayList<>();
    public ArrayList<PointF> points = new ArrayList<>();

    public MagicBrushView(Context context) {
        super(context);
    }

    public void setIs_touch(String isTouch) {
        touch = !"false".equals(isTouch);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touch) return false;
        PointF p = new PointF(event.getX(), event.getY());
        if (event.getAction() == MotionEvent.ACTION_DOWN || Math.hypot(p.x - last.x, p.y - last.y) >= STEP) {
            Bitmap[] b = {Activty_EditImage1.stickerBitmap1, Activty_EditImage1.stickerBitmap2,
                    Activty_EditImage1.stickerBitmap3, Activty_EditImage1.stickerBitmap4};
            stamps.add(b[pointCount++ % 4]);
            points.add(p);
            last = p;
            invalidate();
        }
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (int i = 0; i < stamps.size(); i++) {
            Bitmap b = stamps.get(i);
            canvas.drawBitmap(b, points.get(i).x - b.getWidth() / 2f, points.get(i).y - b.getHeight() / 2f, null);
        }
    }
}
