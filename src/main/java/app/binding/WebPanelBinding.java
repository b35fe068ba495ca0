/*
 * Holds a web panel's LinearLayout container, title text, close icon and WebView, set once by a
 * constructor that takes the close icon before the title, unlike the field order.
 */
package app.binding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class WebPanelBinding {
    public final LinearLayout container; public final TextView titleText; public final ImageView closeIcon; public final WebView webView;
    public WebPanelBinding(final RelativeLayout relativeLayout, final LinearLayout container, final ImageView closeIcon, final TextView titleText, final WebView webView) { this.container = container; this.closeIcon = closeIcon; this.titleText = titleText; this.webView = webView; }
}
