/*
 * Untitled, non-cancellable dialog with a transparent window background that shows the loading GIF
 * through Glide once created.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import com.live.rhino.R;

public final class LoadingDialog extends Dialog {

    public Context context;
    public ImageView loadingImage;

    public LoadingDialog(final Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Together with the empty onBackPressed, this keeps the dialog up until code dismisses it.
        setCancelable(false);
        setContentView(R.layout.activity_loading);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The image view exists only after setContentView, so the lookup and the Glide load must
        // follow it.
        loadingImage = findViewById(R.id.loadingImageView);
        com.bumptech.glide.Glide.with(context).asGif().load(R.drawable.gif_loading)
                .into(loadingImage);
    }

    @Override
    public final void onBackPressed() {
        // Do not allow cancellation
    }

}
