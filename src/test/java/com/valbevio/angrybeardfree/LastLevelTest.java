/*
 * Finishes level 50 and checks the last-level popup with its buy button, the market intent it
 * sends, what happens when nothing can handle that intent, and the button that leads to level
 * select.
 */
package com.valbevio.angrybeardfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LastLevelTest extends GameRun
{
    @Test
    public void finishingLevelFiftyOffersTheFullVersion()
    {
        launchToMenu();
        db().unLockLevel(50);
        openLevel(50);
        assertEquals(50, GameScene.loadingLevelInt);
        finishLevel(50);
        assertTrue(visible(scene(), "gameLastLevelCompleted"));
        assertFalse(visible(scene(), "gameLevelCompleted"));
        assertTrue(visible(scene(), "gameBuyButton"));
        assertEquals("true", db().isLevelBeat(50));

        // The first tap at this spot starts a view intent for the full game's market page.
        tap(240, 305);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.valbevio.angrybeard", market.getDataString());
        // With checkActivities on, Robolectric throws when no app resolves an intent; the second
        // tap checks that the game catches this and stays in the game scene.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(240, 305);
        assertEquals(SceneManager.SceneType.SCENE_GAME, sceneType());

        // The right-hand button at x 371 leaves the popup for level select.
        tap(371, 305);
        idle(0.5);
        assertEquals(SceneManager.SceneType.SCENE_LEVEL, sceneType());
    }
}
