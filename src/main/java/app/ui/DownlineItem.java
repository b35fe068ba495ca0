/*
 * Mutable holder for one downline row; stake and commission are kept as display strings, so the
 * adapter shows them without formatting.
 */
package app.ui;

/**
 * One downline row: the member's code, username, total valid stake and the commission earned on it.
 */
public final class DownlineItem {
    public String code, username, totalValidStake, totalCommission;

    public DownlineItem(String code, String username, String totalValidStake, String totalCommission) {
        this.code = code;
        this.username = username;
        this.totalValidStake = totalValidStake;
        this.totalCommission = totalCommission;
    }
}
