/*
 * Keeps one banner's action and url, captured when the listener is made. On a click it records the
 * tap and passes both values to handleBannerAction, so each banner needs its own listener.
 */
package com.ixvevel.app;

import android.view.View;

/**
 * Click handler of a floating banner in MainActivity: runs the banner's action with its url.
 */
public final class BannerClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final String action;
    public final String url;

    public BannerClickListener(MainActivity activity, String action, String url) {
        this.activity = activity;
        this.action = action;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        activity.onItemClick(view, "click");
        activity.handleBannerAction(action, url);
    }
}
