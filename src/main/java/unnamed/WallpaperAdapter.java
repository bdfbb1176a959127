/*
 * Shows a list of image file paths in a RecyclerView and applies a chosen image as the device
 * wallpaper. Each bound row loads its path with Glide and gets an ItemClickListener that carries
 * the adapter and that row's position. The dialog and listeners built from it read and change the
 * public imagePaths list and context directly. applyWallpaper casts context to Activity, matching
 * the constructor's parameter type.
 */
package unnamed;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.R;

import java.io.IOException;
import java.util.ArrayList;

public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.ImageViewHolder> {

    public Context context;
    /**
     * Shared with the click listeners, which remove entries from it; getItemCount reads its size,
     * so notifyDataSetChanged has to follow any change.
     */
    public ArrayList<String> imagePaths;
    
    public WallpaperAdapter(Activity context, ArrayList<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        // Set onClickListener on the ImageView
        holder.imageView.setOnClickListener(new ItemClickListener(this, position));
        // Load the image using Glide
        Glide.with(context).load(imagePaths.get(position)).asBitmap().into(holder.imageView);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout for each item
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_image, parent, false);
        return new ImageViewHolder(view);
    }

    /**
     * Decodes the file at full size as ARGB_8888, sets it as the wallpaper and shows a toast for
     * success or failure. A file that cannot be decoded is turned into an IOException so it takes
     * the same failure path as a setBitmap error.
     */
    public final void applyWallpaper(String type, String imagePath) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);

        // Get screen dimensions
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Screen size is read from the Activity's default display; on a 1080x2340 screen, for
        // example, the suggested wallpaper size becomes 540x1170.
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        try {
            // Decode image
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
            if (bitmap == null) throw new IOException("Cannot decode " + imagePath);
            wallpaperManager.setBitmap(bitmap);
            // Suggest desired dimensions
            wallpaperManager.suggestDesiredDimensions(width / 2, height / 2);
            // Reached only when the file decoded and setBitmap did not throw.
            Toast.makeText(context, "Wallpaper Set", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "Wallpaper not set", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public int getItemCount() {
        return imagePaths.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.frame);
        }
    }
}
