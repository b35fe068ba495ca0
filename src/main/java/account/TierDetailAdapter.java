/*
 * Turns a JSON array of objects into list rows. getCount and getItem read the array directly, and
 * getView inflates a new row or reuses convertView, then fills its two text views from the object
 * at that position. A null array is replaced by an empty one, so the list then shows no rows.
 */
package account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.live.rhino.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The detail lines of one VIP level ("detail" array): each line shows its "title" and "value".
 */
public final class TierDetailAdapter extends BaseAdapter {
    public final JSONArray details;

    public TierDetailAdapter(JSONArray details) {
        this.details = details == null ? new JSONArray() : details;
    }

    @Override
    public int getCount() {
        return details.length();
    }

    @Override
    public Object getItem(int position) {
        return details.optJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_tier_detail, parent, false);
        // An entry that is not an object gives null here, and its row shows two empty texts
        // instead of failing; a missing key also gives an empty text.
        JSONObject item = details.optJSONObject(position);
        ((TextView) view.findViewById(R.id.detailTitleTV)).setText(item == null ? "" : item.optString("title", ""));
        ((TextView) view.findViewById(R.id.detailValueTV)).setText(item == null ? "" : item.optString("value", ""));
        return view;
    }
}
