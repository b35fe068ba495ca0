/*
 * Maps each JSON object of a betting record array to a BetSlip whose seven text fields take the
 * values of fixed keys, in column order. A missing key becomes an empty string, so no field of a
 * parsed slip is null.
 */
package app.account;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One row of the betting record: seven columns, in the order of the header texts (reference,
 * bet time, platform, game, stake, valid stake, win/loss).
 */
public final class BetSlip {
    public String text1;
    public String text2;
    public String text3;
    public String text4;
    public String text5;
    public String text6;
    public String text7;

    /**
     * One slip per JSON object; entries that are not objects are skipped.
     */
    public static ArrayList<BetSlip> fromJsonArray(JSONArray array) {
        ArrayList<BetSlip> list = new ArrayList<>();
        // A null array gives an empty list, and because skipped entries leave no gap, the list can
        // be shorter than the array and its indices need not match the array's.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o != null) {
                BetSlip slip = new BetSlip();
                slip.text1 = o.optString("ref_no", "");
                slip.text2 = o.optString("bet_time", "");
                slip.text3 = o.optString("platform", "");
                slip.text4 = o.optString("game", "");
                slip.text5 = o.optString("stake", "");
                slip.text6 = o.optString("valid_stake", "");
                slip.text7 = o.optString("win_loss", "");
                list.add(slip);
            }
        }
        return list;
    }
}
