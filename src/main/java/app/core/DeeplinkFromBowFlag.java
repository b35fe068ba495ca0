/*
 * Exposes one boolean flag, defaulting to true, that isEnabled reads on every call.
 */
package app.core;

public final class DeeplinkFromBowFlag implements BooleanFlag {
    public static final Flag DEEPLINK_FLAG;

    static {
        FlagFactory flagFactory = new FlagFactory(FlagConfig.defaultConfig());
        DEEPLINK_FLAG = flagFactory.flag("measurement.sdk.collection.retrieve_deeplink_from_bow_2", true);
    }

    @Override
    public final boolean isEnabled() {
        return (Boolean) DEEPLINK_FLAG.getValue();
    }
}
