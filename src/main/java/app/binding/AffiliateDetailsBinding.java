package app.binding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the affiliate details page (activity_affiliate_details): back button and the FAQ web
 * view.
 */
public final class AffiliateDetailsBinding {
    public final ConstraintLayout root;
    public final ImageView backBtn;
    public final TextView titleText;
    public final WebView webView;

    public AffiliateDetailsBinding(ConstraintLayout root, ImageView backBtn, TextView titleText, WebView webView) {
        this.root = root;
        this.backBtn = backBtn;
        this.titleText = titleText;
        this.webView = webView;
    }
}
