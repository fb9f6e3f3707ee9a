/* Stand-in for the 2D engine (org.andengine), written from the game's calls; not the engine's code. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Moves through the path's points, an equal share of the duration per leg, ending on the last. */
public class PathModifier extends EntityModifier {
    private final Path mPath;

    public PathModifier(float pDuration, Path pPath) {
        super(pDuration);
        mPath = pPath;
    }

    @Override
    protected void onSetValue(IEntity pEntity, float pSecondsElapsed) {
        int legs = mPath.mCount - 1;
        float progress = getDuration() <= 0 ? legs : pSecondsElapsed / getDuration() * legs;
        int leg = Math.min((int) progress, legs - 1);
        float share = progress - leg;
        pEntity.setPosition(mPath.mX[leg] + (mPath.mX[leg + 1] - mPath.mX[leg]) * share,
                mPath.mY[leg] + (mPath.mY[leg + 1] - mPath.mY[leg]) * share);
    }

    public static class Path {
        private final float[] mX, mY;
        private int mCount;

        public Path(int pLength) {
            mX = new float[pLength];
            mY = new float[pLength];
        }

        public Path to(float pX, float pY) {
            mX[mCount] = pX;
            mY[mCount] = pY;
            mCount++;
            return this;
        }
    }
}
