/*
 * Binds a list of GameType groups into MenuRowAdapter rows. Each row shows the group's name and
 * its selected flag through showRow, with the row icon hidden, and is made tappable. onRowTapped
 * hands the group at that index, together with the index itself, to the listener.
 */
package menu;

import android.view.View;

import java.util.ArrayList;

import lobby.MenuRowAdapter;

/**
 * The promotion groups of the bonus dialog as a side menu; the selected group is highlighted and
 * a tap goes to the listener with its position.
 */
public final class SideMenuAdapter extends MenuRowAdapter {

    /** Told which group was tapped. */
    public interface OnItemClickListener {
        void onGroupSelected(GameType group, int position);
    }

    public ArrayList<GameType> groups;
    public final OnItemClickListener listener;

    public SideMenuAdapter(ArrayList<GameType> groups, OnItemClickListener listener) {
        this.groups = groups;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        GameType group = groups.get(position);
        showRow(holder, group.name, group.selected);
        holder.icon.setVisibility(View.GONE);
        tappable(holder);
    }

    @Override
    public void onRowTapped(int index) {
        listener.onGroupSelected(groups.get(index), index);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a position in it.
        return groups == null ? 0 : groups.size();
    }
}
