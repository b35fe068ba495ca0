/*
 * Displays a list of membership tiers, read from a JSON array, in a RecyclerView. Each row is
 * inflated from one layout that holds two alternative panels, "current" and "default".
 * onCreateViewHolder checks that every required child view exists and packs them into a binding.
 * onBindViewHolder reads the tier object at the row's position, shows one panel pair and hides the
 * other, then fills the shown panel with the tier image, a nested detail list and an info-icon
 * click listener. The item count follows the length of the tiers array.
 */
package com.ixvevel.lg.PersonalInfo;

import com.ixvevel.app.ErrorReporter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;

import com.live.rhino.R;
import com.ixvevel.app.Customs.WListView;

import account.TierDetailAdapter;
import app.account.VipLevelHelpClickListener;
import app.account.VipLevelInfoClickListener;
import databinding.TierItemBinding;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TierAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public JSONArray tiers;
    /**
     * Replaced on every bind, so it holds only the detail adapter of the most recently bound row;
     * each nested list keeps its own adapter through setAdapter.
     */
    public TierDetailAdapter detailAdapter;
    public OnTierClickListener listener;

    public interface OnTierClickListener {
    }

    public TierAdapter(Context context, JSONArray tiers, OnTierClickListener listener) {
        this.tiers = tiers;
        this.context = context;

        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_level_adapter, parent, false);

        // Every required child view is looked up; the first missing one aborts with its resource name
        int id;
        // Each lookup stores its resource ID in id before the null check, so a break leaves id
        // naming the view that was missing; the code after the block is reached only through a
        // break.
        missingView:
        {
            id = R.id.currentContentLV;
            WListView currentContentList = (WListView) ViewFinder.findChildViewById(view, id);
            if (currentContentList == null) {
                break missingView;
            }
            id = R.id.currentContentLayout;
            LinearLayout currentContentLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (currentContentLayout == null) {
                break missingView;
            }
            id = R.id.currentIV;
            ImageView currentIcon = (ImageView) ViewFinder.findChildViewById(view, id);
            if (currentIcon == null) {
                break missingView;
            }
            id = R.id.currentInfoIV;
            ImageView currentInfoIcon = (ImageView) ViewFinder.findChildViewById(view, id);
            if (currentInfoIcon == null) {
                break missingView;
            }
            id = R.id.currentLayout;
            LinearLayout currentLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (currentLayout == null) {
                break missingView;
            }
            id = R.id.defaultContentLV;
            WListView defaultContentList = (WListView) ViewFinder.findChildViewById(view, id);
            if (defaultContentList == null) {
                break missingView;
            }
            id = R.id.defaultContentLayout;
            LinearLayout defaultContentLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (defaultContentLayout == null) {
                break missingView;
            }
            id = R.id.defaultIV;
            ImageView defaultIcon = (ImageView) ViewFinder.findChildViewById(view, id);
            if (defaultIcon == null) {
                break missingView;
            }
            id = R.id.defaultInfoIV;
            ImageView defaultInfoIcon = (ImageView) ViewFinder.findChildViewById(view, id);
            if (defaultInfoIcon == null) {
                break missingView;
            }
            id = R.id.defaultLayout;
            LinearLayout defaultLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (defaultLayout == null) {
                break missingView;
            }
            id = R.id.wholeLayout;
            // This view is only checked for presence; it is not passed to the binding.
            if ((RelativeLayout) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }

            // The inflated root is cast to FrameLayout, so the layout's root element must be a
            // FrameLayout or this throws ClassCastException.
            TierItemBinding binding = new TierItemBinding((FrameLayout) view, currentContentList,
                    currentContentLayout, currentIcon, currentInfoIcon, currentLayout, defaultContentList,
                    defaultContentLayout, defaultIcon, defaultInfoIcon, defaultLayout);
            return new TierViewHolder(binding);
        }
        // getResourceName returns the full "package:type/entry" form, so the message identifies
        // the exact missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final TierViewHolder tierViewHolder = (TierViewHolder) holder;

        try {

            //get object
            JSONObject tierObj = tiers.getJSONObject(position);
            // optJSONArray yields null when "detail" is absent or is not an array, and that null
            // is handed to the detail adapter as is.
            detailAdapter = new TierDetailAdapter(tierObj.optJSONArray("detail"));
            // optString returns an empty string rather than null when "img" is missing, so the
            // null checks below pass in that case too.
            String levelImage = tierObj.optString("img");
            // A missing or non-boolean flag counts as false, so such a tier is shown with the
            // default panel.
            boolean isCurrentLevel = tierObj.optBoolean("isCurrentLevel", false);

            // Both panel pairs are set on every bind because holders are recycled; a holder last
            // used for the current tier would otherwise keep its current panel visible under a
            // default tier.
            if (isCurrentLevel) {
                tierViewHolder.binding.currentLayout.setVisibility(View.VISIBLE);
                tierViewHolder.binding.currentContentLayout.setVisibility(View.VISIBLE);
                tierViewHolder.binding.defaultLayout.setVisibility(View.GONE);
                tierViewHolder.binding.defaultContentLayout.setVisibility(View.GONE);

                if (levelImage != null) {
                    ErrorReporter.getInstance().loadImage(levelImage, tierViewHolder.binding.currentIcon, context);
                }
                tierViewHolder.binding.currentContentList.setAdapter(detailAdapter);

                // The current panel's icon gets the info listener, while the default panel's icon
                // gets the help listener; both receive this adapter, the tier object and the
                // position.
                tierViewHolder.binding.currentInfoIcon.setOnClickListener(new VipLevelInfoClickListener(this, tierObj, position));
            } else {
                tierViewHolder.binding.currentLayout.setVisibility(View.GONE);
                tierViewHolder.binding.currentContentLayout.setVisibility(View.GONE);
                tierViewHolder.binding.defaultLayout.setVisibility(View.VISIBLE);
                tierViewHolder.binding.defaultContentLayout.setVisibility(View.VISIBLE);

                if (levelImage != null) {
                    ErrorReporter.getInstance().loadImage(levelImage, tierViewHolder.binding.defaultIcon, context);
                }
                tierViewHolder.binding.defaultContentList.setAdapter(detailAdapter);

                tierViewHolder.binding.defaultInfoIcon.setOnClickListener(new VipLevelHelpClickListener(this, tierObj, position));
            }


        } catch (Exception e) {
            // A JSON failure, such as the element at this position not being an object, is only
            // logged, and the row keeps whatever its recycled views last showed.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Reads tiers directly, so the array passed to the constructor must not be null.
        return tiers.length();
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    public final class TierViewHolder extends RecyclerView.ViewHolder {
        public TierItemBinding binding;

        public TierViewHolder(TierItemBinding binding) {
            // The binding's root becomes the holder's itemView, which is the view the RecyclerView
            // attaches.
            super(binding.root);
            this.binding = binding;

        }
    }

}
