/*
 * Supplies rows to a list widget, showing each LabelValue's label and value in the two texts of
 * non_comm_game_list_adapter. A fresh row is inflated, and its three child views looked up, only
 * when no recycled view is given. The resulting NonCommViewHolder is stored as the row's tag and
 * fetched back on reuse. Even and odd positions get different backgrounds.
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

import app.binding.RelativeTextBinding;

import app.util.ViewFinder;

import java.util.ArrayList;

public final class NonCommissionGameAdapter extends BaseAdapter {
    /**
     * Reassigned whenever a new row is inflated, so it holds only the latest row's views.
     */
    public RelativeTextBinding binding;
    /**
     * The list passed in is kept by reference, so later edits to it change what getCount and
     * getView report.
     */
    public ArrayList<LabelValue> items;

    public NonCommissionGameAdapter(Context context, ArrayList<LabelValue> arrayItems) {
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
        // Ids equal positions, so they move when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NonCommViewHolder holder = null;
        if (convertView == null) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.non_comm_game_list_adapter,
                    parent, false);
            // id of the first required child view that could not be found
            int missingId = R.id.contentLayout;
            // Lookups are nested: a failure skips the rest, and missingId already names the view
            // that failed, so a missing contentText2 leaves it at contentText2 for the exception
            // message.
            LinearLayout container = (LinearLayout) ViewFinder.findChildView(root, R.id.contentLayout);
            if (container != null) {
                missingId = R.id.contentText1;
                TextView primaryText = (TextView) ViewFinder.findChildView(root, R.id.contentText1);
                if (primaryText != null) {
                    missingId = R.id.contentText2;
                    TextView secondaryText = (TextView) ViewFinder.findChildView(root, R.id.contentText2);
                    if (secondaryText != null) {
                        // The layout's root view must be a RelativeLayout for this cast.
                        binding = new RelativeTextBinding((RelativeLayout) root, container, primaryText, secondaryText);
                        holder = new NonCommViewHolder(binding);

                        // The tag is how the reuse path below gets this holder back.
                        holder.root.setTag(holder);
                    }
                }
            }
            if (holder == null) {
                String resourceName = root.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        } else {
            // A recycled view must have been built by this adapter, or the cast to
            // NonCommViewHolder fails.
            holder = (NonCommViewHolder) convertView.getTag();
        }

        holder.binding.primaryText.setText(items.get(position).label);
        holder.binding.secondaryText.setText(items.get(position).value);

        // Each parity sets its own background so reused rows do not keep the other one: row 0 is
        // transparent, row 1 blue_5, row 2 transparent again.
        switch (position % 2) {
            case 1:
                holder.binding.container.setBackgroundResource(R.color.blue_5); // 2nd row background color
                break;
            case 0:
                holder.binding.container.setBackgroundColor(Color.TRANSPARENT); // 1st row background color
                break;
        }

        return holder.root;
    }

    /**
     * Pairs a row's root, taken from binding.root, with its binding for reuse.
     */
    public static final class NonCommViewHolder {
        public View root;
        public RelativeTextBinding binding;

        public NonCommViewHolder(RelativeTextBinding binding) {
            this.root = binding.root;
            this.binding = binding;
        }
    }
}
