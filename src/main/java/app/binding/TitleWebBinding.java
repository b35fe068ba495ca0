/*
 * Holds a title text, a WebView and a LinearLayout container; the constructor's first argument is
 * named container, but the container field takes the LinearLayout argument instead.
 */
package app.binding;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TitleWebBinding {
    public final WebView webView; public final TextView titleText; public final LinearLayout container;
    public TitleWebBinding(final ConstraintLayout container, final TextView titleText, final WebView webView, final LinearLayout linearLayout) { this.titleText = titleText; this.webView = webView; this.container = linearLayout; }
}
