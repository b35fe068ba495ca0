package com.ixvevel.app;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.rhino.R;

import org.json.JSONObject;

import app.binding.AffiliateDetailsBinding;
import app.network.ApiClient;

/**
 * Affiliate details page, opened from the affiliate screen's info icon: loads the affiliate FAQ
 * (faq_code "affiliate") for the member's language and country and shows its HTML
 * (AffiliateDetailsCallback). The back icon goes through ViewClickDispatcher 0.
 */
public class AffiliateDetailsActivity extends BaseActivity {

    public static final String FAQ_CODE = "affiliate";

    public AffiliateDetailsBinding binding;
    public String faqHtml;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_affiliate_details, null, false);
        binding = new AffiliateDetailsBinding((ConstraintLayout) view, (ImageView) view.findViewById(R.id.backBtn),
                (TextView) view.findViewById(R.id.titleText), (WebView) view.findViewById(R.id.webView));
        setContentView(binding.root);
        binding.backBtn.setOnClickListener(new ViewClickDispatcher(this, 0));

        String countryCode = "";
        try {
            countryCode = new JSONObject(PreferenceStore.getInstance().getCountryObject(this)).optString("code", "");
        } catch (Exception e) {
            // no stored country: the server picks its default
        }
        setLoading(Boolean.TRUE);
        ApiClient.getInstance().getApi().getFaq(ErrorReporter.getInstance().getLanguage(this), FAQ_CODE, countryCode)
                .enqueue(new AffiliateDetailsCallback(this));
    }
}
