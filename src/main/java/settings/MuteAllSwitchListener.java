/*
 * Reacts to the mute-all switch in VolumeFragment. It saves the switch state as ALL_MUTE in the
 * MUTE_PREFERENCES file, then either mutes everything or restores the individual switches.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

public final class MuteAllSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final VolumeFragment fragment;

    public MuteAllSwitchListener(VolumeFragment volumeFragment) {
        this.fragment = volumeFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Context context = this.fragment.requireActivity();
        SharedPreferences.Editor editor = context.getSharedPreferences("MUTE_PREFERENCES", 0).edit();
        editor.putBoolean("ALL_MUTE", isChecked);
        // apply writes to disk later but updates the in-memory preferences at once, so a read of
        // ALL_MUTE made after this returns sees the new value.
        editor.apply();
        if (isChecked) {
            this.fragment.muteAll();
        } else {
            this.fragment.refreshSwitches();
        }
    }
}
