/* Stand-in for the 2D engine (org.andengine), written from the game's calls; not the engine's code. */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Plays a list of frames, each for its own milliseconds of game time. onAnimationStarted comes
 * on the first update, onAnimationFrameChanged with indexes into the frame list, and
 * onAnimationFinished after the last frame's time. A new animate replaces the running one.
 */
public class AnimatedSprite extends TiledSprite {
    private long[] mFrameDurations;
    private int[] mFrames;
    private int mLoopCount;
    private IAnimationListener mListener;
    private boolean mRunning, mStarted;
    private int mFrameIndex;
    private float mMillisInFrame;

    public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
            VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
    }

    public void animate(long[] pFrameDurations, int[] pFrames, boolean pLoop) {
        animate(pFrameDurations, pFrames, pLoop, null);
    }

    public void animate(long[] pFrameDurations, int[] pFrames, boolean pLoop, IAnimationListener pListener) {
        start(pFrameDurations, pFrames, pLoop ? -1 : 0, pListener);
    }

    /** Plays tiles pFirstTileIndex to pLastTileIndex; a loop count of 0 plays them once. */
    public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, int pLoopCount,
            IAnimationListener pListener) {
        int[] frames = new int[pLastTileIndex - pFirstTileIndex + 1];
        for (int i = 0; i < frames.length; i++) {
            frames[i] = pFirstTileIndex + i;
        }
        start(pFrameDurations, frames, pLoopCount, pListener);
    }

    /** Plays every tile of the region, each for pFrameDurationEach milliseconds. */
    public void animate(long pFrameDurationEach, int pLoopCount, IAnimationListener pListener) {
        long[] durations = new long[getTileCount()];
        java.util.Arrays.fill(durations, pFrameDurationEach);
        animate(durations, 0, durations.length - 1, pLoopCount, pListener);
    }

    private void start(long[] pFrameDurations, int[] pFrames, int pLoopCount, IAnimationListener pListener) {
        if (pFrameDurations.length != pFrames.length) {
            throw new IllegalArgumentException("durations and frames differ in length");
        }
        mFrameDurations = pFrameDurations;
        mFrames = pFrames;
        mLoopCount = pLoopCount;
        mListener = pListener;
        mRunning = true;
        mStarted = false;
        mFrameIndex = 0;
        mMillisInFrame = 0;
    }

    public boolean isAnimationRunning() {
        return mRunning;
    }

    /**
     * Unlike the engine, whose AnimatedSprite calls super.onManagedUpdate first so that the
     * sprite's own modifiers and children are updated, this stub only advances the animation.
     */
    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        if (!mRunning) {
            return;
        }
        long[] durations = mFrameDurations;
        IAnimationListener listener = mListener;
        if (!mStarted) {
            mStarted = true;
            setCurrentTileIndex(mFrames[0]);
            if (listener != null) {
                listener.onAnimationStarted(this, mLoopCount);
                if (durations != mFrameDurations) {
                    return;
                }
            }
        }
        mMillisInFrame += pSecondsElapsed * 1000;
        while (mRunning && durations == mFrameDurations && mMillisInFrame >= durations[mFrameIndex]) {
            mMillisInFrame -= durations[mFrameIndex];
            int oldFrameIndex = mFrameIndex;
            if (mFrameIndex + 1 < mFrames.length) {
                mFrameIndex++;
            } else if (mLoopCount != 0) {
                if (mLoopCount > 0) {
                    mLoopCount--;
                }
                mFrameIndex = 0;
                if (listener != null) {
                    // This stub passes the remaining count as both arguments, so pInitialLoopCount
                    // is not the starting count; the engine passes the loop count the animation
                    // was started with.
                    listener.onAnimationLoopFinished(this, mLoopCount, mLoopCount);
                    if (durations != mFrameDurations) {
                        return;
                    }
                }
            } else {
                mRunning = false;
                if (listener != null) {
                    listener.onAnimationFinished(this);
                }
                return;
            }
            setCurrentTileIndex(mFrames[mFrameIndex]);
            if (listener != null) {
                listener.onAnimationFrameChanged(this, oldFrameIndex, mFrameIndex);
            }
        }
    }

    public interface IAnimationListener {
        void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

        void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

        void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

        void onAnimationFinished(AnimatedSprite pAnimatedSprite);
    }
}
