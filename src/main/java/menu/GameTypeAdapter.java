/*
 * Binds GameType entries into menu rows and sends taps to the listener through MenuRowAdapter's
 * tappable and onRowTapped. The row layout depends on lobby, which is fixed in the constructor.
 * setItems swaps in a new list and redraws every row.
 */
package menu;

import android.content.Context;

import com.live.rhino.R;

import java.util.ArrayList;

import lobby.MenuRowAdapter;

/**
 * A vertical side menu of GameType entries (lobby categories, a group's game types, settings
 * pages). The selected entry is drawn highlighted; a tap goes to the listener with its position,
 * and the listener moves the selection.
 */
public final class GameTypeAdapter extends MenuRowAdapter {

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
        // Without the flag, the adapter uses the plain side-menu row.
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

    @Override
    public int rowLayout() {
        return lobby ? R.layout.lobby_item_category : R.layout.lobby_item_side_menu;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final GameType item = items.get(position);
        // Both the view's selected state and the highlighted background follow item.selected, so
        // the listener must change that flag for the highlight to move; the redraw after each tap
        // then shows the change.
        holder.itemView.setSelected(item.selected);
        showRow(holder, item.name, item.selected);
        // A non-zero drawable id takes priority over img, so entries built with an icon never load
        // from a URL.
        if (item.icon != 0) {
            holder.icon.setImageResource(item.icon);
        } else {
            showIcon(holder, item.img, context);
        }
        tappable(holder);
    }

    @Override
    public void onRowTapped(int index) {
        // Reads the entry at the index taken at tap time from whatever items list is current.
        listener.onItemClick(items.get(index), index);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
