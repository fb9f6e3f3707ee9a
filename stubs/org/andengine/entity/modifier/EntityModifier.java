/* Stand-in for the 2D engine (org.andengine), written from the game's calls; not the engine's code. */
package org.andengine.entity.modifier;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

/**
 * Sets a value on an entity from the seconds of game time this modifier has run. It has one
 * clock: run on several entities, each entity's update advances it, and it finishes once, on the
 * update that reaches its end; after that it sets nothing on the others.
 */
public abstract class EntityModifier implements IModifier<IEntity> {
    private final float mDuration;
    private final List<IModifierListener<IEntity>> mModifierListeners = new ArrayList<IModifierListener<IEntity>>();
    private float mSecondsElapsed;
    private boolean mStarted, mFinished;

    protected EntityModifier(float pDuration) {
        mDuration = pDuration;
    }

    public float getDuration() {
        return mDuration;
    }

    /** Returns true once this modifier is done with the entity. */
    public boolean onUpdate(float pSecondsElapsed, IEntity pEntity) {
        if (mFinished) {
            return true;
        }
        mSecondsElapsed += pSecondsElapsed;
        if (!mStarted) {
            mStarted = true;
            for (IModifierListener<IEntity> listener : new ArrayList<IModifierListener<IEntity>>(mModifierListeners)) {
                listener.onModifierStarted(this, pEntity);
            }
        }
        onSetValue(pEntity, Math.min(mSecondsElapsed, mDuration));
        if (mSecondsElapsed < mDuration) {
            return false;
        }
        mFinished = true;
        for (IModifierListener<IEntity> listener : new ArrayList<IModifierListener<IEntity>>(mModifierListeners)) {
            listener.onModifierFinished(this, pEntity);
        }
        return true;
    }

    protected abstract void onSetValue(IEntity pEntity, float pSecondsElapsed);

    /** The value between pFrom and pTo at pSecondsElapsed of this modifier's duration. */
    protected float valueAt(float pFrom, float pTo, float pSecondsElapsed) {
        return mDuration <= 0 ? pTo : pFrom + (pTo - pFrom) * pSecondsElapsed / mDuration;
    }

    @Override
    public void addModifierListener(IModifierListener<IEntity> pModifierListener) {
        mModifierListeners.add(pModifierListener);
    }

    @Override
    public boolean removeModifierListener(IModifierListener<IEntity> pModifierListener) {
        return mModifierListeners.remove(pModifierListener);
    }
}
