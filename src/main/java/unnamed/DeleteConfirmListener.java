/*
 * Carries out the delete confirmation for one image. Cancel closes the full-image dialog. Delete
 * removes the file, drops its path from the adapter's list, asks the media scanner to rescan that
 * path, refreshes the list and closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.io.File;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {

    public final DeleteButtonListener deleteButtonListener;

    public DeleteConfirmListener(DeleteButtonListener deleteButtonListener) {
        this.deleteButtonListener = deleteButtonListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            deleteButtonListener.dialog.dismiss();
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            // The path is read before the list entry is removed, because removing first would
            // shift later entries down and make position point at the next image.
            File file = new File(deleteButtonListener.itemListener.adapter.imagePaths.get(deleteButtonListener.itemListener.position));
            if (file.exists()) file.delete();

            deleteButtonListener.itemListener.adapter.imagePaths.remove(deleteButtonListener.itemListener.position);
            deleteButtonListener.itemListener.adapter.context.sendBroadcast(
                    new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(file))
            );
            deleteButtonListener.itemListener.adapter.notifyDataSetChanged();

            // When the list is left empty, a notice is shown; the image dialog is closed in either
            // case.
            if (deleteButtonListener.itemListener.adapter.imagePaths.size() == 0) {
                Toast.makeText(deleteButtonListener.itemListener.adapter.context, "No Image Found..", Toast.LENGTH_LONG).show();
            }
            deleteButtonListener.dialog.dismiss();
        }
    }
}
