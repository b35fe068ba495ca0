package menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvevel.app.ErrorReporter;
import com.live.rhino.R;

import java.util.ArrayList;

import app.ui2.ViewClickGuard;

/**
 * A vertical side menu of GameType entries (lobby categories, a group's game types, settings
 * pages). The selected entry is drawn highlighted; a tap goes to the listener with its position,
 * and the listener moves the selection.
 */
public final class GameTypeAdapter extends RecyclerView.Adapter<GameTypeAdapter.ViewHolder> {

    /** Told which entry was tapped. */
    public interface GameTypeListener {
        void onItemClick(GameType item, int position);
    }

    /** The lobby's and the settings' name for the same listener. */
    public interface Listener extends GameTypeListener {
    }

    public final Context context;
    public ArrayList<GameType> items;
    public final GameTypeListener listener;
    /** true for the lobby's category menu, whose rows show the category image above the name. */
    public final boolean lobby;

    public GameTypeAdapter(Context context, ArrayList<GameType> items, GameTypeListener listener) {
        this(context, items, listener, false);
    }

    public GameTypeAdapter(Context context, ArrayList<GameType> items, GameTypeListener listener, boolean lobby) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.lobby = lobby;
    }

    public final void setItems(ArrayList<GameType> items) {
        this.items = items;
        notifyDataSetChanged();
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
        int layout = lobby ? R.layout.lobby_item_category : R.layout.lobby_item_side_menu;
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final GameType item = items.get(position);
        holder.name.setText(item.name);
        holder.itemView.setSelected(item.selected);
        holder.itemView.setBackgroundResource(item.selected ? R.drawable.lobby_menu_selected : R.drawable.lobby_menu_normal);
        if (item.icon != 0) {
            holder.icon.setImageResource(item.icon);
        } else if (item.img != null && !item.img.isEmpty()) {
            ErrorReporter.getInstance().loadImage(item.img, holder.icon, context);
        } else {
            holder.icon.setImageResource(R.drawable.logo);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickGuard.getInstance().disableBriefly(view);
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                listener.onItemClick(items.get(index), index);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
