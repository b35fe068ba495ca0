/*
 * Settings page with three switches backed by SharedPreferences. createView finds the switches and
 * calls refreshSwitches, which reads the stored levels and the mute flag, sets the checked states,
 * and only then attaches VolumeSwitchListener, NotificationSwitchListener and
 * MuteAllSwitchListener. setVolumeMuted and setNotificationMuted each write one level, and muteAll
 * writes both before refreshing the switches to match.
 */
package settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.live.rhino.R;
import com.ixvevel.app.AppDelegate;
import com.ixvevel.app.BaseFragment;
import com.ixvevel.app.PreferenceStore;

/**
 * The "volume" page of the settings dialog. The volume switch turns the background music on or
 * off and the notification switch the effect sounds (clicks and pop-ups); each is stored as a
 * level of 0 or 100 where AppDelegate reads it (MUSIC_PREFERENCES / BACKGROUND_MUSIC_VOLUME,
 * SOUND_PREFERENCES / SOUND_EFFECT). Mute all (MUTE_PREFERENCES / ALL_MUTE) turns both off and
 * keeps the two switches off while it is on.
 */
public final class VolumeFragment extends BaseFragment {
    public Switch volumeSwitch;
    public Switch notificationSwitch;
    public Switch muteAllSwitch;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_volume, container, false);
        volumeSwitch = view.findViewById(R.id.volumeSwitch);
        notificationSwitch = view.findViewById(R.id.notificationSwitch);
        muteAllSwitch = view.findViewById(R.id.muteAllSwitch);
        // The switches must be found before this call, since refreshSwitches dereferences all
        // three.
        refreshSwitches();
        return view;
    }

    /**
     * Shows the stored states. The listeners are detached meanwhile, so this saves nothing.
     */
    public final void refreshSwitches() {
        // requireActivity throws when the fragment is not attached, so this method may run only
        // while it is.
        Context context = requireActivity();
        boolean allMuted = PreferenceStore.getInstance().isAllMuted(context);
        // setChecked notifies an attached listener even for a change made in code, which is why
        // all three are cleared before any state is set.
        volumeSwitch.setOnCheckedChangeListener(null);
        notificationSwitch.setOnCheckedChangeListener(null);
        muteAllSwitch.setOnCheckedChangeListener(null);
        muteAllSwitch.setChecked(allMuted);
        // Any stored level above 0 counts as on, so a level of 50 shows as on. While everything is
        // muted, both switches show off whatever their levels are.
        volumeSwitch.setChecked(!allMuted && PreferenceStore.getInstance().getBackgroundMusicVolume(context) > 0);
        // Read directly with a default of 100, so the effect sounds show as on when nothing has
        // been stored yet.
        notificationSwitch.setChecked(!allMuted && context.getSharedPreferences("SOUND_PREFERENCES", 0).getInt("SOUND_EFFECT", 100) > 0);
        volumeSwitch.setOnCheckedChangeListener(new VolumeSwitchListener(this));
        notificationSwitch.setOnCheckedChangeListener(new NotificationSwitchListener(this));
        muteAllSwitch.setOnCheckedChangeListener(new MuteAllSwitchListener(this));
    }

    public final void muteAll() {
        setVolumeMuted(true);
        setNotificationMuted(true);
        // muteAll writes only the two levels; refreshSwitches reads the mute-all flag from
        // PreferenceStore, and this method does not write it.
        refreshSwitches();
    }

    public final void setVolumeMuted(boolean muted) {
        int level = muted ? 0 : 100;
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        requireActivity().getSharedPreferences("MUSIC_PREFERENCES", 0).edit().putInt("BACKGROUND_MUSIC_VOLUME", level).apply();
        // The music that is already playing follows at once.
        if (AppDelegate.backgroundMusic != null) {
            // setVolume takes left and right levels from 0.0 to 1.0, so a level of 100 becomes
            // 1.0f and 0 becomes 0.0f.
            AppDelegate.backgroundMusic.setVolume(level / 100f, level / 100f);
        }
    }

    public final void setNotificationMuted(boolean muted) {
        requireActivity().getSharedPreferences("SOUND_PREFERENCES", 0).edit().putInt("SOUND_EFFECT", muted ? 0 : 100).apply();
    }
}
