/*
 * Handles a click on one avatar cell: it briefly disables the view, plays a click sound, moves the
 * selection in the picker dialog's state to this position and asks the adapter to redraw.
 */
package app.account;

import android.view.View;

import app.dialog.AvatarPickerDialog;
import app.ui2.ViewClickGuard;

import com.ixvevel.app.AppDelegate;

public final class AvatarClickListener implements  View.OnClickListener {
    public final AvatarAdapter adapter;
    public final int position;

    public AvatarClickListener(AvatarAdapter adapter, AvatarItem item, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        ViewClickGuard.getInstance().disableBriefly(v);
        AppDelegate.playSoundEffect("click");
        // Move the selection mark from the previously chosen avatar to this one
        AvatarPickerDialog dialog = (AvatarPickerDialog) adapter.listener;
        // If previous equals position, the item is cleared and then set again, so clicking the
        // already chosen avatar leaves it chosen.
        int previous = dialog.selectedIndex;
        dialog.selectedIndex = position;
        dialog.avatarItems.get(previous).selected = false;
        dialog.avatarItems.get(position).selected = true;
        adapter.notifyDataSetChanged();
    }
}
