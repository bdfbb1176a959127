/*
 * Handles the delete button in the full-image dialog by first asking for confirmation in an alert.
 * One DeleteConfirmListener serves both alert buttons and reaches the item position and the image
 * dialog through this listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

public class DeleteButtonListener implements View.OnClickListener {

    public final ItemClickListener itemListener;
    public final Dialog dialog;

    public DeleteButtonListener(ItemClickListener itemListener, Dialog dialog) {
        this.itemListener = itemListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DeleteConfirmListener confirmListener = new DeleteConfirmListener(this);
        new AlertDialog.Builder(itemListener.adapter.context)
                .setMessage("Do you want to delete?")
                .setPositiveButton("Delete", confirmListener)
                .setNegativeButton("Cancel", confirmListener)
                .show();
    }
}
