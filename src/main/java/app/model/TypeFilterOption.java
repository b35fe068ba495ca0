/*
 * Transaction type filter choice; fromJsonArray hands the constructor to
 * FilterOption.fromJsonArray, so the parsed list comes back typed as TypeFilterOption.
 */
package app.model;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * One transaction type filter choice from a response's "options" array.
 */
public final class TypeFilterOption extends FilterOption {

    public TypeFilterOption(String label, String value) {
        super(label, value);
    }

    public static ArrayList<TypeFilterOption> fromJsonArray(JSONArray array) {
        return fromJsonArray(array, TypeFilterOption::new);
    }
}
