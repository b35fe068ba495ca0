/*
 * Holds the title and subtitle text for one NonRebateGameAdapter row.
 */
package rebate;

public final class ListRowData {
    public String title, subtitle;

    public ListRowData(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
