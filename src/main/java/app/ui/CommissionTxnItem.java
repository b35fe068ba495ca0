/*
 * Mutable holder for one commission row; the date and amount stay as the given text and are not
 * parsed.
 */
package app.ui;

/**
 * One commission transaction row: date, code, type and amount.
 */
public final class CommissionTxnItem {
    public String trxDate, code, type, amount;

    public CommissionTxnItem(String trxDate, String code, String type, String amount) {
        this.trxDate = trxDate;
        this.code = code;
        this.type = type;
        this.amount = amount;
    }
}
