/* Stand-in for the 2D engine (org.andengine), written from the game's calls; not the engine's code. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveXModifier extends EntityModifier {
    private final float mFrom, mTo;

    public MoveXModifier(float pDuration, float pFrom, float pTo) {
        super(pDuration);
        mFrom = pFrom;
        mTo = pTo;
    }

    @Override
    protected void onSetValue(IEntity pEntity, float pSecondsElapsed) {
        pEntity.setX(valueAt(mFrom, mTo, pSecondsElapsed));
    }
}
