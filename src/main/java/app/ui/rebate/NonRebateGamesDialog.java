/*
 * Builds name and provider rows from a JSON array of product objects and lists them through
 * NonRebateGameAdapter in the shared excluded-games layout. The close button goes to
 * MultiClickListener kind 2.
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

import app.bank.ui.MultiClickListener;
import rebate.ListRowData;
import rebate.NonRebateGameAdapter;

/**
 * Lists the games that a rebate group leaves out, by name and provider.
 */
public final class NonRebateGamesDialog extends BaseDialog {
    public final JSONArray products;

    public NonRebateGamesDialog(Context context, JSONArray products) {
        super(context);
        this.products = products;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_excluded_games);
        ArrayList<ListRowData> rows = new ArrayList<>();
        // A null array leaves the list empty.
        for (int i = 0; products != null && i < products.length(); i++) {
            JSONObject product = products.optJSONObject(i);
            // A missing name or platform becomes an empty string, so a row never holds null text.
            rows.add(new ListRowData(product.optString("name"), product.optString("platform", "")));
        }
        ((ListView) findViewById(R.id.excludedGamesLV)).setAdapter(new NonRebateGameAdapter(getContext(), rows));
        findViewById(R.id.closeBtn).setOnClickListener(new MultiClickListener(this, 2));
    }
}
