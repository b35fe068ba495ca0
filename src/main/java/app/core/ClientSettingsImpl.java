/*
 * Implements ClientSettings without adding any state or behaviour.
 */
package app.core;

public final class ClientSettingsImpl implements ClientSettings {
}
