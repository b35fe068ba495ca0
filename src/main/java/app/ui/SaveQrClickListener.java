package app.ui;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import app.ui2.ViewClickGuard;
import util.FileNameFactory;

import com.live.rhino.R;
import com.ixvevel.app.ErrorReporter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

public final class SaveQrClickListener implements View.OnClickListener{
    public final MyAffiliateFragment fragment;
    public final Bitmap qrBitmap;

    public SaveQrClickListener(MyAffiliateFragment fragment, Bitmap qrBitmap){
        this.fragment = fragment;
        this.qrBitmap = qrBitmap;
    }

    @Override
    public void onClick(View v) {
        MyAffiliateFragment self = fragment;
        Objects.requireNonNull(self);
        ViewClickGuard.getInstance().disableBriefly(v);
        // Minute precision with the default locale and time zone; two saves in the same minute get
        // the same time part.
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy_HHmm");
        String now = sdf.format(new Date());
        String name = FileNameFactory.createName("LG_", now, ".jpg");
        // The same name is used as both the title and the description of the gallery image. The
        // gallery gives null when it takes no image, e.g. without storage permission or space.
        if (MediaStore.Images.Media.insertImage(self.requireActivity().getContentResolver(), qrBitmap, name, name) == null) {
            ErrorReporter.getInstance().showMessage(self.requireActivity(), false, self.requireActivity().getResources().getString(R.string.qr_save_fail));
            return;
        }
        String text = self.requireActivity().getResources().getString(R.string.qr_saved);
        ErrorReporter.getInstance().showMessage(self.requireActivity(), true, text);
    }
}
