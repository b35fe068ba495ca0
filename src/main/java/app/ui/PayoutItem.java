package app.ui;

/**
 * One affiliate payout row, shown in column order: date, valid stake, rate, commission amount.
 */
public final class PayoutItem {
    public String text1, text2, text3, text4;

    public PayoutItem(String text1, String text2, String text3, String text4) {
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
    }
}
