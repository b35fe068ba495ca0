package app.deposit;

import android.graphics.Bitmap;
import android.provider.MediaStore;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.squareup.picasso.Picasso;

// 下载图片并保存到相册
public final class ImageDownloadThread extends Thread {
    public final DepositBankAccountFragment fragment;
    public final String url;

    public ImageDownloadThread(DepositBankAccountFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            // This work runs on this background thread. Only the toast is posted back to the UI
            // thread.
            Bitmap bitmap = Picasso.get().load(this.url).get();
            SimpleDateFormat s = new SimpleDateFormat("ddMMyyyy_HHmm");
            String format = s.format(new Date());
            // The name follows "LG_ddMMyyyy_HHmm.jpg" at minute precision, so two saves in the
            // same minute get the same name.
            String name = "LG_" + format + ".jpg";

            // The gallery gives null when it takes no image; no toast then says it was saved.
            // getActivity() is null once the fragment is detached. The catch then swallows the
            // exception and no toast appears.
            if (MediaStore.Images.Media.insertImage(this.fragment.requireContext().getContentResolver(),
                    bitmap, name, name) != null) {
                this.fragment.getActivity().runOnUiThread(new UiRunnable(this, 0));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
