package com.ixvevel.app;

import android.graphics.drawable.Drawable;
import android.widget.ProgressBar;

import imageload.ImageLoadListener;

public final class ProgressHideCallback implements ImageLoadListener<Drawable> {
    public final ProgressBar progressBar;

    public ProgressHideCallback(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void onLoaded(Drawable drawable) {
        // Hidden on success and failure alike, so the bar never stays after a load ends; 8 is
        // View.GONE.
        this.progressBar.setVisibility(8);
    }

    @Override
    public final void onFailed() {
        this.progressBar.setVisibility(8);
    }
}
