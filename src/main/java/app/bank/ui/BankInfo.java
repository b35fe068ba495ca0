/*
 * Holds one bank or network entry read from JSON, and parseBanks turns a JSONArray into a list of
 * these entries in the array's order.
 */
package app.bank.ui;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BankInfo {

    public String bankCode;
    public String bankName;
    public String imageUrl;
    public String network;
    public int minAmount;
    public int maxAmount;
    public String fxRate;
    public String promoRateDisplay;
    public JSONArray bankAccounts;
    public boolean isDefault = false;
    public int bankId;

    /**
     * Elements that are not JSON objects are skipped. isDefault uses the raw index, so only
     * element 0 can be the default, and if element 0 is skipped no entry is. Missing keys give ""
     * or 0.
     */
    public static ArrayList<BankInfo> parseBanks(JSONArray banks) {
        ArrayList<BankInfo> list = new ArrayList<>(banks.length());
        for (int i = 0; i < banks.length(); i++) {
            JSONObject bank = banks.optJSONObject(i);
            if (bank != null) {
                BankInfo bankInfo = new BankInfo();
                bankInfo.isDefault = i == 0;
                bankInfo.network = bank.optString("network", "");
                bankInfo.fxRate = bank.optString("fx_rate", "");
                bankInfo.bankCode = bank.optString("bank_code", "");
                bankInfo.bankName = bank.optString("bank_name", "");
                bankInfo.imageUrl = bank.optString("img", "");
                bankInfo.minAmount = bank.optInt("min_amount", 0);
                bankInfo.maxAmount = bank.optInt("max_amount", 0);
                bankInfo.bankId = bank.optInt("id", 0);
                String promoRate = bank.optString("promo_rate_display", "");
                // The text "null", in any letter case, is stored as "", so callers only need to
                // test for empty.
                if ("null".equalsIgnoreCase(promoRate)) {
                    promoRate = "";
                }
                bankInfo.promoRateDisplay = promoRate;
                // optJSONArray gives null when the key is missing or does not hold an array.
                bankInfo.bankAccounts = bank.optJSONArray("bank_accounts");
                list.add(bankInfo);
            }
        }
        return list;
    }

    @Override
    public String toString() {
        // Adapters that display items through toString show the bank name.
        return this.bankName;
    }
}
