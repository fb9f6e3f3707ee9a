/*
 * Checks the level-completed flow: winning stores the level as beaten and unlocks the next, then
 * the three popup buttons lead to the next level, to level select and to the menu.
 */
package com.valbevio.angrybeardfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LevelCompletedTest extends GameRun
{
    @Test
    public void stuckOnTheOpenedFinishCompletesTheLevel()
    {
        launchToMenu();
        db().unLockLevel(4);
        // Level 6 is unlocked ahead of time so that openLevel(6) can reach it later from level
        // select.
        db().unLockLevel(6);
        openLevel(4);
        finishLevel(4);
        assertEquals("4::2", GameScene.currentHeroPosition);
        assertTrue(visible(scene(), "gameLevelCompleted"));
        assertFalse(visible(scene(), "gameOver"));
        assertEquals("true", db().isLevelBeat(4));
        assertEquals("true", db().isLevelUnLocked(5));
        assertEquals(1, played("play mfx/lock_open.ogg"));
        assertEquals(1, played("play mfx/winner.ogg"));

        tap(240, 305);
        idle(0.5);
        assertEquals(SceneManager.SceneType.SCENE_GAME, sceneType());
        assertEquals(5, GameScene.loadingLevelInt);
        // Level 5 opens with a popup, so this second tap at the centre closes it before the moves
        // start.
        tap(240, 305);
        finishLevel(5);
        // On the completed popup, x 371 goes to level select and, further down, x 109 goes to the
        // menu.
        tap(371, 305);
        idle(0.5);
        assertEquals(SceneManager.SceneType.SCENE_LEVEL, sceneType());

        openLevel(6);
        finishLevel(6);
        // Level 6's completed popup: the left button returns to the main menu.
        tap(109, 305);
        idle(0.5);
        assertEquals(SceneManager.SceneType.SCENE_MENU, sceneType());
    }
}
