/*
 * Launches the game and checks the splash-to-menu switch: the splash scene is current at launch
 * and still after 1.5 seconds of idling, and the menu scene, also set on the engine, after 1
 * second more. It then checks the database has 50 levels with only level 1 unlocked, and that the
 * background music played once.
 */
package com.valbevio.angrybeardfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends GameRun
{
    @Test
    public void splashThenMenuWithFirstRunDatabaseAndMusic()
    {
        launch();
        assertEquals(SceneManager.SceneType.SCENE_SPLASH, sceneType());
        assertTrue(activity.getEngine().getScene() instanceof SplashScene);

        idle(1.5);
        assertEquals(SceneManager.SceneType.SCENE_SPLASH, sceneType());
        idle(1);
        assertEquals(SceneManager.SceneType.SCENE_MENU, sceneType());
        assertSame(scene(), activity.getEngine().getScene());

        assertEquals(50, db().countOfLevels());
        // The database reports each flag as the string "true" or "false", not as a boolean, so the
        // sound, vibration and music checks below compare strings too.
        assertEquals("true", db().isLevelUnLocked(1));
        for (int level = 2; level <= 50; level++)
        {
            assertEquals("false", db().isLevelUnLocked(level));
        }
        assertEquals("true", db().isSoundTurn(1));
        assertEquals("true", db().isVibrationTurn(1));
        assertEquals("true", db().isMusicTurn(1));
        assertEquals(1, played("play mfx/background.ogg"));
    }
}
