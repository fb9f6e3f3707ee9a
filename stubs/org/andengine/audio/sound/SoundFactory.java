/* Stand-in for the 2D engine (org.andengine), written from the game's calls; not the engine's code. */
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public final class SoundFactory {
    private SoundFactory() {
    }

    /** Opens the asset, so a missing sound fails as it would in the engine. */
    public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath)
            throws IOException {
        pContext.getAssets().open(pAssetPath).close();
        return new Sound(pAssetPath);
    }
}
