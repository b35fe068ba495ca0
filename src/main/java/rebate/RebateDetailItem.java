/*
 * Mutable holder of three display strings, one per column of a payout detail row, stored in
 * constructor order.
 */
package rebate;

/**
 * One row of a payout's details: date, game and valid stake, shown in three columns.
 */
public final class RebateDetailItem {
    public String firstColumn, secondColumn, thirdColumn;

    public RebateDetailItem(String firstColumn, String secondColumn, String thirdColumn) {
        this.firstColumn = firstColumn;
        this.secondColumn = secondColumn;
        this.thirdColumn = thirdColumn;
    }
}
