/*
 * Sets a freshly prepared MediaPlayer to zero volume on both channels and to endless looping, for
 * silent background playback.
 */
package com.ixvevel.app;

import android.media.MediaPlayer;

public final class MutedLoopPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.setVolume(0f, 0f); // Mute the video
        mp.setLooping(true);  // Enable looping
    }
}
