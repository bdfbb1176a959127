/*
 * Supplies a list with one ImageView per drawable resource id, padded by four pixels on each side.
 * The row whose index equals selectedPosition gets the selected colour as its background, and item
 * ids are simply row positions.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.R;

import java.util.ArrayList;

/**
 * A row of drawable thumbs for the brush panel's lists; the selected one has a highlight behind
 * it. ColorAdapter, BrushSizeAdapter and EraserAdapter build on it.
 */
public class ShadowAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<Integer> ids;
    /**
     * Starts at 0, so the first thumb is highlighted until setSelectedPosition is called.
     */
    public int selectedPosition;

    public ShadowAdapter(Context context, ArrayList<Integer> ids) {
        this.context = context;
        this.ids = ids;
    }

    /**
     * Only stores the index; the highlight appears on rows built by getView after this call.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public int getCount() {
        return ids.size();
    }

    @Override
    public Object getItem(int position) {
        return ids.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView v = new ImageView(context);
        v.setImageResource(ids.get(position));
        v.setPadding(4, 4, 4, 4);
        // Rows other than the selected one get no background, so they show whatever lies behind
        // the list.
        if (position == selectedPosition) v.setBackgroundColor(context.getResources().getColor(R.color.selected));
        return v;
    }
}
