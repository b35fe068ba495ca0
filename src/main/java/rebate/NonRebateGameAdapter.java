/*
 * Shows ListRowData items as striped two-text rows, one row per list element. getView inflates a
 * row only when no recycled view is given, checks its three required views, and stores a holder in
 * the view's tag so later calls reuse it. Every call then rebinds the texts and background for the
 * position.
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

import app.binding.RelativeTextPairBinding;

import views.ViewFinder;

import com.live.rhino.R;

import java.util.ArrayList;

public final class NonRebateGameAdapter extends BaseAdapter {
    /**
     * The caller's list is kept by reference, so getCount and getView read its current contents.
     */
    public ArrayList<ListRowData> items;
    /**
     * Holds only the binding of the row inflated most recently; each row's own binding is kept in
     * its holder.
     */
    public RelativeTextPairBinding binding;

    public NonRebateGameAdapter(Context c, ArrayList<ListRowData> listRowData) {
        this.items = listRowData;
        LayoutInflater inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // Ids are positions, so they change when items are inserted or removed.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        NonRebateGameHolder holder;
        if (convertView == null) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.non_rebate_game_list_adapter, parent, false);
            // missingId tracks the lookup in progress. contentText2 is assigned only after the two
            // earlier views were found, so one null check on it covers all three failures.
            int missingId = R.id.contentLayout;
            LinearLayout contentLayout = (LinearLayout) ViewFinder.find(itemView, R.id.contentLayout);
            TextView contentText1 = null;
            TextView contentText2 = null;
            if (contentLayout != null) {
                missingId = R.id.contentText1;
                contentText1 = (TextView) ViewFinder.find(itemView, R.id.contentText1);
                if (contentText1 != null) {
                    missingId = R.id.contentText2;
                    contentText2 = (TextView) ViewFinder.find(itemView, R.id.contentText2);
                }
            }
            if (contentText2 == null) {
                String resourceName = itemView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            binding = new RelativeTextPairBinding((RelativeLayout) itemView, contentLayout, contentText1, contentText2);
            holder = new NonRebateGameHolder(binding);
            convertView = holder.root;
            convertView.setTag(holder);
        } else {
            holder = (NonRebateGameHolder) convertView.getTag();
        }
        // Set data to the holder
        holder.binding.primaryText.setText(items.get(position).title);
        holder.binding.secondaryText.setText(items.get(position).subtitle);

        // Texts and background are set on every call because a recycled view still shows its
        // previous row. Odd positions get blue_5 and even ones transparent: position 3 gives 1 and
        // blue_5, position 4 gives 0 and transparent. Setting both cases stops a reused row from
        // keeping the other stripe.
        final int num = position % 2;
        if (num == 1) {
            holder.binding.container.setBackgroundResource(R.color.blue_5);
        } else if (num == 0) {
            holder.binding.container.setBackgroundColor(Color.TRANSPARENT);
        }

        return convertView;
    }

    public static final class NonRebateGameHolder {
        public View root;
        public RelativeTextPairBinding binding;

        public NonRebateGameHolder(RelativeTextPairBinding binding) {
            root = binding.root;
            this.binding = binding;
        }
    }
}
