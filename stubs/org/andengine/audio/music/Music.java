/* Stand-in for the 2D engine (org.andengine), written from the game's calls; not the engine's code. */
package org.andengine.audio.music;

import android.util.Log;

/** There is no sound device: each play and pause writes one log line naming the asset. */
public class Music {
    private final String mAssetPath;
    private float mVolume = 1;

    Music(String pAssetPath) {
        mAssetPath = pAssetPath;
    }

    public void setVolume(float pVolume) {
        mVolume = pVolume;
    }

    public void play() {
        Log.i("Audio", "play " + mAssetPath + " at " + mVolume);
    }

    public void pause() {
        Log.i("Audio", "pause " + mAssetPath);
    }
}
