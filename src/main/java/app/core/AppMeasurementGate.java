/*
 * Exposes the boolean flag "measurement.ga.ga_app_id", which defaults to false, as a gate whose
 * reset does nothing.
 */
package app.core;

public final class AppMeasurementGate implements GateControl {
    public static final Flag flag = new FlagFactory(FlagConfig.defaultConfig()).flag("measurement.ga.ga_app_id", false);

    @Override
    public final boolean isEnabled() {
        // The flag value is cast to Boolean, so a value of any other type throws
        // ClassCastException.
        return ((Boolean) flag.getValue()).booleanValue();
    }

    @Override
    public final void reset() {
    }
}
