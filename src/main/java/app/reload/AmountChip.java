/*
 * Mutable selection flag paired with a fixed amount string; the amount is matched exactly against
 * the typed input.
 */
package app.reload;

/**
 * One preset amount in a horizontal chip list; selected marks the highlighted chip.
 */
public final class AmountChip {
    public final String amount;
    public boolean selected;

    public AmountChip(String amount, boolean selected) {
        this.amount = amount;
        this.selected = selected;
    }
}
