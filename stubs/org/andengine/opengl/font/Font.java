/* Stand-in for the 2D engine (org.andengine), written from the game's calls; not the engine's code. */
package org.andengine.opengl.font;

/** No glyphs are rendered; the font keeps its size, by which Text measures its strings. */
public class Font {
    private final float mSize;

    public Font(float pSize) {
        mSize = pSize;
    }

    public float getSize() {
        return mSize;
    }

    public void load() {
    }

    public void unload() {
    }
}
