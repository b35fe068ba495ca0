/*
 * Shows the names from a JSON array of countries in a list and keeps the tapped entry as the
 * pending choice. Tapping a row only records selectedItem. The confirm button's handler,
 * DispatchClickListener kind 3, is what acts on it. The dialog cannot be cancelled, so confirming
 * is the way out.
 */
package app.ui.payout;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.live.rhino.R;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ui.DispatchClickListener;
import app.ui.rebate.BaseDialog;

/**
 * Asks the member to choose a country from a list; confirming hands the choice to the listener.
 */
public final class CountryDialog extends BaseDialog {
    /** Told which country was chosen. */
    public interface CountryListener {
        void onCountrySelected(JSONObject country);
    }

    public final CountryListener listener;
    public final JSONArray items;
    public JSONObject selectedItem;

    public CountryDialog(Context context, CountryListener listener, JSONArray items) {
        super(context);
        this.listener = listener;
        // A null array is replaced by an empty one, so the list just shows no rows.
        this.items = items != null ? items : new JSONArray();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setContentView(R.layout.dialog_country);
        // Names are built in array order, so a tapped list position maps back to the same index in
        // items.
        String[] names = new String[items.length()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.optJSONObject(i).optString("name");
        }
        ListView countryList = findViewById(R.id.countryList);
        countryList.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_country, names));
        countryList.setOnItemClickListener((parent, view, position, id) -> selectedItem = items.optJSONObject(position));
        findViewById(R.id.confirmBtn).setOnClickListener(new DispatchClickListener(this, 3));
    }
}
