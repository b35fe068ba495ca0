/*
 * Shows a list of Game entries in lobby_item_game rows and hands taps to a GameListener. Each bind
 * sets the name and shows the maintenance mark when the game is flagged. It also loads the image
 * through ErrorReporter, or shows the app logo when the image string is null or empty. The items
 * list is read at bind time and is a public, non-final field, so whoever replaces or changes it
 * must also notify the adapter.
 */
package game;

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
 * The games of one type (SubGameActivity's grid) or of one lobby category (MainActivity's list):
 * each row shows the game's image and name, and a tap goes to the listener.
 */
public final class GameAdapter extends RecyclerView.Adapter<GameAdapter.ViewHolder> {

    /** Told which game was tapped. */
    public interface GameListener {
        void onGameSelected(Game item);
    }

    /** The lobby's name for the same listener. */
    public interface Listener extends GameListener {
    }

    public final Context context;
    /**
     * May be null, in which case getItemCount reports 0 and nothing is bound.
     */
    public ArrayList<Game> items;
    /** The code of the type or category the games belong to. */
    public final String typeCode;
    public final GameListener listener;

    /**
     * binding is the hosting screen's binding; the rows do not need it.
     */
    public GameAdapter(Context context, ArrayList<Game> items, Object binding, String typeCode, GameListener listener) {
        this.context = context;
        this.items = items;
        this.typeCode = typeCode;
        this.listener = listener;
    }

    /**
     * Looks up the image, name and maintenance views once per inflated row, so binding does not
     * search the view tree again.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;
        public final View maintenance;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.gameImage);
            name = view.findViewById(R.id.gameName);
            maintenance = view.findViewById(R.id.gameMaintenance);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching it to the parent, because RecyclerView attaches
        // rows itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.lobby_item_game, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Game item = items.get(position);
        holder.name.setText(item.name);
        holder.maintenance.setVisibility(item.maintenance ? View.VISIBLE : View.GONE);
        if (item.image != null && !item.image.isEmpty()) {
            ErrorReporter.getInstance().loadImage(item.image, holder.image, context);
        } else {
            holder.image.setImageResource(R.drawable.logo);
        }
        // A new listener is set on every bind and captures the item at this position, so a
        // recycled row reports the game it shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewClickGuard.getInstance().disableBriefly(view);
                listener.onGameSelected(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
