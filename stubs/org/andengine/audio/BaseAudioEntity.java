/* Stand-in for the 2D engine (org.andengine), written from the game's calls; not the engine's code. */
package org.andengine.audio;

import android.util.Log;

/** There is no sound device: each play writes one log line (tag Audio) naming the asset. */
public abstract class BaseAudioEntity {
    protected final String mAssetPath;
    private float mVolume = 1;

    protected BaseAudioEntity(String pAssetPath) {
        mAssetPath = pAssetPath;
    }

    public void setVolume(float pVolume) {
        mVolume = pVolume;
    }

    public void play() {
        Log.i("Audio", "play " + mAssetPath + " at " + mVolume);
    }
}
