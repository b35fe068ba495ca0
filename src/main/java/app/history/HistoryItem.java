/*
 * Plain holder for one transaction-history row; every field, amount and timestamp included, stays
 * a String, so nothing is parsed or formatted here.
 */
package app.history;

/**
 * One row of the transaction history, as HistoryFragment parses it; missing fields are "".
 */
public final class HistoryItem {
    public String trxTimestamp;
    public String transactionId;
    public String amount;
    public String bankCode;
    public String status;
    public String reason;
    public String from;
    public String to;
    public String description;
    public String currency;
}
