package unnamed;

import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {
    public Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }
}
