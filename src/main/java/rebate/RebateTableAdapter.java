/*
 * Supplies the rows of the rebate table list, each showing the valid stake and rate of one
 * RebateTier with alternating backgrounds. A row view is inflated and checked once, then found
 * again through a ViewHolder kept in its tag, so reuse only rebinds the text and background. The
 * list passed in is kept as given and read by position.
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


import app.binding.HeaderRowBinding;

import views.ViewFinder;

import com.live.rhino.R;

import java.util.ArrayList;

public final class RebateTableAdapter extends BaseAdapter {
    /**
     * getView, getItem and getCount all index into this list.
     */
    public ArrayList<RebateTier> rows;
    /**
     * Holds whichever row binding was inflated most recently; each row's own binding is in its
     * ViewHolder.
     */
    public HeaderRowBinding binding;

    /**
     * Stored with setTag on each row view so a recycled view skips inflation and lookups.
     */
    static final class ViewHolder {
        View root;
        HeaderRowBinding binding;

        ViewHolder(HeaderRowBinding binding) {
            this.root = binding.rootLayout;
            this.binding = binding;
        }
    }

  
    public RebateTableAdapter(Context context, ArrayList<RebateTier> rebates) {
        rows = rebates;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

  

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rebate_table_list_adapter, parent, false);
            HeaderRowBinding inflated = null;
            // Id of the first required view that is missing from the layout
            int missingId = R.id.contentLayout;
            // Each step sets missingId before its lookup, so if contentText1 is absent the error
            // names R.id.contentText1 and inflated stays null.
            LinearLayout contentLayout = (LinearLayout) ViewFinder.findView(view, R.id.contentLayout);
            if (contentLayout != null) {
                missingId = R.id.contentText1;
                TextView contentText1 = (TextView) ViewFinder.findView(view, R.id.contentText1);
                if (contentText1 != null) {
                    missingId = R.id.contentText2;
                    TextView contentText2 = (TextView) ViewFinder.findView(view, R.id.contentText2);
                    if (contentText2 != null) {
                        // The root view is cast to RelativeLayout, so the row layout's root must
                        // be of that type.
                        inflated = new HeaderRowBinding((RelativeLayout) view, contentLayout, contentText1, contentText2);
                    }
                }
            }
            // Fails at once with the resource name of the first missing view.
            if (inflated == null) {
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            binding = inflated;
            viewHolder = new ViewHolder(binding);
            convertView = binding.rootLayout;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Text is set on every call because a recycled view still shows the previous row's values.
        viewHolder.binding.primaryText.setText(rows.get(position).validStake);
        viewHolder.binding.secondaryText.setText(rows.get(position).rate);

        // Position 1 gives remainder 1 and blue_5, position 2 gives 0 and transparent; both
        // branches are needed because a recycled view keeps its last background.
        int remainder = ((position) % 2);

        if (remainder == 1) {
            viewHolder.binding.actionRow.setBackgroundResource(R.color.blue_5);
        } else if (remainder == 0) {
            viewHolder.binding.actionRow.setBackgroundColor(Color.TRANSPARENT);
        }

        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the row's place rather than the item.
        return position;
    }

    public int getCount() {
        return rows.size();
    }
}
