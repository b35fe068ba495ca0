/*
 * Shows one announcement in full. createView inflates the layout and builds the binding from four
 * required child views, throwing an exception that names the first missing one. onViewCreated then
 * fills in the title, time, image and description from the JSON object given at construction.
 * AnnouncementClickListener creates it and places it in the list fragment's frame.
 */
package app.announcement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.view.ViewFinder;

import com.live.rhino.R;
import com.ixvevel.app.BaseFragment;
import com.ixvevel.app.ErrorReporter;

import app.binding.ImageTripleTextBinding;

import org.json.JSONObject;

public final class AnnouncementDetailFragment extends BaseFragment {
    public ImageTripleTextBinding binding;
    /**
     * Set at construction and read only in onViewCreated; a missing key shows as empty text.
     */
    public JSONObject announcement;

    public AnnouncementDetailFragment(JSONObject jSONObject) {
        this.announcement = jSONObject;
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.fragment_announcement, viewGroup, false);
        // This follows the same scheme as the list row: missingId is moved ahead before each
        // lookup, so the thrown message names the view that was not found.
        int missingId = R.id.announcementIV;
        ImageView imageView = (ImageView) ViewFinder.findView(inflate, R.id.announcementIV);
        if (imageView != null) {
            missingId = R.id.dateTimeTV;
            TextView textView = (TextView) ViewFinder.findView(inflate, R.id.dateTimeTV);
            if (textView != null) {
                missingId = R.id.descTV;
                TextView textView2 = (TextView) ViewFinder.findView(inflate, R.id.descTV);
                if (textView2 != null) {
                    missingId = R.id.titleTV;
                    TextView textView3 = (TextView) ViewFinder.findView(inflate, R.id.titleTV);
                    if (textView3 != null) {
                        // The root must be a RelativeLayout or this cast throws.
                        this.binding = new ImageTripleTextBinding((RelativeLayout) inflate, imageView, textView, textView2, textView3);
                        return inflate;
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // This relies on createView having set the binding first. The generic names map as
        // follows: thirdText gets the title, firstText the update time and secondText the
        // description.
        this.binding.thirdText.setText(this.announcement.optString("title", ""));
        this.binding.firstText.setText(this.announcement.optString("updated_at", ""));
        String optString = this.announcement.optString("img", "");
        // A missing or empty "img" hides the image entirely; otherwise the image is
        // shown and loaded.
        if (optString.isEmpty()) {
            this.binding.iconView.setVisibility(View.GONE);
        } else {
            this.binding.iconView.setVisibility(View.VISIBLE);
            ErrorReporter.getInstance().loadImage(optString, this.binding.iconView, getContext());
        }
        this.binding.secondText.setText(this.announcement.optString("description", ""));
    }
}
