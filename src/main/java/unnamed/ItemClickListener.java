/*
 * Opens a full-screen translucent dialog that shows the image at one adapter position and wires
 * its back, set-wallpaper, delete and share buttons. Each button listener receives this object and
 * reads the adapter and position from it, so every action targets the same list entry. The delete
 * listener also receives the dialog so it can close it.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.Fenrolia.Photo.Frame.Collection.GardenDualPhotoFrame.R;

public class ItemClickListener implements View.OnClickListener {

    public final WallpaperAdapter adapter;
    /**
     * Captured when the adapter binds the row and used to index adapter.imagePaths at click time.
     */
    public final int position;

    public ItemClickListener(WallpaperAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = new Dialog(adapter.context, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.item_creation);

        ImageView backButton = dialog.findViewById(R.id.headerimageback);
        ImageView fullImage = dialog.findViewById(R.id.fullimage);
        ImageView setWallpaperButton = dialog.findViewById(R.id.btnSetWallpaper);
        ImageView deleteButton = dialog.findViewById(R.id.btnDelete);
        ImageView moreButton = dialog.findViewById(R.id.tv_more);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Glide.with(adapter.context)
                .load(adapter.imagePaths.get(position))
                .asBitmap()
                .into(fullImage);

        setWallpaperButton.setOnClickListener(new WallpaperButtonListener(this));
        deleteButton.setOnClickListener(new DeleteButtonListener(this, dialog));
        moreButton.setOnClickListener(new ShareButtonListener(this));

        dialog.show();
    }
}
