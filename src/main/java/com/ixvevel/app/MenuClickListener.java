/*
 * Reports every tap through activity.onItemClick. Kind 0 then runs activity.onLucky6Click, and any
 * other kind runs activity.openSupportPage. Either way the binding's emptyLayout is hidden
 * afterwards, so an open language list closes.
 */
package com.ixvevel.app;

import android.view.View;

/**
 * Click handlers from MainActivity: kind 0 is the lucky6 button, any other kind the floating
 * redemption gimmick.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public MenuClickListener(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onItemClick(view, "click");
        if (kind == 0) {
            activity.onLucky6Click();
        } else {
            // The redemption gimmick starts with a version check, whose answer says whether the
            // redemption page may open.
            activity.openSupportPage();
        }
        activity.binding.emptyLayout.setVisibility(View.GONE);
    }
}
