/*
 * Background thread that downloads an image by URL with Picasso's blocking get and saves it to the
 * gallery through MediaStore under a time-stamped title. It then posts a success toast to the main
 * thread through UiRunnable2 kind 0. Any exception, from the download or from the write, is
 * printed and no toast appears.
 */
package app.bank.ui;

import android.graphics.Bitmap;
import android.provider.MediaStore;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.squareup.picasso.Picasso;

public final class ReceiptImageThread extends Thread {

    public final BankItemSelectedListener owner;
    public final String imageUrl;

    public ReceiptImageThread(BankItemSelectedListener owner, String imageUrl) {
        this.owner = owner;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        try {
            // get blocks until the bitmap arrives, which is why this runs on its own thread rather
            // than the main thread.
            Bitmap bitmap = Picasso.get().load(this.imageUrl).get();
            // The pattern is day, month, year, then hour and minute, so two saves in the same
            // minute get the same title.
            String title = "LG_" + new SimpleDateFormat("ddMMyyyy_HHmm").format(new Date()) + ".jpg";
            // The gallery gives null when it takes no image; no toast then says it was saved.
            if (MediaStore.Images.Media.insertImage(this.owner.fragment.requireActivity().getContentResolver(), bitmap, title, title) != null) {
                this.owner.fragment.getActivity().runOnUiThread(new UiRunnable2(this, 0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
