/*
 * Supplies rows to a list widget, drawing each NameValue as a two-text row inflated from
 * commission_table_list_adapter. getView inflates and binds a new row only when no recycled view
 * is offered. It stores a CommissionViewHolder in the row's tag, so later calls reuse the bound
 * views instead of looking them up again. Rows alternate their background by position parity.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.rhino.R;

import app.binding.SimpleRowBinding;

import app.util.ViewFinder;

import java.util.ArrayList;

public final class CommissionTableAdapter extends BaseAdapter {
    /**
     * Overwritten each time a new row is inflated, so it only ever refers to the latest such row.
     */
    public SimpleRowBinding binding;
    /**
     * The caller's list is stored by reference; getCount and getView read it on every call, so
     * edits to it show once the adapter is told its data changed.
     */
    public ArrayList<NameValue> items;

    public CommissionTableAdapter(Context context, ArrayList<NameValue> arrayItems) {
        items = arrayItems;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The position doubles as the id, so an item's id shifts when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommissionViewHolder holder = null;
        if (convertView == null) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.commission_table_list_adapter,
                    parent, false);
            // id of the first required child view that could not be found
            int missingId = R.id.contentLayout;
            // Each lookup runs only if the previous one succeeded, and missingId moves forward
            // before each one, so it always names the first view that was not found.
            LinearLayout actionRow = (LinearLayout) ViewFinder.findChildView(root, R.id.contentLayout);
            if (actionRow != null) {
                missingId = R.id.contentText1;
                TextView primaryText = (TextView) ViewFinder.findChildView(root, R.id.contentText1);
                if (primaryText != null) {
                    missingId = R.id.contentText2;
                    TextView secondaryText = (TextView) ViewFinder.findChildView(root, R.id.contentText2);
                    if (secondaryText != null) {
                        // The inflated root is cast to RelativeLayout, so the layout's root
                        // element must be one.
                        binding = new SimpleRowBinding((RelativeLayout) root, actionRow, primaryText, secondaryText);
                        holder = new CommissionViewHolder(binding);

                        // Tagging the root with its holder lets the reuse branch recover the bound
                        // views without searching again.
                        holder.root.setTag(holder);
                    }
                }
            }
            if (holder == null) {
                // For example, if contentText1 is absent, missingId still holds that id and the
                // exception message ends with its resource name.
                String resourceName = root.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        } else {
            // Assumes the recycled view came from this adapter and carries a CommissionViewHolder
            // tag.
            holder = (CommissionViewHolder) convertView.getTag();
        }

        holder.binding.primaryText.setText(items.get(position).name);
        holder.binding.secondaryText.setText(items.get(position).value);

        // Both parities set a background because a recycled row keeps its old one: positions 0, 2
        // and 4 become transparent, and 1, 3 and 5 get blue_5. position is never negative, so no
        // other case occurs.
        switch (position % 2) {
            case 1:
                holder.binding.actionRow.setBackgroundResource(R.color.blue_5); // 2nd row background color
                break;
            case 0:
                holder.binding.actionRow.setBackgroundColor(Color.TRANSPARENT); // 1st row background color
                break;
        }

        return holder.root;
    }

    /**
     * Keeps a row's root, taken from the binding's rootLayout, together with its binding for
     * reuse.
     */
    public static final class CommissionViewHolder {
        public View root;
        public SimpleRowBinding binding;

        public CommissionViewHolder(SimpleRowBinding binding) {
            this.root = binding.rootLayout;
            this.binding = binding;
        }
    }
}
