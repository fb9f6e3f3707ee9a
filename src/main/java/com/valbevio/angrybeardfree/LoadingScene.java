/*
 * Draws the loading image at the camera's centre while SceneManager switches scenes; Back is
 * ignored and disposeScene releases nothing.
 */
package com.valbevio.angrybeardfree;

import org.andengine.entity.sprite.Sprite;

/**
 * Shown while SceneManager loads the next scene's resources.
 */
public class LoadingScene extends BaseScene
{
    @Override
    public void createScene()
    {
        attachChild(new Sprite(camera.getCenterX(), camera.getCenterY(), resourcesManager.loading_region, vbom));
    }

    /**
     * An empty handler keeps Back from interrupting a scene load that is already running.
     */
    @Override
    public void onBackKeyPressed()
    {
    }

    @Override
    public SceneManager.SceneType getSceneType()
    {
        return SceneManager.SceneType.SCENE_LOADING;
    }

    @Override
    public void disposeScene()
    {
    }
}
