package app.ui.rebate;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.live.rhino.R;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ui.CommandClickListener;

/**
 * Lists the products excluded from a bonus or commission group, one "name" per line.
 */
public final class InfoDialog extends BaseDialog {

    public static final int DEFAULT_MODE = 0;

    public final JSONArray products;

    public InfoDialog(Context context, JSONArray products) {
        super(context);
        this.products = products;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_info);
        StringBuilder names = new StringBuilder();
        for (int i = 0; products != null && i < products.length(); i++) {
            JSONObject product = products.optJSONObject(i);
            String name = product != null ? product.optString("name", "") : products.optString(i, "");
            if (!name.isEmpty()) {
                names.append(names.length() > 0 ? "\n" : "").append(name);
            }
        }
        ((TextView) findViewById(R.id.contentTV)).setText(names.toString());
        findViewById(R.id.closeBtn).setOnClickListener(new CommandClickListener(this, 4));
    }
}
