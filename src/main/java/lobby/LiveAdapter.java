package lobby;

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

import app.deposit.ItemClickListener;
import game.Game;

/**
 * The lobby's list of live games (category "LC1"). A tap selects the game through
 * ItemClickListener, which shows its picture and closes the overlay.
 */
public final class LiveAdapter extends RecyclerView.Adapter<LiveAdapter.ViewHolder> {

    /** The lobby that hosts the list. */
    public interface Listener {
    }

    /** The hosting activity; ItemClickListener reaches the lobby through it. */
    public final Context activity;
    public ArrayList<Game> items;
    public final Listener listener;

    public LiveAdapter(Context activity, ArrayList<Game> items, Listener listener) {
        this.activity = activity;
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
        Game item = items.get(position);
        holder.name.setText(item.name);
        holder.itemView.setBackgroundResource(item.selected ? R.drawable.lobby_menu_selected : R.drawable.lobby_menu_normal);
        if (item.image != null && !item.image.isEmpty()) {
            ErrorReporter.getInstance().loadImage(item.image, holder.icon, activity);
        } else {
            holder.icon.setImageResource(R.drawable.logo);
        }
        holder.itemView.setOnClickListener(new ItemClickListener(this, item, position, 2));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
