/*
 * Status filter choice whose fields default to empty strings, so a new option never holds null for
 * the equals check in StatusSpinnerListener.
 */
package app.model;

/**
 * One status filter choice: id is sent and matched against the server's "selected", value is the
 * text shown in the spinner.
 */
public final class StatusOption {
    public String id = "";
    public String value = "";

    @Override
    public String toString() {
        return value;
    }
}
