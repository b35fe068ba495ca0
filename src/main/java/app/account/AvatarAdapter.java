/*
 * Shows one avatar image per AvatarItem, with a border that marks the chosen one. getView reuses a
 * row through its tagged AvatarHolder, attaches a fresh AvatarClickListener for the current
 * position, and picks the border drawable from the item's selected flag. The listener changes the
 * flags and calls notifyDataSetChanged, which reruns getView to redraw the borders.
 */
package app.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ConstraintPairBinding;

import app.views.ViewFinder;

import com.live.rhino.R;

import java.util.ArrayList;

public final class AvatarAdapter extends BaseAdapter {

    public ArrayList<AvatarItem> items;
    public AvatarSelectionListener listener;
    public ConstraintPairBinding binding;

    /**
     * Marker type with no methods; AvatarClickListener casts the stored instance to
     * AvatarPickerDialog to reach its selection state.
     */
    public interface AvatarSelectionListener {
    }

    public static final class AvatarHolder {
        public View root;
        public ConstraintPairBinding binding;

        public AvatarHolder(ConstraintPairBinding binding) {
            root = binding.root;
            this.binding = binding;
        }
    }

    /**
     * Raw ArrayList parameter: its elements are taken to be AvatarItem, and a wrong element fails
     * only when getView reads it.
     */
    public AvatarAdapter(ArrayList items, AvatarSelectionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AvatarItem item = items.get(position);

        AvatarHolder holder;

        if (convertView == null) {
            View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_avatar, parent, false);
            ConstraintLayout layout = (ConstraintLayout) view;
            ImageView avatarImage = (ImageView) ViewFinder.findChildViewById(view, R.id.avatarImage);
            if (avatarImage == null) {
                String resourceName = view.getResources().getResourceName(R.id.avatarImage);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // The same ConstraintLayout is passed as both root and avatar container, so the border
            // background is set on the row's root view.
            binding = new ConstraintPairBinding(layout, layout, avatarImage);
            holder = new AvatarHolder(binding);
            holder.root = binding.root;
            holder.root.setTag(holder);
        } else {
            holder = (AvatarHolder) convertView.getTag();
        }

        // A new listener is set on every bind; otherwise a recycled row would keep the listener
        // and position of the item it showed before.
        holder.binding.root.setOnClickListener(new AvatarClickListener(this, item, position));

        holder.binding.avatarImage.setImageResource(item.imageResId);
        // Both branches set a drawable, so a recycled row never keeps a stale chosen border.
        if (item.selected) {
            holder.binding.avatarContainer.setBackgroundResource(R.drawable.avatar_chosen_border);
        } else {
            holder.binding.avatarContainer.setBackgroundResource(R.drawable.avatar_border);
        }
        return holder.root;
    }
}
