/*
 * Shows a Close entry followed by one thumb per ThemeItem, so the list is one longer than items.
 * Each click passes its adapter position to the activity's OnThemeSelectedListener, and position 0
 * first hides the frame tab through the edit activity. Holder finds the thumb image and label in
 * item_thumb and is shared with StickerAdapter.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.Activity.Activty_EditImage1;
import com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.R;

import java.util.ArrayList;

/**
 * Item 0 closes the frame tab; items 1..n are the frames.
 */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.Holder> {
    public interface OnThemeSelectedListener {
        void onThemeSelected(int position);
    }

    public Activity activity;
    public ArrayList<ThemeItem> items;

    public ThemeAdapter(Activity activity, ArrayList<ThemeItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(activity.getLayoutInflater().inflate(R.layout.item_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // A position p above 0 shows items[p - 1]; with two items, positions 1 and 2 show items 0
        // and 1 and are labelled Frame 1 and Frame 2.
        holder.image.setImageResource(position == 0 ? R.drawable.ic_close : items.get(position - 1).getResourceId());
        holder.label.setText(position == 0 ? "Close" : "Frame " + position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For position 0 the activity must be the edit activity as well as the listener;
                // after the tab is hidden the listener still receives 0.
                if (position == 0) {
                    ((Activty_EditImage1) activity).hideFrameTab();
                }
                ((OnThemeSelectedListener) activity).onThemeSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }

    /**
     * Looks up both views once per inflated row, so binding only sets their contents.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView label;

        public Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_thumb);
            label = itemView.findViewById(R.id.tv_thumb);
        }
    }
}
