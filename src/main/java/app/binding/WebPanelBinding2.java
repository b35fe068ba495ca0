/*
 * Keeps a LinearLayout, an ImageView, a TextView and a WebView in final fields, with the same
 * types and order as WebPageBinding but different field names. No WebView setup or loading happens
 * here.
 */
package app.binding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class WebPanelBinding2 {

    public final LinearLayout contentRow;
    public final ImageView iconView;
    public final TextView titleView;
    public final WebView webView;

    public WebPanelBinding2(
        RelativeLayout rootLayout,
        LinearLayout contentRow,
        ImageView iconView,
        TextView titleView,
        WebView webView
    ) {
        this.contentRow = contentRow;
        this.iconView = iconView;
        this.titleView = titleView;
        this.webView = webView;
    }

}
