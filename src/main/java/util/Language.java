/*
 * Mutable pair of a locale code and a display name, both starting as empty strings.
 */
package util;

/**
 * One language the app offers: its locale code (e.g. "en") and the name shown in the list.
 */
public final class Language {
    public String locale = "";
    public String name = "";
}
