/* Stand-in for the 2D engine (org.andengine), written from the game's calls; not the engine's code. */
package org.andengine.input.touch;

import android.view.MotionEvent;

/** A touch in scene coordinates. */
public class TouchEvent {
    private final int mAction;
    private final float mX, mY;

    public TouchEvent(int pAction, float pX, float pY) {
        mAction = pAction;
        mX = pX;
        mY = pY;
    }

    public boolean isActionDown() { return mAction == MotionEvent.ACTION_DOWN; }

    public boolean isActionUp() { return mAction == MotionEvent.ACTION_UP; }

    public float getX() { return mX; }

    public float getY() { return mY; }
}
