/*
 * Base for spinner filter choices parsed from JSON. fromJsonArray builds a typed list through a
 * constructor reference that each subclass supplies. The indexOf helpers map a stored label or
 * value back to a spinner position.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One filter choice from a response's "options" array: label is shown in the spinner and value is
 * what the next request sends.
 */
public class FilterOption {
    public String label;
    public String value;

    public FilterOption(String label, String value) {
        this.label = label;
        this.value = value;
    }

    /**
     * One option per JSON object with "label" and "value"; entries that are not objects are
     * skipped.
     */
    public static <T extends FilterOption> ArrayList<T> fromJsonArray(JSONArray array, BiFunction<String, String, T> option) {
        ArrayList<T> options = new ArrayList<>();
        // A null array gives an empty list, because the null check is part of the loop condition.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object != null) {
                // Missing keys become empty strings, so parsed options never hold a null label or
                // value.
                options.add(option.apply(object.optString("label", ""), object.optString("value", "")));
            }
        }
        return options;
    }

    /**
     * Position of the option whose label is the given text, or else whose value is; 0 (the first
     * option) when none matches.
     */
    public static int indexOf(String label, List<? extends FilterOption> options) {
        for (int i = 0; i < options.size(); i++) {
            // label.equals would throw on a null label; options built by fromJsonArray always have
            // one.
            if (options.get(i).label.equals(label)) {
                return i;
            }
        }
        // Example: with options All/0 and Deposit/1, indexOf("1") finds no label "1", falls back
        // to values and returns 1; indexOf("X") returns 0.
        return indexOfValue(label, options);
    }

    /**
     * Position of the option whose value is the given text; 0 (the first option) when none
     * matches.
     */
    public static int indexOfValue(String value, List<? extends FilterOption> options) {
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).value.equals(value)) {
                return i;
            }
        }
        // 0 looks the same as a real match at the first position, so a failed lookup selects the
        // first option.
        return 0;
    }

    /**
     * ArrayAdapter shows this text in the spinner.
     */
    @Override
    public String toString() {
        return label;
    }
}
