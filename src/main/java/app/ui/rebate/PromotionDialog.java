/*
 * Builds a title-less dialog from the JSON details it is given at construction. onCreate sets the
 * layout and fills the title and description views, and the close button records the click before
 * dismissing.
 */
package app.ui.rebate;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.TextView;

import com.live.rhino.R;

import org.json.JSONObject;

/**
 * Shows the details of the promotion picked for a deposit: its title and its description, which
 * may hold HTML.
 */
public final class PromotionDialog extends BaseDialog {
    public final JSONObject details;

    public PromotionDialog(Context context, JSONObject details) {
        super(context);
        this.details = details;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these two calls must stay in
        // this order.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_promotion);
        ((TextView) findViewById(R.id.titleTV)).setText(details.optString("title", details.optString("name", "")));
        // Each value tries a second key and then an empty string, so a promotion missing both keys
        // shows a blank view instead of failing.
        String description = details.optString("description", details.optString("content", ""));
        ((TextView) findViewById(R.id.descTV)).setText(Html.fromHtml(description));
        findViewById(R.id.closeButton).setOnClickListener(v -> {
            onItemClick(v, "click");
            dismiss();
        });
    }
}
