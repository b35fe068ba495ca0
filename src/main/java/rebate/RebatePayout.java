/*
 * Mutable holder for one payout: four display strings in constructor order and the raw details
 * array, which readers must null-check before use.
 */
package rebate;

import org.json.JSONArray;

/**
 * One rebate payout row. payoutDetails is the row's "payout_details" array, shown by the details
 * dialog; it is null when the server sent none.
 */
public final class RebatePayout {
    public String date, validStake, rate, rebateAmount;
    public JSONArray payoutDetails;

    public RebatePayout(String date, String validStake, String rate, String rebateAmount, JSONArray payoutDetails) {
        this.date = date;
        this.validStake = validStake;
        this.rate = rate;
        this.rebateAmount = rebateAmount;
        this.payoutDetails = payoutDetails;
    }
}
