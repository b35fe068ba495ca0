/*
 * Holds one text value and returns it from toString, so list adapters display it directly.
 */
package app.account;

public final class LabelHolder {
    public String text;

    public LabelHolder() {}

    public LabelHolder(String text) {
        this.text = text;
    }

    @Override
    public final String toString() {
        return text;
    }
}
