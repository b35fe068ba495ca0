package app.account;

public final class NamePair {

    public String first;
    public String second;
    /** A platform filter option: its id (sent with the request) and the name shown. */
    public String id;
    public String value;

    /**
     * Only value is returned, so adapters that display items through toString show value alone.
     */
    @Override
    public final String toString() {
        return value;
    }
}
