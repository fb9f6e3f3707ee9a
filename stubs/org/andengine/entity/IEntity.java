/* Stand-in for the 2D engine (org.andengine), written from the game's calls; not the engine's code. */
package org.andengine.entity;

public interface IEntity {
    float getX();

    float getY();

    void setX(float pX);

    void setPosition(float pX, float pY);

    float getWidth();

    float getHeight();

    void setVisible(boolean pVisible);

    void setAlpha(float pAlpha);

    void setScale(float pScale);

    void attachChild(IEntity pEntity);
}
