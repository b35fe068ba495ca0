/*
 * Backs a ListView of Language entries and shows each name in a lobby_item_language row. Positions
 * double as item ids. Each row's click goes to an ItemClickListener built with this adapter, the
 * item, its position and action 1.
 */
package language;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.live.rhino.R;

import java.util.ArrayList;

import app.deposit.ItemClickListener;
import util.Language;

/**
 * The lobby's language list (a ListView). A tap goes through ItemClickListener to the activity's
 * onLanguageSelected.
 */
public final class LanguageAdapter extends BaseAdapter {

    /** Told which language was chosen. */
    public interface Listener {
        void onLanguageSelected(Language item, int position);
    }

    public final ArrayList<Language> items;
    public final Listener listener;

    public LanguageAdapter(ArrayList<Language> items, Listener listener) {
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
        // The id is only the position, so an id refers to a different language once the list
        // changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused; its text and click listener are both overwritten
        // below, so nothing from its old position remains.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.lobby_item_language, parent, false);
        Language item = items.get(position);
        ((TextView) view.findViewById(R.id.languageName)).setText(item.name);
        view.setOnClickListener(new ItemClickListener(this, item, position, 1));
        return view;
    }
}
