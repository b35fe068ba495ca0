/*
 * Duration filter choice; fromJsonArray hands the constructor to FilterOption.fromJsonArray, so
 * the parsed list comes back typed as DurationOption.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * One duration filter choice from a response's "options" array.
 */
public final class DurationOption extends FilterOption {

    public DurationOption(String label, String value) {
        super(label, value);
    }

    public static ArrayList<DurationOption> fromJsonArray(JSONArray array) {
        return fromJsonArray(array, DurationOption::new);
    }
}
