/*
 * Shows commission transaction rows in a list, one row per CommissionTxnItem, and reuses row views
 * through a holder stored as each row's tag. For a fresh row, getView inflates the layout, looks
 * up its five required children and wraps them in a binding, throwing if any of them is absent. A
 * recycled row gets its holder back from the tag. Each call then writes the item's date, code,
 * type and amount into the row and shades odd rows. getCount, getItem and getItemId all answer
 * from the list given at construction.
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

import app.binding.SwitchableFooterBinding;

import app.util.ViewFinder;

public final class CommissionTxnAdapter extends BaseAdapter {
    /**
     * The list is held by reference, so getCount and getView always read its current contents.
     */
    public ArrayList<CommissionTxnItem> items;

    /**
     * Binding of the row inflated most recently; each fresh inflation replaces it. Rows are filled
     * through the binding in their own holder, not through this field.
     */
    public SwitchableFooterBinding binding;

    /**
     * Kept as the row view's tag, so a recycled row skips inflation and the child lookups.
     */
    public static final class CommissionTxnViewHolder {
        public View rootView;

        public SwitchableFooterBinding binding;

        public CommissionTxnViewHolder(SwitchableFooterBinding binding) {
            this.rootView = binding.getRoot();
            this.binding = binding;
        }
    }

    public CommissionTxnAdapter(Context context, ArrayList<CommissionTxnItem> data) {
        this.items = data;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommissionTxnViewHolder commissionViewHolder;

        if (convertView == null) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.commission_txn_list_adapter, parent, false);
            SwitchableFooterBinding itemBinding = null;
            // missingId always names the view currently being looked up, so the exception names
            // the first absent one. For example, if contentLayout and contentText1 are found but
            // contentText2 is not, the message names contentText2.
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
                                itemBinding = new SwitchableFooterBinding((RelativeLayout) itemView, contentLayout, contentText1, contentText2, contentText3, contentText4, 0);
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
            commissionViewHolder = new CommissionTxnViewHolder(binding);
            commissionViewHolder.rootView = binding.getRoot();
            // The convertView branch below relies on this tag to find the holder, so every
            // inflated row must carry it.
            commissionViewHolder.rootView.setTag(commissionViewHolder);
        }
        else {
            commissionViewHolder = (CommissionTxnViewHolder) convertView.getTag();
        }

        commissionViewHolder.binding.firstText.setText(items.get(position).trxDate);
        commissionViewHolder.binding.secondText.setText(items.get(position).code);
        commissionViewHolder.binding.thirdText.setText(items.get(position).type);
        commissionViewHolder.binding.fourthText.setText(items.get(position).amount);

        // Both branches set the background because rows are recycled. Position 3 (3 % 2 = 1) gets
        // blue_5 and position 4 gets transparent, so a view moved from an odd row to an even one
        // does not keep the shade.
        if (position % 2 == 1) {
            commissionViewHolder.binding.bodyRow.setBackgroundResource(R.color.blue_5);
        }
        else if (position % 2 == 0) {
            commissionViewHolder.binding.bodyRow.setBackgroundColor(Color.TRANSPARENT);
        }

        return commissionViewHolder.rootView;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it follows the row's place in the list rather than the
        // item.
        return position;
    }
}
