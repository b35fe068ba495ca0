/*
 * One pass of onCreate builds the binding, reads the stored country code and starts the FAQ
 * request. The reply goes to AffiliateDetailsCallback together with this activity, so the result
 * is shown on this screen.
 */
package com.ixvevel.app;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.rhino.R;

import org.json.JSONObject;

import app.binding.TitleWebBinding;
import app.network.ApiClient;

/**
 * Affiliate details page, opened from the affiliate screen's info icon: loads the affiliate FAQ
 * (faq_code "affiliate") for the member's language and country and shows its HTML
 * (AffiliateDetailsCallback). The back icon goes through ViewClickDispatcher 0.
 */
public class AffiliateDetailsActivity extends BaseActivity {

    public static final String FAQ_CODE = "affiliate";

    public TitleWebBinding binding;
    public String faqHtml;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_affiliate_details, null, false);
        binding = new TitleWebBinding((ConstraintLayout) view, (TextView) view.findViewById(R.id.titleText),
                (WebView) view.findViewById(R.id.webView), (LinearLayout) view.findViewById(R.id.backLayout));
        setContentView(view);
        binding.container.setOnClickListener(new ViewClickDispatcher(this, 0));

        String countryCode = "";
        // A failure reading or parsing the stored country leaves the code empty.
        try {
            countryCode = new JSONObject(PreferenceStore.getInstance().getCountryObject(this)).optString("code", "");
        } catch (Exception e) {
            // no stored country: the server picks its default
        }
        // The loading state is set before the request is enqueued, so the screen is already busy
        // when the callback runs.
        setLoading(Boolean.TRUE);
        // The language comes from ErrorReporter; enqueue runs the call asynchronously.
        ApiClient.getInstance().getApi().getFaq(ErrorReporter.getInstance().getLanguage(this), FAQ_CODE, countryCode)
                .enqueue(new AffiliateDetailsCallback(this));
    }
}
