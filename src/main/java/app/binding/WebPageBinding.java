/*
 * Keeps a LinearLayout, an ImageView, a TextView and a WebView from a RelativeLayout-rooted page
 * as final fields. The constructor only copies references, so WebView settings and page loading
 * stay with the caller.
 */
package app.binding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class WebPageBinding {

    public final LinearLayout headerRow;
    public final ImageView iconView;
    public final TextView messageView;
    public final WebView webView;

    public WebPageBinding(
        RelativeLayout rootLayout,
        LinearLayout headerRow,
        ImageView iconView,
        TextView messageView,
        WebView webView
    ) {
        this.headerRow = headerRow;
        this.iconView = iconView;
        this.messageView = messageView;
        this.webView = webView;
    }

}
