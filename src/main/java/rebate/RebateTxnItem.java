/*
 * Mutable holder for one transaction row, storing its four display strings in the order date,
 * code, type and amount.
 */
package rebate;

/**
 * One rebate transaction row: date, code, type and amount.
 */
public final class RebateTxnItem {
    public String trxDate, code, type, amount;

    public RebateTxnItem(String trxDate, String code, String type, String amount) {
        this.trxDate = trxDate;
        this.code = code;
        this.type = type;
        this.amount = amount;
    }
}
