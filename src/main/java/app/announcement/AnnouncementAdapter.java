/*
 * Feeds a RecyclerView from a JSON array of announcements: each row shows the update time, the
 * title and an optional image. Tapping a row hands that row's JSON object to
 * AnnouncementClickListener, which casts the host to AnnouncementFragment and opens the detail
 * view. The array can be swapped from outside, followed by notifyDataSetChanged.
 */
package app.announcement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.view.ViewFinder;

import com.live.rhino.R;
import com.ixvevel.app.ErrorReporter;

import app.binding.ListItemAnnouncementBinding;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AnnouncementAdapter extends RecyclerView.Adapter {
    /**
     * AnnouncementFragment.setupList replaces this in place when new data arrives, then tells the
     * list to refresh.
     */
    public JSONArray announcements;
    public Context context;
    /**
     * This must be an AnnouncementFragment, because the click listener casts it to that type to
     * reach its views.
     */
    public AnnouncementHost host;

    public interface AnnouncementHost {
    }

    public final class AnnouncementViewHolder extends RecyclerView.ViewHolder {
        public ListItemAnnouncementBinding binding;

        public AnnouncementViewHolder(ListItemAnnouncementBinding listItemAnnouncementBinding) {
            super(listItemAnnouncementBinding.root);
            this.binding = listItemAnnouncementBinding;
        }
    }

    public AnnouncementAdapter(JSONArray jSONArray, AnnouncementHost announcementHost, Context context) {
        this.announcements = jSONArray;
        this.host = announcementHost;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.announcements.length();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns an AnnouncementViewHolder or
        // throws.
        AnnouncementViewHolder announcementViewHolder = (AnnouncementViewHolder) holder;
        try {
            // A JSON error for this position is caught below and only printed, so the row keeps
            // whatever a recycled holder showed before.
            JSONObject jSONObject = this.announcements.getJSONObject(position);
            announcementViewHolder.binding.dateTime.setText(jSONObject.optString("updated_at", ""));
            announcementViewHolder.binding.title.setText(jSONObject.optString("title", ""));
            String optString = jSONObject.optString("img", "");
            // A missing or empty "img" hides the image so no gap remains. A recycled
            // holder may have been hidden, so the other branch must make it visible again.
            if (optString.isEmpty()) {
                announcementViewHolder.binding.announcementIV.setVisibility(View.GONE);
            } else {
                announcementViewHolder.binding.announcementIV.setVisibility(View.VISIBLE);
                ErrorReporter.getInstance().loadImage(optString, announcementViewHolder.binding.announcementIV, this.context);
            }
            // A new listener is set on each bind, so a recycled row opens the object now at this
            // position rather than an earlier one.
            announcementViewHolder.binding.root.setOnClickListener(new AnnouncementClickListener(this, jSONObject));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_announcement, viewGroup, false);
        // missingId is moved ahead before each lookup, so a failed lookup names the right view;
        // for example, a layout lacking announcementIV leaves missingId at announcementIV, and the
        // exception reports that view.
        int missingId = R.id.announcementDateTime;
        TextView textView = (TextView) ViewFinder.findView(view, R.id.announcementDateTime);
        if (textView != null) {
            missingId = R.id.announcementIV;
            ImageView imageView = (ImageView) ViewFinder.findView(view, R.id.announcementIV);
            if (imageView != null) {
                missingId = R.id.announcementTitle;
                TextView textView2 = (TextView) ViewFinder.findView(view, R.id.announcementTitle);
                if (textView2 != null) {
                    missingId = R.id.moreTV;
                    TextView textView3 = (TextView) ViewFinder.findView(view, R.id.moreTV);
                    if (textView3 != null) {
                        // All four child views were found, so the binding is built; the inflated
                        // root must be a LinearLayout or the cast throws.
                        return new AnnouncementViewHolder(new ListItemAnnouncementBinding((LinearLayout) view, textView, imageView, textView2, textView3));
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
