/*
 * Opens a VipLevelDialog for one level's JSON details after briefly disabling the clicked view and
 * playing a click sound. The dialog's screen is the adapter's context cast to VipLevel, and the
 * adapter is then asked to refresh its rows.
 */
package app.account;

import android.view.View;

import app.dialog.VipLevelDialog;
import app.ui2.ViewClickGuard;

import com.ixvevel.app.AppDelegate;
import com.ixvevel.lg.PersonalInfo.TierAdapter;
import com.ixvevel.app.PersonalInfo.VipLevel;

import org.json.JSONObject;

public final class VipLevelHelpClickListener implements View.OnClickListener {

    public final TierAdapter vipLevelController;
    public final JSONObject details;

    public VipLevelHelpClickListener(TierAdapter vipLevelController, JSONObject details, int position) {
        this.vipLevelController = vipLevelController;
        this.details = details;
    }

    public void onClick(View v) {
        ViewClickGuard.getInstance().disableBriefly(v);
        AppDelegate.playSoundEffect("click");
        // The adapter must have been built with the VipLevel screen as its context; any other
        // context makes this cast throw ClassCastException.
        VipLevel vipLevel = (VipLevel) vipLevelController.context;
        new VipLevelDialog(vipLevel, details).show();
        vipLevelController.notifyDataSetChanged();
    }
}
