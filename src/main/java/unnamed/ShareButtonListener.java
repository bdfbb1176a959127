/*
 * Shares the selected image through the system chooser. The file path becomes a content URI
 * through a FileProvider whose authority is the package name plus a fixed suffix. The send intent
 * carries that URI as its stream, along with a store link built from the package name.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

public class ShareButtonListener implements View.OnClickListener {

    public final ItemClickListener itemListener;

    public ShareButtonListener(ItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onClick(View v) {
        File file = new File(itemListener.adapter.imagePaths.get(itemListener.position));
        Uri uri = FileProvider.getUriForFile(
                v.getContext(),
                v.getContext().getPackageName() + ".my.package.name.provider",
                file
        );

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + itemListener.adapter.context.getPackageName());
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        v.getContext().startActivity(Intent.createChooser(intent, "Share Image"));
    }
}
