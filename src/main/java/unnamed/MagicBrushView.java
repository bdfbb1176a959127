package unnamed;

import android.content.Context;
import android.view.View;

public class MagicBrushView extends View {
    public static int controlMode;
    public static int pointCount;

    public MagicBrushView(Context context) {
        super(context);
    }

    public void setIs_touch(String isTouch) {
    }
}
