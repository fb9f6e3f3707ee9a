/* Stand-in for the 2D engine (org.andengine), written from the game's calls; not the engine's code. */
package org.andengine.engine.options;

/** Nothing is rendered, so the policy only records the ratio it was given. */
public class RatioResolutionPolicy {
    public final float ratio;

    public RatioResolutionPolicy(float pWidth, float pHeight) {
        ratio = pWidth / pHeight;
    }
}
