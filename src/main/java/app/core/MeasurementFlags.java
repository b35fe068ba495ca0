/*
 * Registers two measurement flags with the default configuration in its static block; isEnabled
 * reads the delete-feature flag's current value on each call.
 */
package app.core;

public final class MeasurementFlags implements FeatureToggle {
    public static final Flag ANDROID_ID_DELETE_FEATURE;

    static {
        FlagFactory flagFactory = new FlagFactory(FlagConfig.defaultConfig());
        ANDROID_ID_DELETE_FEATURE = flagFactory.flag("measurement.androidId.delete_feature", true);
        flagFactory.flag("measurement.log_androidId_enabled", false);
    }

    @Override
    public final boolean isEnabled() {
        return (Boolean) ANDROID_ID_DELETE_FEATURE.getValue();
    }
}
