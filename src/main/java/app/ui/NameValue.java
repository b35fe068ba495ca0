/*
 * Holds one name and value pair, the row data CommissionTableAdapter shows.
 */
package app.ui;

public final class NameValue {
    public String name;
    public String value;

    public NameValue(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
