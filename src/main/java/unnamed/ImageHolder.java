package unnamed;

import android.graphics.Bitmap;

/**
 * Hands bitmaps and paths from one screen to the next.
 */
public final class ImageHolder {
    public static Bitmap bitmap;
    public static String bgPath;
    public static String savedPath;
    public static String sharePath;
}
