package unnamed;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The sticker categories: each shows its first image and its folder's name.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.Holder> {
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
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(activity.getLayoutInflater().inflate(R.layout.item_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        String path = items.get(position).getPath();
        try {
            holder.image.setImageBitmap(BitmapFactory.decodeStream(activity.getAssets().open(path + "/" + activity.getAssets().list(path)[0])));
        } catch (IOException e) {
            e.printStackTrace();
        }
        holder.label.setText(path.substring(path.lastIndexOf('/') + 1));
        holder.itemView.setOnClickListener(v -> ((OnStickerSelectedListener) activity).onStickerSelected(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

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
