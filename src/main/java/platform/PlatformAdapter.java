package platform;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.app.ErrorReporter;
import com.live.rhino.R;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ui2.ViewClickGuard;

/**
 * The customer-service contacts (live_chats: platform, name, img, url) as a grid. A tap opens the
 * contact's url through the listener.
 */
public final class PlatformAdapter extends RecyclerView.Adapter<PlatformAdapter.ViewHolder> {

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

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.menuItemIcon);
            name = view.findViewById(R.id.menuItemName);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lobby_item_side_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final JSONObject item = items.optJSONObject(position);
        holder.name.setText(item.optString("name", item.optString("platform")));
        ErrorReporter.getInstance().loadImage(item.optString("img"), holder.icon, context);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickGuard.getInstance().disableBriefly(view);
                listener.openLink(item.optString("url"), context);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.length();
    }
}
