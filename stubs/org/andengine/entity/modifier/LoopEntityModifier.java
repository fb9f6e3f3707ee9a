/* Stand-in for the 2D engine (org.andengine), written from the game's calls; not the engine's code. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Repeats its modifier forever, jumping back to its start on every loop; it never finishes. */
public class LoopEntityModifier extends EntityModifier {
    private final EntityModifier mModifier;

    public LoopEntityModifier(EntityModifier pModifier) {
        super(Float.POSITIVE_INFINITY);
        mModifier = pModifier;
    }

    @Override
    protected void onSetValue(IEntity pEntity, float pSecondsElapsed) {
        mModifier.onSetValue(pEntity, pSecondsElapsed % mModifier.getDuration());
    }
}
