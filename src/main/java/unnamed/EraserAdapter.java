package unnamed;

import android.content.Context;

import java.util.ArrayList;

public class EraserAdapter extends ShadowAdapter {
    public EraserAdapter(Context context, ArrayList<Integer> ids) {
        super(context, ids);
    }
}
