/* Stand-in for the 2D engine (org.andengine), written from the game's calls; not the engine's code. */
package org.andengine.opengl.util;

/** There is no GL context; the state only records what was asked. */
public class GLState {
    private boolean mDither;

    public void enableDither() {
        mDither = true;
    }
}
