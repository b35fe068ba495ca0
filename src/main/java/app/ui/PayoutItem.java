/*
 * Holds one payout row; all four values are display strings, set once by the constructor.
 */
package app.ui;

/**
 * One affiliate payout row, shown in column order: date, valid stake, rate, commission amount.
 */
public final class PayoutItem {
    public String date, validStake, rate, commission;

    public PayoutItem(String date, String validStake, String rate, String commission) {
        this.date = date;
        this.validStake = validStake;
        this.rate = rate;
        this.commission = commission;
    }
}
