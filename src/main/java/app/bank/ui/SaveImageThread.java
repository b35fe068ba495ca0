/*
 * Same download-and-save flow as ReceiptImageThread, but it holds CryptoPayFragment directly and
 * posts its toast through UiRunnable kind 0.
 */
package app.bank.ui;

import android.graphics.Bitmap;
import android.provider.MediaStore;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.squareup.picasso.Picasso;

public final class SaveImageThread extends Thread {

    public final CryptoPayFragment fragment;
    public final String imageUrl;

    public SaveImageThread(CryptoPayFragment fragment, String imageUrl) {
        this.fragment = fragment;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        try {
            // Blocking load; this must stay off the main thread.
            Bitmap bitmap = Picasso.get().load(this.imageUrl).get();
            // Time-stamped to the minute; the same string is used as both title and description.
            String title = "LG_" + new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date()) + ".jpg";
            // The gallery gives null when it takes no image; no toast then says it was saved.
            if (MediaStore.Images.Media.insertImage(this.fragment.requireActivity().getContentResolver(), bitmap, title, title) != null) {
                this.fragment.getActivity().runOnUiThread(new UiRunnable(this, 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
