/*
 * Shows the splash image at the camera's centre, ignores Back, and when disposed detaches and
 * disposes the sprite and then the scene itself.
 */
package com.valbevio.angrybeardfree;

import org.andengine.entity.sprite.Sprite;

/**
 * First scene: the splash image on the camera's centre until the menu replaces it.
 */
public class SplashScene extends BaseScene
{
    /**
     * Kept in a field so that disposeScene can reach the sprite it has to release.
     */
    private Sprite splash;

    @Override
    public void createScene()
    {
        splash = new Sprite(camera.getCenterX(), camera.getCenterY(), resourcesManager.splash_region, vbom);
        attachChild(splash);
    }

    @Override
    public void onBackKeyPressed()
    {
    }

    @Override
    public SceneManager.SceneType getSceneType()
    {
        return SceneManager.SceneType.SCENE_SPLASH;
    }

    @Override
    public void disposeScene()
    {
        // The sprite is detached and disposed before the scene itself, so no child is left
        // attached to a scene that has already been disposed.
        splash.detachSelf();
        splash.dispose();
        this.detachSelf();
        this.dispose();
    }
}
