/*
 * ListView adapter over a caller-owned DownlineItem list. getView reuses or inflates a row, fills
 * four text columns and picks the stripe. Count, item and id all index that same list by position.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.live.rhino.R;

import java.util.ArrayList;

/**
 * Lists downlines in four columns (code, username, total valid stake, total commission) with
 * alternating row backgrounds, like the other affiliate lists.
 */
public final class DownlineAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<DownlineItem> items;

    public DownlineAdapter(Context context, ArrayList<DownlineItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reusing convertView avoids inflating a row while scrolling; attachToRoot false lets the
        // ListView add the row itself.
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.downline_list_adapter, parent, false);
        // items is shared by reference, so after the caller changes it, notifyDataSetChanged must
        // be called.
        DownlineItem item = items.get(position);
        ((TextView) row.findViewById(R.id.contentText1)).setText(item.code);
        ((TextView) row.findViewById(R.id.contentText2)).setText(item.username);
        ((TextView) row.findViewById(R.id.contentText3)).setText(item.totalValidStake);
        ((TextView) row.findViewById(R.id.contentText4)).setText(item.totalCommission);
        View content = row.findViewById(R.id.contentLayout);
        // Both branches set a background because a reused row may still carry the other stripe;
        // for example, row 3 gets blue_5 and row 4 is transparent.
        if (position % 2 == 1) {
            content.setBackgroundResource(R.color.blue_5);
        } else {
            content.setBackgroundColor(Color.TRANSPARENT);
        }
        return row;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is also the id, so ids change when the list changes.
        return position;
    }
}
