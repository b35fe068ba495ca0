/*
 * Fills MenuRowAdapter rows with live games. Each row shows the game's name, highlighted when
 * selected, and the game's image or the logo. A tap goes to an ItemClickListener with action 2
 * that is built on each bind, rather than through tappable.
 */
package lobby;

import android.content.Context;

import java.util.ArrayList;

import app.deposit.ItemClickListener;
import game.Game;

/**
 * The lobby's list of live games (category "LC1"). A tap selects the game through
 * ItemClickListener, which shows its picture and closes the overlay.
 */
public final class LiveAdapter extends MenuRowAdapter {

    /** The lobby that hosts the list. */
    public interface Listener {
    }

    /** The hosting activity; ItemClickListener reaches the lobby through it. */
    public final Context activity;
    /**
     * May be null, in which case getItemCount reports 0.
     */
    public ArrayList<Game> items;
    public final Listener listener;

    public LiveAdapter(Context activity, ArrayList<Game> items, Listener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Game item = items.get(position);
        showRow(holder, item.name, item.selected);
        showIcon(holder, item.image, activity);
        holder.itemView.setOnClickListener(new ItemClickListener(this, item, position, 2));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
