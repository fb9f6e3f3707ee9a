/* Stand-in for the 2D engine (org.andengine), written from the game's calls; not the engine's code. */
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

/**
 * No glyphs are rendered; the font keeps its size, by which Text measures its strings, and its
 * texture, which load() loads and unload() releases.
 */
public class Font {
    private final ITexture mTexture;
    private final float mSize;

    public Font(ITexture pTexture, float pSize) {
        mTexture = pTexture;
        mSize = pSize;
    }

    public float getSize() {
        return mSize;
    }

    public void load() {
        mTexture.load();
    }

    public void unload() {
        mTexture.unload();
    }
}
