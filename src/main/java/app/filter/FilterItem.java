/*
 * Plain data for a filter tab, with a factory that turns a JSON array of objects into tabs.
 */
package app.filter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One tab of a horizontal filter menu (groups, payment methods, record types). id holds the
 * entry's "code", type a fixed tab number for menus built in code, and selected marks the
 * highlighted tab.
 */
public final class FilterItem {
    public String id = "";
    public String name = "";
    public int type;
    public boolean selected;

    public FilterItem() {
    }

    public FilterItem(String name, int type, boolean selected) {
        this.name = name;
        this.type = type;
        this.selected = selected;
    }

    /**
     * One item per JSON object with "code" and "name"; entries that are not objects are skipped.
     * The first item starts selected.
     */
    public static ArrayList<FilterItem> fromJsonArray(JSONArray array) {
        ArrayList<FilterItem> items = new ArrayList<>();
        // A null array gives an empty list.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object != null) {
                // type is the array index plus one, so skipped entries leave gaps: [object, 5,
                // object] yields types 1 and 3. selected is true only while the list is still
                // empty, so the first object kept is selected even when index 0 was skipped.
                FilterItem item = new FilterItem(object.optString("name", ""), i + 1, items.isEmpty());
                item.id = object.optString("code", "");
                items.add(item);
            }
        }
        return items;
    }
}
