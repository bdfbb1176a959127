package unnamed;

import android.content.Context;

import java.util.ArrayList;

public class BrushSizeAdapter extends ShadowAdapter {
    public BrushSizeAdapter(Context context, ArrayList<Integer> ids) {
        super(context, ids);
    }
}
