/* Stand-in for the 2D engine (org.andengine), written from the game's calls; not the engine's code. */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.EntityModifier;

/**
 * Position is the entity's anchor point (its centre unless setAnchorCenter says otherwise) in
 * its parent's space, whose origin is the parent's bottom-left corner. Each update runs the
 * entity's modifiers, its update handlers, its own update, then its children, whether visible or
 * not.
 */
public class Entity implements IEntity {
    protected float mX, mY, mWidth, mHeight;
    private float mAnchorCenterX = 0.5f, mAnchorCenterY = 0.5f;
    private float mRotation, mScale = 1, mAlpha = 1;
    private boolean mVisible = true;
    private int mZIndex;
    private Object mUserData;
    private Entity mParent;
    private final List<Entity> mChildren = new ArrayList<Entity>();
    private final List<EntityModifier> mEntityModifiers = new ArrayList<EntityModifier>();
    private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();

    public Entity() {
    }

    public Entity(float pX, float pY, float pWidth, float pHeight) {
        mX = pX;
        mY = pY;
        mWidth = pWidth;
        mHeight = pHeight;
    }

    public void onUpdate(float pSecondsElapsed) {
        for (EntityModifier modifier : new ArrayList<EntityModifier>(mEntityModifiers)) {
            if (modifier.onUpdate(pSecondsElapsed, this)) {
                mEntityModifiers.remove(modifier);
            }
        }
        for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
            handler.onUpdate(pSecondsElapsed);
        }
        onManagedUpdate(pSecondsElapsed);
        for (Entity child : new ArrayList<Entity>(mChildren)) {
            child.onUpdate(pSecondsElapsed);
        }
    }

    protected void onManagedUpdate(float pSecondsElapsed) {
    }

    public void registerEntityModifier(EntityModifier pEntityModifier) {
        mEntityModifiers.add(pEntityModifier);
    }

    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.remove(pUpdateHandler);
    }

    @Override
    public void attachChild(IEntity pEntity) {
        Entity child = (Entity) pEntity;
        mChildren.add(child);
        child.mParent = this;
    }

    public void detachSelf() {
        if (mParent != null) {
            mParent.mChildren.remove(this);
            mParent = null;
        }
    }

    public void sortChildren() {
        Collections.sort(mChildren, new Comparator<Entity>() {
            @Override
            public int compare(Entity pA, Entity pB) {
                return Integer.compare(pA.mZIndex, pB.mZIndex);
            }
        });
    }

    /** Nothing was uploaded to a GPU, so there is nothing to free. */
    public void dispose() {
    }

    /** Left edge of this entity in scene coordinates. */
    public float getSceneLeft() {
        return (mParent == null ? 0 : mParent.getSceneLeft()) + mX - mAnchorCenterX * mWidth;
    }

    /** Bottom edge of this entity in scene coordinates. */
    public float getSceneBottom() {
        return (mParent == null ? 0 : mParent.getSceneBottom()) + mY - mAnchorCenterY * mHeight;
    }

    /** Whether the scene point lies on this entity, its scale taken around its centre. */
    public boolean contains(float pX, float pY) {
        float halfWidth = mWidth * mScale / 2, halfHeight = mHeight * mScale / 2;
        float centerX = getSceneLeft() + mWidth / 2, centerY = getSceneBottom() + mHeight / 2;
        return pX >= centerX - halfWidth && pX <= centerX + halfWidth
                && pY >= centerY - halfHeight && pY <= centerY + halfHeight;
    }

    @Override
    public float getX() { return mX; }

    @Override
    public float getY() { return mY; }

    @Override
    public void setX(float pX) { mX = pX; }

    @Override
    public void setPosition(float pX, float pY) {
        mX = pX;
        mY = pY;
    }

    public void setAnchorCenter(float pAnchorCenterX, float pAnchorCenterY) {
        mAnchorCenterX = pAnchorCenterX;
        mAnchorCenterY = pAnchorCenterY;
    }

    @Override
    public float getWidth() { return mWidth; }

    @Override
    public float getHeight() { return mHeight; }

    @Override
    public void setVisible(boolean pVisible) { mVisible = pVisible; }

    public boolean isVisible() { return mVisible; }

    public void setZIndex(int pZIndex) { mZIndex = pZIndex; }

    public void setRotation(float pRotation) { mRotation = pRotation; }

    @Override
    public void setScale(float pScale) { mScale = pScale; }

    @Override
    public void setAlpha(float pAlpha) { mAlpha = pAlpha; }

    public void setUserData(Object pUserData) { mUserData = pUserData; }

    public Object getUserData() { return mUserData; }
}
