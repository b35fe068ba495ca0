/*
 * Feeds a RecyclerView with one row per entry of a JSON array, and each row shows an image and a
 * "get now" button. onCreateViewHolder inflates a row and wraps its two required views in a
 * binding held by BonusViewHolder. onBindViewHolder reads the entry's "article" object, loads its
 * image and gives the button a listener built from the adapter and that article. The items field
 * is public, so the owner can swap the array, and must then notify the adapter.
 */
package app.bonus;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import holders.ListItemBonusBinding;

import views.ViewFinder;

import com.live.rhino.R;
import com.ixvevel.app.ErrorReporter;

import app.bank.ui.ImageClickListener;

import org.json.JSONArray;
import org.json.JSONObject;

public final class BonusAdapter extends RecyclerView.Adapter {

    public interface OnItemClickListener {
        void onItemClick(JSONObject item);
    }

    public JSONArray items;
    public Context context;
    public OnItemClickListener listener;

    public BonusAdapter(Context context, OnItemClickListener listener, JSONArray items) {
        this.listener = listener;
        this.context = context;
        this.items = items;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final BonusViewHolder vh = (BonusViewHolder)holder;
        // Each entry keeps its data under "article", and that inner object is what the button
        // listener and the image loader get, not the entry itself.
        final JSONObject item = items.optJSONObject(position).optJSONObject("article");
        ((Button) vh.binding.getNowBtn).setOnClickListener(new ImageClickListener(this, item, 2));

        // An entry without "img" passes an empty string to the loader.
        ErrorReporter.getInstance().loadImage(item.optString("img", ""), (ImageView) vh.binding.bonusItemIV, context);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_bonus, parent, false);
        // id always names the view being looked up, so the exception below reports the first one
        // missing; with the image found but no button, it reports getNowBtn.
        int id = R.id.bonus_item_IV;
        ImageView imageView = (ImageView) ViewFinder.findChildView(view, R.id.bonus_item_IV);
        if (imageView != null) {
            id = R.id.getNowBtn;
            Button button = (Button) ViewFinder.findChildView(view, R.id.getNowBtn);
            if (button != null) {
                ListItemBonusBinding binding = new ListItemBonusBinding((RelativeLayout) view, imageView, button);
                return new BonusViewHolder(binding);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getItemCount() {
        // The count follows whatever array is in items now, so replacing items without a notify
        // call leaves the list out of step with the data.
        return items.length();
    }

    public final class BonusViewHolder extends RecyclerView.ViewHolder {
        public ListItemBonusBinding binding;
        public BonusViewHolder(ListItemBonusBinding binding) {
            super((RelativeLayout) binding.root);
            this.binding = binding;
        }
    }
}
