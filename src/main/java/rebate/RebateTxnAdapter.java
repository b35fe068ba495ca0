/*
 * Turns transaction rows into list-view rows that show date, code, type and amount in four text
 * views on a striped background. A row view is inflated and bound once, then handed back by the
 * list for reuse, so every call rewrites all four texts and the background.
 */
package rebate;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import viewutil.ViewFinder;

import com.live.rhino.R;

import app.binding.RebateTxnItemBinding;

import java.util.ArrayList;

/**
 * Backs the transaction list with one row per RebateTxnItem, in list order. Rows are recycled
 * through a ViewHolder stored as the view's tag.
 */
public final class RebateTxnAdapter extends BaseAdapter {
    /**
     * Held by reference: it is the very list the fragment built, and getCount, getItem and getView
     * all read from it.
     */
    public ArrayList<RebateTxnItem> items;
    /**
     * Binding of the most recently inflated row; each row keeps its own binding in its ViewHolder.
     */
    public RebateTxnItemBinding rowBinding;

    public RebateTxnAdapter(Context context,
        ArrayList<RebateTxnItem> items) {
        this.items = items;
        LayoutInflater inflater = (LayoutInflater)
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The position doubles as the id, so the third row has id 2.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        bound: {
            // With no view to reuse, a row is inflated without attaching it to the parent, since
            // the list view does that itself, and all five child views must then be found.
            if(convertView == null) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rebate_txn_list_adapter,
                    parent, false);
                // Row views are looked up one by one; the id checked last is reported if it is missing.
                int missingId = R.id.contentLayout;
                LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(view, R.id.contentLayout);
                if (contentLayout != null) {
                    missingId = R.id.contentText1;
                    TextView contentText1 = (TextView) ViewFinder.findChildViewById(view, R.id.contentText1);
                    if (contentText1 != null) {
                        missingId = R.id.contentText2;
                        TextView contentText2 = (TextView) ViewFinder.findChildViewById(view, R.id.contentText2);
                        if (contentText2 != null) {
                            missingId = R.id.contentText3;
                            TextView contentText3 = (TextView) ViewFinder.findChildViewById(view, R.id.contentText3);
                            if (contentText3 != null) {
                                missingId = R.id.contentText4;
                                TextView contentText4 = (TextView) ViewFinder.findChildViewById(view, R.id.contentText4);
                                if (contentText4 != null) {
                                    rowBinding = new RebateTxnItemBinding((RelativeLayout) view, contentLayout,
                                        contentText1, contentText2, contentText3, contentText4);
                                    holder = new ViewHolder(rowBinding);
                                    // The holder in the tag lets later calls skip the lookups when
                                    // this view comes back as convertView.
                                    holder.rootView.setTag(holder);
                                    break bound;
                                }
                            }
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // A recycled view is one this adapter built, so its tag holds the ViewHolder set
            // above.
            holder = (ViewHolder) convertView.getTag();
        }

        // All four texts are set on every call, because a reused row still shows the item it held
        // before.
        holder.binding.contentText1.setText(items.get(position).trxDate);
        holder.binding.contentText2.setText(items.get(position).code);
        holder.binding.contentText3.setText(items.get(position).type);
        holder.binding.contentText4.setText(items.get(position).amount);

        // Odd positions such as 3 (3 % 2 = 1) get the blue_5 colour, and even ones such as 4 are
        // made transparent. The even case has to clear the colour, or a recycled odd row would
        // keep its blue.
        switch (position % 2) {
            case 1:
                holder.binding.contentLayout.setBackgroundResource(R.color.blue_5);
                break;
            case 0:
                holder.binding.contentLayout.setBackgroundColor(Color.TRANSPARENT);
                break;
        }

        return holder.rootView;
    }

    /**
     * Pairs a row's root view with its binding so getView reaches the text views without searching
     * again.
     */
    public static final class ViewHolder {
        public View rootView;
        public RebateTxnItemBinding binding;

        public ViewHolder(RebateTxnItemBinding binding) {
            this.rootView = binding.root;
            this.binding = binding;
        }
    }
}
