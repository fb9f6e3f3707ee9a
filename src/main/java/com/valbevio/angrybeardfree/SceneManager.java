/*
 * Keeps one scene object per screen and switches the engine between them, tracking which scene is
 * current. Moving to the level, game, settings or menu screen first shows the loading scene and
 * unloads textures. After a one-shot 0.1 s timer it loads the next resources and sets the new
 * scene. createSplashScene must run first and createMenuScene second, because the latter builds
 * the loading scene that every load method shows.
 */
package com.valbevio.angrybeardfree;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.ui.IGameInterface;

public class SceneManager
{
    //splash
    private BaseScene splashScene;
    //menu
    private BaseScene menuScene;

    private BaseScene levelScene;
    //loading
    private BaseScene loadingScene;
    //game
    private BaseScene gameScene;
    //settings
    private BaseScene settingsScene;

    /**
     * Created when the class loads, so the engine field below copies ResourcesManager's engine at
     * that moment; that engine must already be set, or every setScene call fails.
     */
    private static final SceneManager INSTANCE = new SceneManager();
    private SceneType currentSceneType = SceneType.SCENE_SPLASH;
    private BaseScene currentScene;
    private Engine engine = ResourcesManager.getInstance().engine;
    public int gameLevel = 2;
    public enum SceneType
    {
        SCENE_SPLASH,
        SCENE_MENU,
        SCENE_LEVEL,
        SCENE_GAME,
        SCENE_SETTINGS,
        SCENE_LOADING
    }
    /**
     * A null scene ends in a NullPointerException at getSceneType; each per-type field stays null
     * until its create or load method has run.
     */
    public void setScene(BaseScene scene)
    {
        engine.setScene(scene);
        currentScene = scene;
        currentSceneType = scene.getSceneType();
    }

    /**
     * Maps a type to its stored field; a type whose scene has not been built yet, such as
     * SCENE_GAME before loadGameScene, hands null to the method above.
     */
    public void setScene(SceneType sceneType)
    {
        switch (sceneType)
        {

            case SCENE_MENU:
                setScene(menuScene);
                break;
            case SCENE_LEVEL:
                setScene(levelScene);
                break;
            case SCENE_GAME:
                setScene(gameScene);
                break;
            case SCENE_SETTINGS:
                setScene(settingsScene);
                break;
            case SCENE_LOADING:
                setScene(loadingScene);
                break;
            case SCENE_SPLASH:
                setScene(splashScene);
                break;
            default:
                break;
        }
    }

    public static SceneManager getInstance()
    {
        return INSTANCE;
    }

    public SceneType getCurrentSceneType()
    {
        return currentSceneType;
    }

    public BaseScene getCurrentScene()
    {
        return currentScene;
    }

    /**
     * The callback gives the splash to the engine, so only currentScene is set here;
     * currentSceneType keeps its initial SCENE_SPLASH.
     */
    public void createSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
    {
        ResourcesManager.getInstance().loadSplashScreen();
        splashScene = new SplashScene();
        currentScene = splashScene;
        pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
    }

    private void disposeSplashScene()
    {
        ResourcesManager.getInstance().unloadSplashScreen();
        splashScene.disposeScene();
        splashScene = null;
    }

    public void createMenuScene()
    {
        ResourcesManager.getInstance().loadMenuResources();
        menuScene = new MainMenuScene();
        loadingScene = new LoadingScene();
       SceneManager.getInstance().setScene(menuScene);
        // The splash is disposed only after the menu is on screen, so the engine never shows a
        // disposed scene.
        disposeSplashScene();
    }
    public void loadGameScene(final Engine mEngine)
    {
        setScene(loadingScene);
        ResourcesManager.getInstance().unloadLevelTextures();
        ResourcesManager.getInstance().unloadGameTextures();
        // The 0.1 s delay gives the engine time to show the loading scene before the resource
        // work; the timer unregisters itself on its first call, so the load runs once.
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback()
        {
            public void onTimePassed(final TimerHandler pTimerHandler)
            {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                ResourcesManager.getInstance().loadGameResources();
                // Each call builds a new GameScene and replaces the previous one.
                gameScene = new GameScene();
                setScene(gameScene);
            }
        }));
    }
    public void loadLevelScene(final Engine mEngine)
    {
        setScene(loadingScene);
        ResourcesManager.getInstance().unloadMenuTextures();
        ResourcesManager.getInstance().unloadGameTextures();
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback()
        {
            public void onTimePassed(final TimerHandler pTimerHandler)
            {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                ResourcesManager.getInstance().loadLevelResources();
                levelScene = new LevelScene();
                setScene(levelScene);
            }
        }));
    }

    public void loadSettingsScene(final Engine mEngine)
    {
        setScene(loadingScene);
        ResourcesManager.getInstance().unloadMenuTextures();
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback()
        {
            public void onTimePassed(final TimerHandler pTimerHandler)
            {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                ResourcesManager.getInstance().loadSettingsResources();
                settingsScene = new SettingsScene();
                setScene(settingsScene);
            }
        }));
    }
    /**
     * Reuses the menu scene object from createMenuScene instead of building a new one; only the
     * menu textures are reloaded.
     */
    public void loadMenuScene(final Engine mEngine)
    {
        setScene(loadingScene);
        ResourcesManager.getInstance().unloadLevelTextures();
        ResourcesManager.getInstance().unloadSettingsTextures();
        mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback()
        {
            public void onTimePassed(final TimerHandler pTimerHandler)
            {
                mEngine.unregisterUpdateHandler(pTimerHandler);
                ResourcesManager.getInstance().loadMenuTextures();
                setScene(menuScene);
            }
        }));
    }
}
