/*
 * Binds each StickerData folder path to a thumbnail row: the image is the first entry that the
 * asset manager lists in that folder, decoded to a bitmap, and the label is the path's last
 * segment. Tapping a row passes its position to the activity, which must implement
 * OnStickerSelectedListener. Rows reuse ThemeAdapter's Holder and the item_thumb layout.
 */
package unnamed;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The sticker categories: each shows its first image and its folder's name.
 */
public class StickerAdapter extends RecyclerView.Adapter<ThemeAdapter.Holder> {
    public interface OnStickerSelectedListener {
        void onStickerSelected(int position);
    }

    public Activity activity;
    public ArrayList<StickerData> items;

    public StickerAdapter(Activity activity, ArrayList<StickerData> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public ThemeAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeAdapter.Holder(activity.getLayoutInflater().inflate(R.layout.item_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(ThemeAdapter.Holder holder, final int position) {
        String path = items.get(position).getPath();
        try {
            // The folder must list at least one entry; an IOException only prints its trace and
            // leaves the image unset.
            holder.image.setImageBitmap(BitmapFactory.decodeStream(activity.getAssets().open(path + "/" + activity.getAssets().list(path)[0])));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // For a path such as stickers/animals the label is animals; with no slash, lastIndexOf
        // gives -1 and the whole path is shown.
        holder.label.setText(path.substring(path.lastIndexOf('/') + 1));
        // The activity is cast only when a row is clicked, so an activity lacking the listener
        // fails at that point with a ClassCastException.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OnStickerSelectedListener) activity).onStickerSelected(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
