/*
 * Supplies the rows of a list view from a list of bet slips, with each row showing seven text
 * fields of one BetSlip. getView inflates a row layout only when the list has no recycled row to
 * offer, checks that every required child view exists, and bundles them into a binding held by a
 * ViewHolder that is tagged on the row. Recycled rows reuse that holder and skip the lookups. Odd
 * positions get a colored background and even positions a transparent one, which gives alternating
 * stripes. The list field is public, so the owner can replace or extend it and then call
 * notifyDataSetChanged.
 */
package app.account;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b4.ViewFinder;

import com.live.rhino.R;

import app.binding.BetSlipItemBinding;

import java.util.ArrayList;

public final class BetSlipAdapter extends BaseAdapter {
    /**
     * The constructor keeps this reference without copying it, so items the owner appends to the
     * same list appear after notifyDataSetChanged.
     */
    public ArrayList<BetSlip> betSlips;
    /**
     * Holds the binding of the most recently inflated row only, because each new inflation
     * overwrites it, so per-row views must be read from the holder.
     */
    public BetSlipItemBinding itemBinding;

    /**
     * Rows are inflated with the parent container's context in getView, not with the context
     * passed here.
     */
    public BetSlipAdapter(Context context, ArrayList<BetSlip> betSlips) {
        this.betSlips = betSlips;

    }

    @Override
    public final int getCount() {
        return betSlips.size();
    }

    @Override
    public final Object getItem(int pos) {
        return betSlips.get(pos);
    }

    @Override
    public final long getItemId(int pos) {
        // IDs are simply positions, so an ID does not follow an item if items are inserted before
        // it.
        return pos;
    }

    @Override
    public final View getView(int position, View view, ViewGroup container) {
        // The holder stays null if any child lookup fails, and that is how the missing-view check
        // below detects a failure.
        ViewHolder holder = null;

        // A null view means there is no recycled row, so a new one is inflated; otherwise the
        // holder tagged on the recycled row is reused.
        if (view == null) {
            // attachToRoot is false because the list adds the row itself, while passing the
            // container still applies its layout parameters.
            View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.betting_record_list_adapter, container, false);

            // Each required child view is looked up in turn; the first missing one is reported below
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
                                missingId = R.id.contentText5;
                                TextView contentText5 = (TextView) ViewFinder.findChildViewById(itemView, R.id.contentText5);
                                if (contentText5 != null) {
                                    missingId = R.id.contentText6;
                                    TextView contentText6 = (TextView) ViewFinder.findChildViewById(itemView, R.id.contentText6);
                                    if (contentText6 != null) {
                                        missingId = R.id.contentText7;
                                        TextView contentText7 = (TextView) ViewFinder.findChildViewById(itemView, R.id.contentText7);
                                        if (contentText7 != null) {
                                            itemBinding = new BetSlipItemBinding((RelativeLayout) itemView, contentLayout, contentText1,
                                                    contentText2, contentText3, contentText4, contentText5, contentText6, contentText7);

                                            holder = new ViewHolder(itemBinding);

                                            // Tagging the holder on the root is what lets later
                                            // calls with this recycled row skip every lookup.
                                            holder.root.setTag(holder);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            if (holder == null) {
                // Example: if contentText3 is absent, missingId was last set to R.id.contentText3,
                // so that view's resource name appears in the exception message.
                String resourceName = itemView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }

        } else holder = (ViewHolder) view.getTag();

        // For TextView 1
        holder.binding.contentText1.setText(betSlips.get(position).text1);

        // For TextView 2
        holder.binding.contentText2.setText(betSlips.get(position).text2);

        // For TextView 3
        holder.binding.contentText3.setText(betSlips.get(position).text3);

        // For TextView 4
        holder.binding.contentText4.setText(betSlips.get(position).text4);

        // For TextView 5
        holder.binding.contentText5.setText(betSlips.get(position).text5);

        // For TextView 6
        holder.binding.contentText6.setText(betSlips.get(position).text6);

        // For TextView 7
        holder.binding.contentText7.setText(betSlips.get(position).text7);

        // Both branches are needed because rows are recycled: a row striped at position 3 may come
        // back at position 4 and must be cleared. Example: position 5 gives 5 % 2 == 1, so it gets
        // blue_5, and position 4 gives 0, so it gets transparent.
        if (position % 2 == 1) {
            holder.binding.contentLayout.setBackgroundResource(R.color.blue_5);

        } else if (position % 2 == 0) {
            holder.binding.contentLayout.setBackgroundColor(Color.TRANSPARENT);
        }

        // The same root is returned for a new or recycled row, now filled with this position's
        // texts.
        return holder.root;
    }

    /**
     * Caches a row's root and binding so the child lookups happen only once per inflated row.
     */
    public static final class ViewHolder {
        public View root;
        public BetSlipItemBinding binding;

        public ViewHolder(BetSlipItemBinding binding) {
            root = binding.root;

            this.binding = binding;
        }
    }
}
