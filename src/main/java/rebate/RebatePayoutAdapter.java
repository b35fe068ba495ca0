/*
 * Supplies the rows of the rebate payout list: each row shows the date, valid stake, rate and
 * rebate amount of one RebatePayout, is striped by position, and has a details button wired to
 * RebateDetailsListener. A row view is inflated and checked once, then found again through a
 * ViewHolder kept in the view's tag, so on reuse getView only rebinds text, background and
 * listener. The list passed to the constructor is kept as given and read by position, so later
 * changes to it by the caller show up here.
 */
package rebate;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import app.binding.RebatePayoutItemBinding;

import views.ViewFinder;

import com.live.rhino.R;

import java.util.ArrayList;

final class RebatePayoutAdapter extends BaseAdapter {

    /**
     * Also read by RebateDetailsListener to build the details dialog.
     */
    public Context context;

    /**
     * getView, getItem, getCount and RebateDetailsListener all index into this list.
     */
    public ArrayList<RebatePayout> items;

    /**
     * Holds whichever row binding was inflated most recently; each row's own binding lives in its
     * ViewHolder.
     */
    public RebatePayoutItemBinding binding;

    /**
     * Stored with setTag on each row view so a recycled view skips inflation and the view lookups.
     */
    static final class ViewHolder {
        View root;

        RebatePayoutItemBinding binding;

        ViewHolder(RebatePayoutItemBinding binding) {
            this.root = binding.root;
            this.binding = binding;
        }
    }

  

    RebatePayoutAdapter(Context context, ArrayList<RebatePayout> items) {
        this.context = context;
        this.items = items;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

  
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // attachToRoot is false because the ListView adds the returned row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rebate_payout_list_adapter, parent, false);
            RebatePayoutItemBinding inflated = null;
            // Id of the first required view that is missing from the layout
            int missingId = R.id.contentLayout;
            // Each step sets missingId before its lookup, so when the chain stops missingId names
            // the view not found; e.g. if contentText2 is absent, missingId ends as
            // R.id.contentText2 and inflated stays null.
            LinearLayout contentLayout = (LinearLayout) ViewFinder.findView(view, R.id.contentLayout);
            if (contentLayout != null) {
                missingId = R.id.contentText1;
                TextView contentText1 = (TextView) ViewFinder.findView(view, R.id.contentText1);
                if (contentText1 != null) {
                    missingId = R.id.contentText2;
                    TextView contentText2 = (TextView) ViewFinder.findView(view, R.id.contentText2);
                    if (contentText2 != null) {
                        missingId = R.id.contentText3;
                        TextView contentText3 = (TextView) ViewFinder.findView(view, R.id.contentText3);
                        if (contentText3 != null) {
                            missingId = R.id.contentText4;
                            TextView contentText4 = (TextView) ViewFinder.findView(view, R.id.contentText4);
                            if (contentText4 != null) {
                                missingId = R.id.rebateDetailsBtn;
                                ImageView rebateDetailsBtn = (ImageView) ViewFinder.findView(view, R.id.rebateDetailsBtn);
                                if (rebateDetailsBtn != null) {
                                    // The root view is cast to RelativeLayout, so the row layout's
                                    // root must be of that type.
                                    inflated = new RebatePayoutItemBinding((RelativeLayout) view, contentLayout, contentText1,
                                            contentText2, contentText3, contentText4, rebateDetailsBtn);
                                }
                            }
                        }
                    }
                }
            }
            // Fails at once with the resource name of the first missing view rather than later on
            // a null field.
            if (inflated == null) {
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            binding = inflated;
            viewHolder = new ViewHolder(binding);
            convertView = binding.root;
            // The tag lets later calls with this recycled view go straight to rebinding.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Text is set on every call because a recycled view still shows the previous row's values.
        viewHolder.binding.contentText1.setText(items.get(position).date);
        viewHolder.binding.contentText2.setText(items.get(position).validStake);
        viewHolder.binding.contentText3.setText(items.get(position).rate);
        viewHolder.binding.contentText4.setText(items.get(position).rebateAmount);

        // Stripes alternate rows: position 3 gives remainder 1 and the blue_5 background, position
        // 4 gives 0 and a transparent one. Both branches are needed because a recycled view keeps
        // the background it last had.
        int remainder = ((position) % 2);

        if (remainder == 1) {
            viewHolder.binding.contentLayout.setBackgroundResource(R.color.blue_5);
        } else if (remainder == 0) {
            viewHolder.binding.contentLayout.setBackgroundColor(Color.TRANSPARENT);
        }

        // A fresh listener is set on each bind so the button opens details for the current
        // position, not the one the recycled view first showed.
        viewHolder.binding.rebateDetailsBtn.setOnClickListener(new RebateDetailsListener(this, position));

        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the row's place in the list rather than the
        // item.
        return position;
    }

    public int getCount() {
        return items.size();
    }

}
