/*
 * Runs when the user confirms the set-wallpaper alert. It reads the image path at the item's
 * position from the adapter, passes it to applyWallpaper and then closes the alert.
 */
package unnamed;

import android.content.DialogInterface;

public class SetWallpaperConfirmListener implements DialogInterface.OnClickListener {

    public final WallpaperButtonListener buttonListener;

    public SetWallpaperConfirmListener(WallpaperButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WallpaperAdapter adapter = buttonListener.itemListener.adapter;
        int position = buttonListener.itemListener.position;
        adapter.applyWallpaper("wallpaper", adapter.imagePaths.get(position));
        dialog.dismiss();
    }
}
