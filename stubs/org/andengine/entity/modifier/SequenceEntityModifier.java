/* Stand-in for the 2D engine (org.andengine), written from the game's calls; not the engine's code. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs its modifiers one after the other. */
public class SequenceEntityModifier extends EntityModifier {
    private final EntityModifier[] mModifiers;

    public SequenceEntityModifier(EntityModifier... pModifiers) {
        super(total(pModifiers));
        mModifiers = pModifiers;
    }

    private static float total(EntityModifier[] pModifiers) {
        float duration = 0;
        for (EntityModifier modifier : pModifiers) {
            duration += modifier.getDuration();
        }
        return duration;
    }

    @Override
    protected void onSetValue(IEntity pEntity, float pSecondsElapsed) {
        // Only the children's onSetValue runs, so their own listeners never fire. AndEngine
        // updates each child modifier, which fires them.
        for (EntityModifier modifier : mModifiers) {
            if (pSecondsElapsed <= modifier.getDuration() || modifier == mModifiers[mModifiers.length - 1]) {
                modifier.onSetValue(pEntity, Math.min(pSecondsElapsed, modifier.getDuration()));
                return;
            }
            modifier.onSetValue(pEntity, modifier.getDuration());
            pSecondsElapsed -= modifier.getDuration();
        }
    }
}
