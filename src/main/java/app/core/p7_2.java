package app.core;

/**
 * Supplies the value a flag lambda (OneSignalHelper.b) returns.
 */
public interface p7_2 {
    Object B();
}
