/* Stand-in for the 2D engine (org.andengine), written from the game's calls; not the engine's code. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs its modifiers together; it lasts as long as the longest. */
public class ParallelEntityModifier extends EntityModifier {
    private final EntityModifier[] mModifiers;

    public ParallelEntityModifier(EntityModifier... pModifiers) {
        super(longest(pModifiers));
        mModifiers = pModifiers;
    }

    private static float longest(EntityModifier[] pModifiers) {
        float duration = 0;
        for (EntityModifier modifier : pModifiers) {
            duration = Math.max(duration, modifier.getDuration());
        }
        return duration;
    }

    @Override
    protected void onSetValue(IEntity pEntity, float pSecondsElapsed) {
        for (EntityModifier modifier : mModifiers) {
            modifier.onSetValue(pEntity, Math.min(pSecondsElapsed, modifier.getDuration()));
        }
    }
}
