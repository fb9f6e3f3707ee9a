/*
 * Plays the tutorial to its end by scripted touches. It marks level 1's row in Levels as not
 * locked, taps (240, 308) to open level 0, and checks which hint sprites show. It moves along a
 * fixed path and tries a move off the grid, which leaves the hero at 1::0 and shows the no-blocks
 * hint. Two more moves then reach 3::0 and the level-completed sign.
 */
package com.valbevio.angrybeardfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;

import org.junit.Test;

public class TutorialTest extends GameRun
{
    @Test
    public void scriptedPathFinishesTheTutorial()
    {
        launchToMenu();
        ContentValues locked = new ContentValues();
        locked.put("levelLocked", "false");
        db().getWritableDatabase().update("Levels", locked, "levelNum=?", new String[] {"1"});

        tap(240, 308);
        idle(0.5);
        assertEquals(SceneManager.SceneType.SCENE_GAME, sceneType());
        assertEquals(0, GameScene.loadingLevelInt);
        assertTrue(GameScene.howToPlayUpSprite.isVisible());
        assertFalse(GameScene.howToPlayLeftSprite.isVisible());
        assertTrue(GameScene.tapHere.isVisible());
        // The expected x works out to 65 + 280 = 345, compared within 0.01 because sprite
        // positions are floats.
        assertEquals(65 + 70 * 4, GameScene.howToPlayUpSprite.getX(), 0.01);

        for (String direction : new String[] {"up", "up", "left", "left", "left", "down", "down", "down"})
        {
            move(direction);
        }
        // Row 0 is the grid's edge: a touch below it finds no block.
        move("down");
        assertEquals("1::0", GameScene.currentHeroPosition);
        assertTrue(visible(GameScene.player, "heroNoBlocksHint"));
        idle(0.5);
        move("right");
        move("right");
        // The position and completion checks come only after 4 seconds of idling, so the two moves
        // and the completion sign have time to run on the engine's ticks.
        idle(4);
        assertEquals("3::0", GameScene.currentHeroPosition);
        assertTrue(visible(scene(), "gameLevelCompleted"));
        assertEquals("true", db().isLevelUnLocked(1));
        // Finishing level 0 leaves level 1's flag at "true" and adds no beaten level, so the count
        // stays 0.
        assertEquals(0, db().countOfBeatLevels());
    }
}
