/*
 * Holds one bank entry from JSON, and parseList builds a list of entries from an array. Each field
 * is read with a default, so a missing key yields an empty string or zero. toString returns the
 * bank name, which is the text a plain adapter shows for the item.
 */
package app.deposit;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

// 银行条目
public final class BankInfo {
    public String imageUrl;       // "img"
    public String bankCode;       // "bank_code"
    public String bankName;       // "bank_name"
    public String promoRateDisplay;
    public int minAmount;         // "min_amount"
    public int maxAmount;         // "max_amount"
    public int bankId;            // "id"
    public JSONArray bankAccounts; // "bank_accounts"
    public boolean first = false;

    public static ArrayList<BankInfo> parseList(JSONArray bankArray) {
        ArrayList<BankInfo> list = new ArrayList<>(bankArray.length());
        for (int idx = 0; idx < bankArray.length(); idx++) {
            JSONObject b = bankArray.optJSONObject(idx);
            // Slots that are not objects are skipped, so the list can be shorter than the array;
            // the array length only sizes the initial capacity.
            if (b == null) continue;
            BankInfo info = new BankInfo();
            // Only the entry at array index 0 is marked first; if that slot is not an object, no
            // entry in the list is marked.
            info.first = idx == 0;
            info.bankCode = b.optString("bank_code", "");
            info.bankName = b.optString("bank_name", "");
            info.imageUrl = b.optString("img", "");
            info.minAmount = b.optInt("min_amount", 0);
            info.maxAmount = b.optInt("max_amount", 0);
            info.bankId = b.optInt("id", 0);
            b.optString("promo_rate", "");
            String promoRate = b.optString("promo_rate_display", "");
            // A literal "null" string, in any letter case, becomes an empty promo rate.
            if ("null".equalsIgnoreCase(promoRate)) promoRate = "";
            info.promoRateDisplay = promoRate;
            // Stays null when the key is missing or its value is not an array.
            info.bankAccounts = b.optJSONArray("bank_accounts");
            list.add(info);
        }
        return list;
    }

    @Override
    public final String toString() { return this.bankName; }
}
