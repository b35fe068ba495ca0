/*
 * Feeds rows of payout data, with a date, valid stake, rate and commission each, to an Android
 * list view. A new row is inflated only when no recycled view is offered; its four text views are
 * looked up and wrapped in a binding and holder, and the holder is stored in the row's tag. When a
 * row is recycled, the holder is read back from that tag. Each call then fills the texts from the
 * item at that position and alternates the row background by position parity.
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

import app.binding.SwitchableLayoutBinding;

import views.ViewFinder;

import com.live.rhino.R;

import java.util.ArrayList;

public final class PayoutListAdapter extends BaseAdapter {
    /**
     * The list is used as given, not copied, so changes made to it elsewhere show up on the next
     * redraw.
     */
    public ArrayList<PayoutItem> items;
    /**
     * Overwritten whenever a new row is inflated, so it only ever refers to the most recently
     * created row.
     */
    public SwitchableLayoutBinding binding;

    public static final class ViewHolder {
        public View root;
        public SwitchableLayoutBinding binding;

        public ViewHolder(SwitchableLayoutBinding binding) {
            this.root = binding.getRoot();
            this.binding = binding;
        }
    }

    public PayoutListAdapter(Context context, ArrayList<PayoutItem> payouts) {
        items = payouts;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Row count follows the list size directly; an empty list gives zero rows.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the row positions, so they change whenever the list is reordered.
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The labelled block lets the fully bound path jump straight to filling the row, while any
        // failed lookup falls through to the throw.
        bindRow:
        {
            if (convertView == null) {
                View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.affiliate_payout_list_adapter, parent, false);
                // Tracks which child view is being looked up, so a missing one can be reported by name
                int missingId = R.id.contentLayout;
                LinearLayout bodyRow = (LinearLayout) ViewFinder.findChild(rowView, R.id.contentLayout);
                if (bodyRow != null) {
                    missingId = R.id.contentText1;
                    TextView firstText = (TextView) ViewFinder.findChild(rowView, R.id.contentText1);
                    if (firstText != null) {
                        missingId = R.id.contentText2;
                        TextView secondText = (TextView) ViewFinder.findChild(rowView, R.id.contentText2);
                        if (secondText != null) {
                            missingId = R.id.contentText3;
                            TextView thirdText = (TextView) ViewFinder.findChild(rowView, R.id.contentText3);
                            if (thirdText != null) {
                                missingId = R.id.contentText4;
                                TextView fourthText = (TextView) ViewFinder.findChild(rowView, R.id.contentText4);
                                if (fourthText != null) {
                                    binding = new SwitchableLayoutBinding((RelativeLayout) rowView, bodyRow,
                                            firstText, secondText, thirdText, fourthText, 0);
                                    holder = new ViewHolder(binding);
                                    holder.root = binding.getRoot();
                                    holder.root.setTag(holder);
                                    break bindRow;
                                }
                            }
                        }
                    }
                }
                String resourceName = rowView.getResources().getResourceName(missingId);
                // A missing child view is reported by its full resource name instead of failing
                // later with a bare null.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Recycled rows always carry the holder set in their tag when they were first
            // inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.binding.firstText.setText(items.get(position).date);
        holder.binding.secondText.setText(items.get(position).validStake);
        holder.binding.thirdText.setText(items.get(position).rate);
        holder.binding.fourthText.setText(items.get(position).commission);

        // Odd positions get the blue_5 color and even ones are cleared to transparent, e.g.
        // position 3 is blue and position 4 is plain. The reset is needed because a recycled row
        // keeps the background of the position it showed before.
        if ((position % 2) == 1) {
            holder.binding.bodyRow.setBackgroundResource(R.color.blue_5);
        } else if ((position % 2) == 0) {
            holder.binding.bodyRow.setBackgroundColor(Color.TRANSPARENT);
        }
        return holder.root;
    }
}
