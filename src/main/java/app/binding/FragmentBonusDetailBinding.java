/*
 * Holds the bonus detail screen's views (root, back button, WebView) and an int layoutType in
 * public final fields that the constructor sets once; layoutType is kept as given, with no range
 * check.
 */
package app.binding;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Views of fragment_bonus_detail: the back button and the WebView with the promotion.
 */
public final class FragmentBonusDetailBinding {
    public final RelativeLayout root;
    public final LinearLayout backBtn;
    public final WebView mWebView;
    public final int layoutType;

    public FragmentBonusDetailBinding(RelativeLayout root, LinearLayout backBtn, WebView mWebView, int layoutType) {
        this.root = root;
        this.backBtn = backBtn;
        this.mWebView = mWebView;
        this.layoutType = layoutType;
    }

    /**
     * Returns the same RelativeLayout object that was passed to the constructor as root, unwrapped
     * and unchecked.
     */
    public RelativeLayout getRoot() {
        return root;
    }
}
