/*
 * Shows each FilterItem as a text tab styled by its selected flag. A click looks up the holder's
 * current position, hands that item to the listener, then rebinds every row so the new flags show.
 * The adapter shares the items list with its owner and never changes the flags itself.
 */
package app.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.rhino.R;

import java.util.ArrayList;

/**
 * Horizontal tab menu over a list of FilterItem. A tap tells the listener which item and position
 * was chosen; the listener moves the selected flags, and the menu redraws.
 */
public final class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {

    public interface OnGroupSelectedListener {
        void onGroupSelected(FilterItem item, int position);
    }

    public final ArrayList<FilterItem> items;
    public final OnGroupSelectedListener listener;

    public FilterAdapter(ArrayList<FilterItem> items, OnGroupSelectedListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView filterTV;

        public ViewHolder(View itemView) {
            super(itemView);
            filterTV = itemView.findViewById(R.id.filterTV);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.filter_list_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final FilterItem item = items.get(position);
        holder.filterTV.setText(item.name);
        // Selection state and background are set on every bind because holders are reused; without
        // this, a recycled view would keep the previous row's look.
        holder.filterTV.setSelected(item.selected);
        holder.filterTV.setBackgroundResource(item.selected ? R.color.filter_selected : R.color.filter_unselected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind, because rows
                // may have moved since then. NO_POSITION means the holder is no longer bound to an
                // item, and the click is dropped.
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION) {
                    listener.onGroupSelected(items.get(current), current);
                    // The whole list is redrawn because a selection change can touch two rows, the
                    // old tab and the new one.
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is reported as empty.
        return items == null ? 0 : items.size();
    }
}
