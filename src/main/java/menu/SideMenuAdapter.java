package menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.rhino.R;

import java.util.ArrayList;

import app.ui2.ViewClickGuard;

/**
 * The promotion groups of the bonus dialog as a side menu; the selected group is highlighted and
 * a tap goes to the listener with its position.
 */
public final class SideMenuAdapter extends RecyclerView.Adapter<SideMenuAdapter.ViewHolder> {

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
    public void onBindViewHolder(final ViewHolder holder, int position) {
        GameType group = groups.get(position);
        holder.name.setText(group.name);
        holder.icon.setVisibility(View.GONE);
        holder.itemView.setBackgroundResource(group.selected ? R.drawable.lobby_menu_selected : R.drawable.lobby_menu_normal);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickGuard.getInstance().disableBriefly(view);
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                listener.onGroupSelected(groups.get(index), index);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }
}
