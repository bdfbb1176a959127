/*
 * Asks for confirmation before setting the item's image as wallpaper. Yes hands off to a
 * SetWallpaperConfirmListener, which reads the adapter and position through this listener. No only
 * closes the alert and changes nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

public class WallpaperButtonListener implements View.OnClickListener {

    public final ItemClickListener itemListener;

    public WallpaperButtonListener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(itemListener.adapter.context);
        builder.setTitle("Exit");
        builder.setMessage("Are You Sure set wallpaper?");
        builder.setPositiveButton("Yes", new SetWallpaperConfirmListener(this));
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
