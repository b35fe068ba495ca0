/*
 * Adapter over the history items that fills six fixed column views per row and picks the column
 * values by the tab's type. A given convertView is reused instead of inflating a new row.
 */
package app.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.live.rhino.R;

import java.util.ArrayList;

import app.filter.FilterItem;

/**
 * Rows of the history list. The tab type picks the columns, matching the header shown for it:
 * 3 transfer (date, id, from, to, amount, status), 4 promotion (date, id, description, amount,
 * status), anything else, or no tab, deposit/withdraw (date, id, bank, amount, status, reason).
 */
public final class HistoryAdapter extends BaseAdapter {

    public final Context context;
    public final ArrayList<HistoryItem> items;
    public final FilterItem tab;

    public HistoryAdapter(Context context, ArrayList<HistoryItem> items, FilterItem tab) {
        this.context = context;
        this.items = items;
        this.tab = tab;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_history, parent, false);
        HistoryItem item = items.get(position);
        // Example: currency "USD" and amount "10" give "USD 10", and an empty currency leaves
        // "10".
        String amount = item.currency.isEmpty() ? item.amount : item.currency + " " + item.amount;
        String[] columns;
        // A null tab is treated as type 1, which selects the deposit/withdraw columns.
        int type = tab == null ? 1 : tab.type;
        if (type == 3) {
            columns = new String[]{item.trxTimestamp, item.transactionId, item.from, item.to, amount, item.status};
        } else if (type == 4) {
            // Promotion rows have only five values, so the sixth slot holds an empty string and
            // its view is hidden below.
            columns = new String[]{item.trxTimestamp, item.transactionId, item.description, amount, item.status, ""};
        } else {
            columns = new String[]{item.trxTimestamp, item.transactionId, item.bankCode, amount, item.status, item.reason};
        }
        int[] ids = {R.id.col1, R.id.col2, R.id.col3, R.id.col4, R.id.col5, R.id.col6};
        for (int i = 0; i < ids.length; i++) {
            TextView column = view.findViewById(ids[i]);
            column.setText(columns[i]);
            // Visibility is set on every column at each bind, so a reused row shows all six
            // columns unless the type is 4, in which case col6 is GONE.
            column.setVisibility(type == 4 && i == 5 ? View.GONE : View.VISIBLE);
        }
        return view;
    }
}
