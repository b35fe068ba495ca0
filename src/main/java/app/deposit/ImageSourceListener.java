/*
 * Handles the choice in an image-source dialog by comparing the chosen label with the localized
 * camera and folder strings. Camera launches a capture intent that writes to a URI the fragment
 * creates and stores in receiptUri. Folder opens a chooser for any file type. Results return to
 * the fragment with request code 1 for the camera and 0 for the folder.
 */
package app.deposit;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import com.live.rhino.R;

import java.io.File;
import java.io.IOException;

// 图片来源选择（相机 / 文件夹）
public final class ImageSourceListener implements DialogInterface.OnClickListener {
    public final DepositBankAccountFragment fragment;
    public final CharSequence[] options;

    public ImageSourceListener(DepositBankAccountFragment fragment, CharSequence[] options) {
        this.fragment = fragment;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int item) {
        DepositBankAccountFragment f = this.fragment;
        CharSequence[] options = this.options;

        // Matching is by label text, so options must hold exactly these resource strings; a label
        // equal to neither does nothing.
        if (options[item].equals(f.requireContext().getResources().getString(R.string.camera))) {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Nothing happens when no app can handle the capture intent.
            if (cameraIntent.resolveActivity(f.getContext().getPackageManager()) != null) {
                File photoFile = null;
                try {
                    // Stored on the fragment because the capture intent writes the photo to this
                    // URI rather than returning it in the result.
                    f.receiptUri = f.createImageUri();
                    photoFile = new File(f.receiptUri.getPath());
                } catch (IOException ex) {
                    ex.printStackTrace();
                }

                // If creating the URI threw IOException, photoFile stays null and the camera is
                // not launched.
                if (photoFile != null) {
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, f.receiptUri);
                    f.startActivityForResult(cameraIntent, 1);
                }
            }

        } else if (options[item].equals(f.requireContext().getResources().getString(R.string.folder))) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            f.startActivityForResult(Intent.createChooser(intent, "Choose a file"), 0);
        }
    }
}
