/*
 * Plain holder for the five texts of one row. The fields are public and mutable, and the
 * constructor only copies its arguments into them in order.
 */
package app.account;

/**
 * One five-column row of AccountDetailsAdapter.
 */
public final class AccountDetailItem {
    public String firstColumn;
    public String secondColumn;
    public String thirdColumn;
    public String fourthColumn;
    public String fifthColumn;

    public AccountDetailItem(String firstColumn, String secondColumn, String thirdColumn, String fourthColumn,
                             String fifthColumn) {
        this.firstColumn = firstColumn;
        this.secondColumn = secondColumn;
        this.thirdColumn = thirdColumn;
        this.fourthColumn = fourthColumn;
        this.fifthColumn = fifthColumn;
    }
}
