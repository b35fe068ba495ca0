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
     * Entries that are not objects are skipped. Missing keys fall back to "" or 0. isDefault is
     * true only at index 0, so no item is default when that entry is skipped.
     */
    public static ArrayList<BankInfo> parseBanks(JSONArray jSONArray) {
        ArrayList<BankInfo> arrayList = new ArrayList<>(jSONArray.length());
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject jSONObjectOptJSONObject = jSONArray.optJSONObject(i);
            if (jSONObjectOptJSONObject != null) {
                boolean z = i == 0;
                BankInfo bankInfo = new BankInfo();
                bankInfo.isDefault = z;
                bankInfo.network = jSONObjectOptJSONObject.optString("network", "");
                bankInfo.fxRate = jSONObjectOptJSONObject.optString("fx_rate", "");
                jSONObjectOptJSONObject.optBoolean("is_crypto", false);
                bankInfo.bankCode = jSONObjectOptJSONObject.optString("bank_code", "");
                bankInfo.bankName = jSONObjectOptJSONObject.optString("bank_name", "");
                bankInfo.imageUrl = jSONObjectOptJSONObject.optString("img", "");
                bankInfo.minAmount = jSONObjectOptJSONObject.optInt("min_amount", 0);
                bankInfo.maxAmount = jSONObjectOptJSONObject.optInt("max_amount", 0);
                bankInfo.bankId = jSONObjectOptJSONObject.optInt("id", 0);
                jSONObjectOptJSONObject.optString("promo_rate", "");
                String strOptString = jSONObjectOptJSONObject.optString("promo_rate_display", "");
                // The string "null", in any case, is treated as no display text.
                if ("null".equalsIgnoreCase(strOptString)) {
                    strOptString = "";
                }
                bankInfo.promoRateDisplay = strOptString;
                // Stays null when the key is missing or is not an array.
                bankInfo.bankAccounts = jSONObjectOptJSONObject.optJSONArray("bank_accounts");
                arrayList.add(bankInfo);
            }
        }
        return arrayList;
    }

    @Override
    public String toString() {
        return this.bankName;
    }
}
