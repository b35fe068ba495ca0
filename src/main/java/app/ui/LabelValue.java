/*
 * Holds one label and value pair, the row data NonCommissionGameAdapter shows.
 */
package app.ui;

public final class LabelValue {
    public String label;
    public String value;

    public LabelValue(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
