/* Stand-in for the 2D engine (org.andengine), written from the game's calls; not the engine's code. */
package org.andengine.opengl.texture;

import java.util.HashSet;
import java.util.Set;

/** Nothing is uploaded to a GPU; the manager only knows which textures are loaded. */
public class TextureManager {
    private final Set<ITexture> mTexturesLoaded = new HashSet<ITexture>();

    public void loadTexture(ITexture pTexture) {
        mTexturesLoaded.add(pTexture);
    }

    public void unloadTexture(ITexture pTexture) {
        mTexturesLoaded.remove(pTexture);
    }
}
