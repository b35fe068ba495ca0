/*
 * Binds each entry of fragment.messages to a list_item_message row, reading the fragment's array
 * live so count and binding follow its current contents. Row taps call back into the fragment:
 * toggleSelection by id in edit mode, openMessage otherwise. refresh redraws every row, and it is
 * how selection and read changes become visible.
 */
package com.ixvevel.app.Message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.rhino.R;

import org.json.JSONObject;

/**
 * Rows of the inbox: title, date and an unread mark. In edit mode each row shows whether it is
 * selected for deletion, and a tap selects it instead of opening it.
 */
public final class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.Holder> {
    public final MessageFragment fragment;
    /**
     * When true, every row shows as checked whatever selectedIds holds; leaving edit mode resets
     * it.
     */
    public boolean allSelected;
    public boolean editMode;

    public MessageAdapter(MessageFragment fragment) {
        this.fragment = fragment;
    }

    public final class Holder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView date;
        public final View unreadMark;
        public final ImageView checkIcon;

        public Holder(View view) {
            super(view);
            title = view.findViewById(R.id.messageTitle);
            date = view.findViewById(R.id.messageDate);
            unreadMark = view.findViewById(R.id.unreadMark);
            checkIcon = view.findViewById(R.id.checkIcon);
        }
    }

    public final void refresh() {
        notifyDataSetChanged();
    }

    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode) {
            allSelected = false;
        }
        refresh();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        JSONObject message = fragment.messages.optJSONObject(position);
        // A missing id reads as 0, and that value is what selection uses for this row.
        int id = message.optInt("id");
        holder.title.setText(message.optString("title", ""));
        holder.date.setText(message.optString("created_at", ""));
        // A missing is_read counts as unread, so the mark shows; INVISIBLE rather than GONE keeps
        // the row's layout the same.
        holder.unreadMark.setVisibility(message.optBoolean("is_read", false) ? View.INVISIBLE : View.VISIBLE);
        holder.checkIcon.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.checkIcon.setImageResource(allSelected || fragment.selectedIds.contains(id) ? R.drawable.icn_checked : R.drawable.icn_unchecked);
        // The listener captures this row's message and id at bind time; the next bind replaces it.
        holder.itemView.setOnClickListener(v -> {
            if (editMode) {
                fragment.toggleSelection(id);
            } else {
                fragment.openMessage(message);
            }
        });
    }

    @Override
    public int getItemCount() {
        return fragment.messages.length();
    }
}
