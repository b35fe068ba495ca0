/*
 * Parses the bank entries of a provider response into mutable items; BankAdapter later rewrites
 * their selected flag.
 */
package app.reload;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A bank of a deposit provider, as ReloadProviderFragment lists it.
 */
public final class BankItem {
    public String code;
    public String name;
    public String imageUrl;
    public String category;
    public int minAmount;
    public int maxAmount;
    public int limit;
    public boolean selected = false;

    /**
     * A null array gives an empty list. Entries that are not objects are skipped; the first parsed
     * entry starts selected.
     */
    public static ArrayList<BankItem> fromJson(JSONArray banks) {
        ArrayList<BankItem> list = new ArrayList<>();
        if (banks == null) {
            return list;
        }
        for (int i = 0; i < banks.length(); i++) {
            JSONObject b = banks.optJSONObject(i);
            if (b == null) continue;
            BankItem item = new BankItem();
            // Absent string keys become empty strings and absent numbers become 0, so a bank with
            // no limits reads as 0 to 0.
            item.code = b.optString("bank_code", "");
            item.name = b.optString("bank_name", "");
            item.imageUrl = b.optString("img", "");
            item.category = b.optString("category", "");
            item.minAmount = b.optInt("min_amount", 0);
            item.maxAmount = b.optInt("max_amount", 0);
            item.limit = b.optInt("limit", 0);
            // isEmpty() is true only for the first item added, and skipped entries don't count;
            // for example, [null, {...}, {...}] selects the second array entry.
            item.selected = list.isEmpty();
            list.add(item);
        }
        return list;
    }
}
