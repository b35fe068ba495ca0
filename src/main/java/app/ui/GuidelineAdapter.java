/*
 * Supplies numbered guideline rows to a list view from a list of GuidelineItem objects. getView
 * inflates and binds a row through QuadTextBinding only when no recycled view is given. It stores
 * a ViewHolder as the row's tag, so recycled rows skip the view lookups. Each row shows a
 * two-digit position number, the item's title and its content. The items list is a public field,
 * which callers replace before calling notifyDataSetChanged.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.rhino.R;

import app.binding.QuadTextBinding;
import app.views.ViewFinder;

import java.util.ArrayList;

public final class GuidelineAdapter extends BaseAdapter {
    public ArrayList<GuidelineItem> items;

    public QuadTextBinding binding;

    /**
     * The context is used only to fetch an inflater, which is not kept; rows are inflated from the
     * parent's context in getView.
     */
    public GuidelineAdapter(Context context, ArrayList<GuidelineItem> items) {
        this.items = items;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // Row ids are simply positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guideline_list_adapter, parent,
                    false);
            // Views are looked up in order; the first missing one is reported.
            int missingId = R.id.contentTV;
            TextView contentView = (TextView) ViewFinder.findChildView(itemView, R.id.contentTV);
            TextView numberView = null;
            TextView titleView = null;
            if (contentView != null) {
                missingId = R.id.numberingTV;
                numberView = (TextView) ViewFinder.findChildView(itemView, R.id.numberingTV);
                if (numberView != null) {
                    missingId = R.id.titleLayout;
                    // titleLayout is only checked for presence; it is not stored in the binding.
                    if ((LinearLayout) ViewFinder.findChildView(itemView, R.id.titleLayout) != null) {
                        missingId = R.id.titleTV;
                        titleView = (TextView) ViewFinder.findChildView(itemView, R.id.titleTV);
                    }
                }
            }
            // titleView is non-null only when all four lookups succeed, so this one check covers
            // every view. missingId then names the first view that is absent; for example, a
            // missing numberingTV reports that ID.
            if (titleView == null) {
                String resourceName = itemView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            LinearLayout rootLayout = (LinearLayout) itemView;
            // The adapter's binding field is overwritten for each newly inflated row, so it refers
            // only to the most recent one.
            binding = new QuadTextBinding(rootLayout, contentView, numberView, titleView);
            holder = new ViewHolder(binding);
            holder.rootView = rootLayout;
            holder.rootView.setTag(holder);
        } else {
            // Recycled rows reuse the holder stored in their tag by the inflate branch above.
            holder = (ViewHolder) convertView.getTag();
        }

        // Numbers below ten get a leading zero.
        if (position + 1 < 10) {
            // Position 0 shows "01" and position 8 shows "09", while position 9 shows "10" without
            // padding.
            String number = "0" + (position + 1);
            holder.binding.secondText.setText(number);
        } else {
            String number = "" + (position + 1);
            holder.binding.secondText.setText(number);
        }
        holder.binding.thirdText.setText(items.get(position).title);
        holder.binding.firstText.setText(items.get(position).content);

        return holder.rootView;
    }

    public static final class ViewHolder {
        public View rootView;
        public QuadTextBinding binding;

        public ViewHolder(QuadTextBinding binding) {
            this.rootView = binding.rowLayout;
            this.binding = binding;
        }
    }
}
