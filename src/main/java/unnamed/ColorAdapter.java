package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Swatch n is tinted b_color_(n+1), the colour DrawView.setPaintColor(n) picks.
 */
public class ColorAdapter extends ShadowAdapter {
    public ColorAdapter(Context context, ArrayList<Integer> ids) {
        super(context, ids);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView v = (ImageView) super.getView(position, convertView, parent);
        v.setColorFilter(context.getResources().getColor(context.getResources().getIdentifier("b_color_" + (position + 1), "color", context.getPackageName())));
        return v;
    }
}
