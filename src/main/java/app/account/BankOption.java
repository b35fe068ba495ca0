/*
 * Turns a JSON array of bank objects into spinner options, filling a missing key with 0 or an
 * empty string. toString returns only the name, so any list that shows items through toString
 * shows the bank name.
 */
package app.account;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One bank of the add-bank-card spinner: its id, name and the account number prefix shown in
 * front of the number input.
 */
public final class BankOption {
    public Integer id = 0;
    public String name = "";
    public String prefix = "";

    /**
     * One option per bank object with "id", "name" and "prefix"; entries that are not objects are
     * skipped.
     */
    public static ArrayList<BankOption> fromJsonArray(JSONArray banks) {
        ArrayList<BankOption> list = new ArrayList<>();
        // The null check is part of the loop condition, so a null array gives an empty list rather
        // than an exception.
        for (int i = 0; banks != null && i < banks.length(); i++) {
            JSONObject bank = banks.optJSONObject(i);
            if (bank != null) {
                BankOption option = new BankOption();
                option.id = bank.optInt("id", 0);
                option.name = bank.optString("name", "");
                option.prefix = bank.optString("prefix", "");
                list.add(option);
            }
        }
        return list;
    }

    @Override
    public String toString() {
        return name;
    }
}
