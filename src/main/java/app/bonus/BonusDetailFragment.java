/*
 * Shows one promotion's HTML in a WebView, with a back button above it. createView inflates the
 * layout and keeps the back button and the WebView in a binding, and onViewCreated relies on that
 * binding. It wires the back button first, then loads the "htmlContent" of the detail object when
 * one was given. The OnBackListener from the constructor is stored in listener.
 */
package app.bonus;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import views.ViewFinder;

import com.live.rhino.R;
import com.ixvevel.app.BaseFragment;
import com.ixvevel.app.ErrorReporter;

import app.binding.FragmentBonusDetailBinding;
import app.ui.DialogClickListener2;

import org.json.JSONObject;

public final class BonusDetailFragment extends BaseFragment {

    public interface OnBackListener {
        void onBack();
    }

    public static final int defaultIndex;
    public OnBackListener listener;
    public JSONObject detail;
    public FragmentBonusDetailBinding binding;

    static {
        defaultIndex = 0;
    }

    public BonusDetailFragment(OnBackListener listener, JSONObject detail) {
        this.listener = listener;
        this.detail = detail;
    }

    @Override
    public final View createView(final LayoutInflater inflater, final ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_bonus_detail, container, false);
        // id tracks the view being looked up, so the exception names the first one missing,
        // checking backBtn before mWebView.
        int id = R.id.backBtn;
        LinearLayout backBtn = (LinearLayout) ViewFinder.findChildView(view, R.id.backBtn);
        if (backBtn != null) {
            id = R.id.mWebView;
            WebView webView = (WebView) ViewFinder.findChildView(view, R.id.mWebView);
            if (webView != null) {
                return (this.binding = new FragmentBonusDetailBinding((RelativeLayout) view, backBtn, webView, 1)).getRoot();
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        ((LinearLayout)binding.backBtn).setOnClickListener(new DialogClickListener2(this, 2));

        // The back button is wired before this check, so it still works when no detail was given
        // and the page stays blank.
        if (detail == null) return;

        ((WebView)binding.mWebView).getSettings().setJavaScriptEnabled(true);

        // Relative URLs inside the HTML resolve against the base URL passed below, and the content
        // is declared as UTF-8 HTML with no history URL.
        String htmlContent = ErrorReporter.readString(detail, "htmlContent");
        ((WebView)binding.mWebView).loadDataWithBaseURL(
                "https://www.youtube.com",
                htmlContent,
                "text/html; charset=UTF-8",
                "utf-8",
                null);
        ((WebView)binding.mWebView).setBackgroundColor(Color.TRANSPARENT);
        ((WebView)binding.mWebView).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
