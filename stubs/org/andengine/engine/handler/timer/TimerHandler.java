/* Stand-in for the 2D engine (org.andengine), written from the game's calls; not the engine's code. */
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

/** Fires its callback once, when the given seconds of game time have passed since registration. */
public class TimerHandler implements IUpdateHandler {
    private final float mTimerSeconds;
    private final ITimerCallback mCallback;
    private float mSecondsPassed;
    private boolean mFired;

    public TimerHandler(float pTimerSeconds, ITimerCallback pCallback) {
        mTimerSeconds = pTimerSeconds;
        mCallback = pCallback;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        if (mFired) {
            return;
        }
        mSecondsPassed += pSecondsElapsed;
        if (mSecondsPassed >= mTimerSeconds) {
            mFired = true;
            mCallback.onTimePassed(this);
        }
    }
}
