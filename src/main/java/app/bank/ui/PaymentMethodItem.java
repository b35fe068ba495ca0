/*
 * Turns the server's payment method array into items that a spinner lists by name, each carrying
 * its networks and preset amounts.
 */
package app.bank.ui;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A crypto payment method (e.g. "USDT") with its networks in "banks" and its preset amounts.
 */
public final class PaymentMethodItem {
    public String code;
    public String name;
    public String amountRange;
    public JSONArray banks;

    /**
     * Entries that are not objects are skipped; a missing "banks" becomes an empty array.
     */
    public static ArrayList<PaymentMethodItem> parseList(JSONArray methods) {
        ArrayList<PaymentMethodItem> list = new ArrayList<>();
        // The null check sits in the loop condition, so a null array gives an empty list.
        for (int i = 0; methods != null && i < methods.length(); i++) {
            JSONObject m = methods.optJSONObject(i);
            if (m == null) continue;
            PaymentMethodItem item = new PaymentMethodItem();
            item.code = m.optString("code", "");
            item.name = m.optString("name", "");
            // isNull comes first because optString turns a JSON null into the text "null"; this
            // way a null range and a missing range both become empty.
            item.amountRange = m.isNull("amount_range") ? "" : m.optString("amount_range", "");
            // banks is never null after this, so callers can read its length without a check.
            item.banks = m.optJSONArray("banks") != null ? m.optJSONArray("banks") : new JSONArray();
            list.add(item);
        }
        return list;
    }

    /**
     * The payment method spinner shows each item through toString.
     */
    @Override
    public String toString() {
        return name;
    }
}
