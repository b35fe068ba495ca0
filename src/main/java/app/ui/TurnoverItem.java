/*
 * Holds one downline's turnover figures as display strings, set once by the constructor.
 */
package app.ui;

/**
 * One turnover row: a downline's code, username, valid stake and commission for the chosen duration.
 */
public final class TurnoverItem {
    public String code, username, validStake, commission;

    public TurnoverItem(String code, String username, String validStake, String commission) {
        this.code = code;
        this.username = username;
        this.validStake = validStake;
        this.commission = commission;
    }
}
