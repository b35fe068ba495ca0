/*
 * Gives its subclasses the shared parts of a menu list: inflating rows, finding the icon and name
 * views, and helpers that show a name with its selected background and an icon from a URL or the
 * logo. Subclasses bind rows themselves. They either call tappable to route taps to onRowTapped or
 * set their own click listener.
 */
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

import app.ui2.ViewClickGuard;

/**
 * A list of menu rows (menuItemIcon and menuItemName of lobby_item_side_menu). LiveAdapter,
 * platform.PlatformAdapter, menu.SideMenuAdapter and menu.GameTypeAdapter say what a row shows
 * and what a tap does.
 */
public abstract class MenuRowAdapter extends RecyclerView.Adapter<MenuRowAdapter.ViewHolder> {

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.menuItemIcon);
            name = view.findViewById(R.id.menuItemName);
        }
    }

    /**
     * Subclasses override this to use another row layout, which must still contain menuItemIcon
     * and menuItemName, or the holder's fields come back null.
     */
    public int rowLayout() {
        return R.layout.lobby_item_side_menu;
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Calls rowLayout on every inflation, so a subclass whose choice depends on a field gets
        // that field's value at the time of the call.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(rowLayout(), parent, false));
    }

    /**
     * The row's name, highlighted when selected.
     */
    public static void showRow(ViewHolder holder, String name, boolean selected) {
        holder.name.setText(name);
        holder.itemView.setBackgroundResource(selected ? R.drawable.lobby_menu_selected : R.drawable.lobby_menu_normal);
    }

    /**
     * The picture at image in the row's icon, or the app logo when there is none.
     */
    public static void showIcon(ViewHolder holder, String image, Context context) {
        if (image != null && !image.isEmpty()) {
            ErrorReporter.getInstance().loadImage(image, holder.icon, context);
        } else {
            holder.icon.setImageResource(R.drawable.logo);
        }
    }

    /**
     * A tap on the row goes to onRowTapped with its position, unless it has left the list; the
     * list then redraws.
     */
    public final void tappable(final ViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickGuard.getInstance().disableBriefly(view);
                // The position is read when the tap happens, not at bind time, so a row that has
                // moved reports its current index; NO_POSITION means the row was removed or the
                // data changed before layout.
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                onRowTapped(index);
                // Redraws every row after the tap, so a selection moved by onRowTapped shows at
                // once.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Does nothing by default, so in a subclass that does not override it, a tap on a tappable row
     * only redraws the list.
     */
    public void onRowTapped(int position) {
    }
}
