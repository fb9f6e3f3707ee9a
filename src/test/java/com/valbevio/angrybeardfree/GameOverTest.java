/*
 * Checks that ending a move path away from the finish shows game over without storing progress,
 * and that tapping refresh builds a new scene for the same level.
 */
package com.valbevio.angrybeardfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GameOverTest extends GameRun
{
    @Test
    public void stuckOffTheFinishEndsTheGameAndRefreshPlaysItAgain()
    {
        launchToMenu();
        db().unLockLevel(4);
        openLevel(4);
        // Right, left and then up leaves the hero at 2::3, which is not the finish; the four idle
        // seconds give the game time to declare the loss.
        move("right");
        move("left");
        move("up");
        idle(4);
        assertEquals("2::3", GameScene.currentHeroPosition);
        BaseScene lost = scene();
        assertTrue(visible(lost, "gameOver"));
        assertFalse(visible(lost, "gameLevelCompleted"));
        assertEquals("false", db().isLevelBeat(4));
        assertEquals("false", db().isLevelUnLocked(5));
        assertEquals(1, played("play mfx/lose.ogg"));

        // Refresh uses the same centre spot as the OK button; the level comes back as a different
        // scene object with the hero reset to 2::2.
        tap(240, 305);
        idle(0.5);
        assertEquals(SceneManager.SceneType.SCENE_GAME, sceneType());
        assertNotSame(lost, scene());
        assertEquals(4, GameScene.loadingLevelInt);
        assertEquals("2::2", GameScene.currentHeroPosition);
        assertFalse(visible(scene(), "gameOver"));
    }
}
