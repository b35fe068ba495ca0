/*
 * Shows commission turnover rows in a list, one row per TurnoverItem, and reuses row views through
 * a holder kept in each row's tag. For a fresh row, getView inflates the layout, finds its five
 * required children and builds a binding, throwing if any of them is missing. A recycled row reads
 * its holder back from the tag. Every call then writes the item's code, username, valid stake and
 * commission into the row and shades odd rows. The count, item and id queries read the list passed
 * to the constructor.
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

import java.util.ArrayList;

import app.binding.SwitchableLayoutBinding;

import app.util.ViewFinder;

public final class TurnoverAdapter extends BaseAdapter {
    /**
     * Held by reference, so getCount and getView read whatever the list holds when they run.
     */
    public ArrayList<TurnoverItem> turnoverItems;

    /**
     * Binding of the last row inflated; each new inflation replaces it. Rows are filled through
     * their own holder's binding.
     */
    public SwitchableLayoutBinding binding;

    /**
     * Stored as the row view's tag, so a reused row needs no inflation or child lookup.
     */
    public static final class TurnoverViewHolder {
        public View rootView;

        public SwitchableLayoutBinding binding;

        public TurnoverViewHolder(SwitchableLayoutBinding binding) {
            this.rootView = binding.getRoot();
            this.binding = binding;
        }
    }

    public TurnoverAdapter(Context context, ArrayList<TurnoverItem> data) {
        this.turnoverItems = data;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TurnoverViewHolder turnoverViewHolder;

        if (convertView == null) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.turnover_list_adapter, parent, false);
            SwitchableLayoutBinding itemBinding = null;
            // missingId tracks the lookup in progress, so the exception names the first child that
            // is absent. For example, if contentText3 is missing, the three views before it were
            // found and the message names contentText3.
            int missingId = R.id.contentLayout;
            LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildViewById(itemView, R.id.contentLayout);
            if (contentLayout != null) {
                missingId = R.id.contentText1;
                TextView contentText1 = (TextView) ViewFinder.findChildViewById(itemView, R.id.contentText1);
                if (contentText1 != null) {
                    missingId = R.id.contentText2;
                    TextView contentText2 = (TextView) ViewFinder.findChildViewById(itemView, R.id.contentText2);
                    if (contentText2 != null) {
                        missingId = R.id.contentText3;
                        TextView contentText3 = (TextView) ViewFinder.findChildViewById(itemView, R.id.contentText3);
                        if (contentText3 != null) {
                            missingId = R.id.contentText4;
                            TextView contentText4 = (TextView) ViewFinder.findChildViewById(itemView, R.id.contentText4);
                            if (contentText4 != null) {
                                itemBinding = new SwitchableLayoutBinding((RelativeLayout) itemView, contentLayout, contentText1, contentText2, contentText3, contentText4, 1);
                            }
                        }
                    }
                }
            }

            if (itemBinding == null) {
                String resourceName = itemView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

            binding = itemBinding;
            turnoverViewHolder = new TurnoverViewHolder(binding);
            turnoverViewHolder.rootView = binding.getRoot();
            // The tag set here is what the convertView branch casts back to a holder.
            turnoverViewHolder.rootView.setTag(turnoverViewHolder);
        }
        else {
            turnoverViewHolder = (TurnoverViewHolder) convertView.getTag();
        }

        turnoverViewHolder.binding.firstText.setText(turnoverItems.get(position).code);
        turnoverViewHolder.binding.secondText.setText(turnoverItems.get(position).username);
        turnoverViewHolder.binding.thirdText.setText(turnoverItems.get(position).validStake);
        turnoverViewHolder.binding.fourthText.setText(turnoverItems.get(position).commission);

        // Rows are reused, so both cases set a background. Position 5 (5 % 2 = 1) gets blue_5 and
        // position 6 goes transparent, so no shade is carried over to the wrong row.
        if (position % 2 == 1) {
            turnoverViewHolder.binding.bodyRow.setBackgroundResource(R.color.blue_5);
        }
        else if (position % 2 == 0) {
            turnoverViewHolder.binding.bodyRow.setBackgroundColor(Color.TRANSPARENT);
        }

        return turnoverViewHolder.rootView;
    }

    @Override
    public int getCount() {
        return this.turnoverItems.size();
    }

    @Override
    public Object getItem(int position) {
        return this.turnoverItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is returned as the id, so ids follow the row's place rather than the item.
        return position;
    }
}
