/* Stand-in for the 2D engine (org.andengine), written from the game's calls; not the engine's code. */
package org.andengine.audio.music;

import android.util.Log;

import org.andengine.audio.BaseAudioEntity;

/** Like a sound, and each pause writes a log line too. */
public class Music extends BaseAudioEntity {
    Music(String pAssetPath) {
        super(pAssetPath);
    }

    public void pause() {
        Log.i("Audio", "pause " + mAssetPath);
    }
}
