/*
 * Handles the volume switch in VolumeFragment. While everything is muted, the change is undone by
 * refreshing the switches; otherwise the switch state is saved, inverted, as the volume mute
 * setting.
 */
package settings;

import android.widget.CompoundButton;

import com.ixvevel.app.PreferenceStore;

public final class VolumeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final VolumeFragment fragment;

    public VolumeSwitchListener(VolumeFragment volumeFragment) {
        this.fragment = volumeFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (PreferenceStore.getInstance().isAllMuted(this.fragment.requireActivity())) {
            this.fragment.refreshSwitches();
        } else {
            // Checked means sound on, so the value is inverted; for example, turning the switch
            // off calls setVolumeMuted(true).
            this.fragment.setVolumeMuted(!isChecked);
        }
    }
}
