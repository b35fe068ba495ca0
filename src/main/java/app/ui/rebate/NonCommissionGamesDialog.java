/*
 * Turns a JSON array of excluded products into name and provider rows and lists them through
 * NonCommissionGameAdapter. The close button goes to CommandClickListener kind 4.
 */
package app.ui.rebate;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.live.rhino.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ui.CommandClickListener;
import app.ui.LabelValue;
import app.ui.NonCommissionGameAdapter;

/**
 * Lists the games a commission group leaves out (its bonus_excluded_products), by name and provider
 * (NonCommissionGameAdapter).
 */
public final class NonCommissionGamesDialog extends BaseDialog {

    public final JSONArray products;

    public NonCommissionGamesDialog(Context context, JSONArray products) {
        super(context);
        this.products = products;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_excluded_games);
        ArrayList<LabelValue> rows = new ArrayList<>();
        // A null array gives an empty list rather than an error.
        for (int i = 0; products != null && i < products.length(); i++) {
            JSONObject product = products.optJSONObject(i);
            // An object element gives its name and platform. Any other element, such as a plain
            // string, is used whole as the name with an empty provider. For example, ["Slots A",
            // {"name":"B","platform":"P"}] gives the rows (Slots A, "") and (B, P).
            rows.add(product != null ? new LabelValue(product.optString("name", ""), product.optString("platform", ""))
                    : new LabelValue(products.optString(i, ""), ""));
        }
        ((ListView) findViewById(R.id.excludedGamesLV)).setAdapter(new NonCommissionGameAdapter(getContext(), rows));
        findViewById(R.id.closeBtn).setOnClickListener(new CommandClickListener(this, 4));
    }
}
