/*
 * Configures AndEngine for a fixed-portrait 480 x 860 camera with music and sound, then runs
 * through the engine's lifecycle callbacks in order. The camera built in onCreateEngineOptions is
 * handed to ResourcesManager in onCreateResources, along with the engine, the vertex buffer
 * manager and a new myDatabase. onCreateScene asks SceneManager for the splash, and
 * onPopulateScene starts a one-off timer that swaps in the menu. Back is always consumed and
 * passed to whatever scene SceneManager holds as current.
 */
package com.valbevio.angrybeardfree;

import android.view.KeyEvent;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.RatioResolutionPolicy;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The game's start. It prepares ResourcesManager before anything touches SceneManager (which
 * copies the engine when its class loads), shows the splash, and after the splash delay the
 * main menu. Back goes to the current scene.
 */
public class GameActivity extends BaseGameActivity
{
    /**
     * GameRun's touch helper scales taps by these same 480 and 860, so changing either size shifts
     * every tap the game tests make.
     */
    private static final int CAMERA_WIDTH = 480;
    private static final int CAMERA_HEIGHT = 860;
    /**
     * GameRun's launchToMenu waits 2.5 s, which must stay longer than this delay for the menu to
     * be up when a test starts.
     */
    private static final float SPLASH_SECONDS = 2f;

    private Camera camera;

    @Override
    public EngineOptions onCreateEngineOptions()
    {
        // The engine calls this before onCreateResources, which is where this camera is passed on
        // to ResourcesManager.
        camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        // RatioResolutionPolicy keeps the 480:860 aspect ratio on any screen, so some screens show
        // bars at the edges.
        EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
                new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
        engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
        return engineOptions;
    }

    @Override
    public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback)
    {
        // This has to happen here because onCreateScene, which runs next, is the first use of
        // SceneManager.
        ResourcesManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager(), new myDatabase(this));
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)
    {
        SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
    }

    @Override
    public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback)
    {
        // Populating finishes straight away; the menu is built later, from the engine's update
        // loop, once the timer has run for two seconds.
        mEngine.registerUpdateHandler(new TimerHandler(SPLASH_SECONDS, new ITimerCallback()
        {
            public void onTimePassed(final TimerHandler pTimerHandler)
            {
                // Removing the spent handler from the engine means createMenuScene runs once.
                mEngine.unregisterUpdateHandler(pTimerHandler);
                SceneManager.getInstance().createMenuScene();
            }
        }));
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // Returning true stops the activity's default Back handling, so only the scene
            // decides; on the menu QuitTest expects this to end the process.
            SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
