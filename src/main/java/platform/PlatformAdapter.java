/*
 * Binds each JSON object of the items array to a MenuRowAdapter row: its display name as text, and
 * its img url loaded into the icon through ErrorReporter. Every bound row gets its own click
 * listener, which first disables the view for a moment and then passes the item's url and the
 * adapter's context to the listener.
 */
package platform;

import android.content.Context;
import android.view.View;

import com.ixvevel.app.ErrorReporter;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ui2.ViewClickGuard;
import lobby.MenuRowAdapter;

/**
 * The customer-service contacts (live_chats: platform, name, img, url) as a grid. A tap opens the
 * contact's url through the listener.
 */
public final class PlatformAdapter extends MenuRowAdapter {

    /** Opens a contact link; BaseActivity.openLink fits. */
    public interface Listener {
        void openLink(String link, Context context);
    }

    public final Context context;
    public JSONArray items;
    public Listener listener;

    public PlatformAdapter(Context context, JSONArray items, Listener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final JSONObject item = items.optJSONObject(position);
        // optString with a fallback means a contact without "name" shows its "platform" value, and
        // one with neither shows an empty string.
        holder.name.setText(item.optString("name", item.optString("platform")));
        ErrorReporter.getInstance().loadImage(item.optString("img"), holder.icon, context);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The view is disabled before the link opens, so taps in that short moment do not
                // reach the listener a second time.
                ViewClickGuard.getInstance().disableBriefly(view);
                listener.openLink(item.optString("url"), context);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array shows zero rows.
        return items == null ? 0 : items.length();
    }
}
