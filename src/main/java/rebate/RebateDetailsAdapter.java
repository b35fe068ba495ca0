/*
 * Reads rows from the caller's RebateDetailItem list, which is kept by reference, so getCount and
 * getView follow its current contents. getView inflates and checks rebate_details_list_adapter
 * only when no recycled view is passed. It then writes firstColumn, secondColumn and thirdColumn
 * into text1, text2 and text3.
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

import app.binding.RebateDetailsRowBinding;

import views.ViewFinder;

import com.live.rhino.R;

import java.util.ArrayList;

/**
 * Lists three-column RebateDetailItem rows with alternating backgrounds, reusing row views through
 * a holder stored in the view tag.
 */
public final class RebateDetailsAdapter extends BaseAdapter {
    public ArrayList<RebateDetailItem> items;
    /**
     * Replaced on every inflation, so it refers only to the newest row; getView reads each row's
     * binding through its holder.
     */
    public RebateDetailsRowBinding binding;

    public RebateDetailsAdapter(Context c, ArrayList<RebateDetailItem> detailItems) {
        items = detailItems;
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
        // Position doubles as the id, so ids shift when the list changes.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RebateDetailsHolder holder;
        if (convertView == null) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rebate_details_list_adapter, parent, false);
            // missingId names the view being looked up. The text views are fetched strictly in
            // order, so contentText3 stays null whenever any of the four lookups failed, and the
            // exception names the first missing one. Example: a layout without contentText2 leaves
            // missingId at contentText2.
            int missingId = R.id.contentLayout;
            LinearLayout contentLayout = (LinearLayout) ViewFinder.find(itemView, R.id.contentLayout);
            TextView contentText1 = null;
            TextView contentText2 = null;
            TextView contentText3 = null;
            if (contentLayout != null) {
                missingId = R.id.contentText1;
                contentText1 = (TextView) ViewFinder.find(itemView, R.id.contentText1);
                if (contentText1 != null) {
                    missingId = R.id.contentText2;
                    contentText2 = (TextView) ViewFinder.find(itemView, R.id.contentText2);
                    if (contentText2 != null) {
                        missingId = R.id.contentText3;
                        contentText3 = (TextView) ViewFinder.find(itemView, R.id.contentText3);
                    }
                }
            }
            if (contentText3 == null) {
                String resourceName = itemView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // The row root must be a RelativeLayout for this cast to succeed.
            binding = new RebateDetailsRowBinding((RelativeLayout) itemView, contentLayout, contentText1, contentText2, contentText3);
            holder = new RebateDetailsHolder(binding);
            convertView = holder.root;
            // The tag is how the else branch finds this holder when the list passes the view back
            // for reuse.
            convertView.setTag(holder);
        } else {
            holder = (RebateDetailsHolder) convertView.getTag();
        }
        // Set data to the holder
        holder.binding.text1.setText(items.get(position).firstColumn);
        holder.binding.text2.setText(items.get(position).secondColumn);
        holder.binding.text3.setText(items.get(position).thirdColumn);

        // Every call rewrites the texts and the background because a recycled view keeps the
        // previous row's state. Position 5 gives 1 and blue_5; position 6 gives 0 and transparent.
        final int num = position % 2;
        if (num == 1) {
            holder.binding.container.setBackgroundResource(R.color.blue_5);
        } else if (num == 0) {
            holder.binding.container.setBackgroundColor(Color.TRANSPARENT);
        }

        return convertView;
    }

    public static final class RebateDetailsHolder {
        public View root;
        public RebateDetailsRowBinding binding;

        public RebateDetailsHolder(RebateDetailsRowBinding binding) {
            root = binding.root;
            this.binding = binding;
        }
    }
}
