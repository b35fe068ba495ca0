/*
 * Turns server JSON for a user's bank accounts into BankAccount objects, one at a time through
 * fromJson or as a list through parseList. parseList calls fromJson for each entry and decides
 * which item starts selected and whether a placeholder "Select Bank" item leads the list. fromJson
 * reads the bank details from a nested "bank" object when there is one, and from flat bank_* keys
 * on the account otherwise. toString returns the account name, so anything that renders these
 * objects as text shows that name.
 */
package app.account;

import com.ixvevel.app.ErrorReporter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BankAccount {

    /**
     * Zero is the id of the placeholder item and also the fallback when the JSON has no id.
     */
    public int id = 0;
    public String bankAccountName;
    public String accountNumber;
    public String accountNumberDisplay;
    public String qrCode;
    public int bankId = 0;
    public String bankName;
    public String bankImg;
    /**
     * Withdrawal limits are kept as text, as received, and default to "0.00" when absent.
     */
    public String minWithdrawal;
    public String maxWithdrawal;

    public boolean selected = false;

    /**
     * When addEmptyFirst is true, no placeholder is added and the entry at array position 0 is
     * selected. When it is false, every parsed item is unselected and a placeholder leads the list
     * unless isDeleteManageBankCard is true. Array entries that are not objects are skipped, so
     * with addEmptyFirst true and entry 0 not an object, nothing ends up selected.
     */
    public static ArrayList<BankAccount> parseList(JSONArray accounts, boolean addEmptyFirst, boolean isDeleteManageBankCard) {
        ArrayList<BankAccount> list = new ArrayList<>(accounts.length());
        if (addEmptyFirst) {
            for (int i = 0; i < accounts.length(); i++) {
                JSONObject parse = accounts.optJSONObject(i);
                if (parse != null) {
                    boolean selected = (i == 0);//select first
                    list.add(fromJson(parse, selected));
                }
            }
        } else {
            //add an empty item in first
            if (!isDeleteManageBankCard){//hide select bank
                BankAccount empty = new BankAccount();
                empty.selected = false;
                empty.id = 0;
                empty.bankAccountName = "Select Bank";
                empty.accountNumber = "";
                empty.qrCode = "";
                empty.accountNumberDisplay = "";
                empty.bankId = 0;
                empty.bankName = "";
                empty.bankImg = "";
                empty.minWithdrawal = "0.00";
                empty.maxWithdrawal = "0.00";

                list.add(empty);
            }

            for (int i = 0; i < accounts.length(); i++) {
                JSONObject parse = accounts.optJSONObject(i);
                if (parse != null) {
                    list.add(fromJson(parse, false));// all are false
                }
            }
        }

        return list;
    }

    public static BankAccount fromJson(JSONObject account, boolean selected) {
        BankAccount a = new BankAccount();
        a.selected = selected;
        a.id = account.optInt("id", 0);// bank account id
        a.bankAccountName = account.optString("bank_account_name", "");
        a.accountNumber = account.optString("bank_account_number", "");
        a.qrCode = ErrorReporter.readString(account, "qr_code");
        // The display number starts equal to the account number.
        a.accountNumberDisplay = a.accountNumber;

        JSONObject bank = account.optJSONObject("bank");
        if (bank != null) {
            a.bankId = bank.optInt("id", 0);
            a.bankName = bank.optString("name", "");
            a.bankImg = bank.optString("img", "");
            a.minWithdrawal = bank.optString("min_withdrawal", "0.00");
            a.maxWithdrawal = bank.optString("max_withdrawal", "0.00");
        } else {
            a.bankId = account.optInt("bank_id", 0);
            a.bankName = account.optString("bank_name", "");
            a.bankImg = account.optString("bank_img", "");
            a.minWithdrawal = account.optString("bank_min_withdrawal", "0.00");
            a.maxWithdrawal = account.optString("bank_max_withdrawal", "0.00");
        }
        return a;
    }

    @Override
    public String toString() {
        return bankAccountName;
    }
}
