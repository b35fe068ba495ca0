package app.deposit;

import android.graphics.Bitmap;
import android.provider.MediaStore;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.squareup.picasso.Picasso;

// 后台下载 QR 图片并写入相册
public final class ImageDownloadTask extends Thread {
    public final BankSpinnerListener owner;
    public final String url;

    public ImageDownloadTask(BankSpinnerListener owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        // This runs off the UI thread. Any failure, including a detached fragment, is caught and
        // only printed.
        try {
            Bitmap bitmap = Picasso.get().load(this.url).get();
            SimpleDateFormat s = new SimpleDateFormat("ddMMyyyy_HHmm");
            String format = s.format(new Date());
            // The name follows "LG_ddMMyyyy_HHmm.jpg", so saves within the same minute share a
            // name.
            String name = "LG_" + format + ".jpg";

            // The gallery gives null when it takes no image; no toast then says it was saved.
            // getActivity() is null after the fragment detaches, and the catch then skips the
            // toast.
            if (MediaStore.Images.Media.insertImage(
                    this.owner.fragment.requireContext().getContentResolver(),
                    bitmap, name, name) != null) {
                this.owner.fragment.getActivity().runOnUiThread(new DownloadToastRunnable(this));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
