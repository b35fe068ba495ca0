package app.account;

public final class NamePair {

    public String first;
    public String second;

    /**
     * Only first is returned, so adapters that display items through toString show first alone.
     */
    @Override
    public final String toString() {
        return first;
    }
}
