/*
 * Checks that Instruction on the menu goes through the loading scene into level 0, with the hero
 * at 4::1 and the upward how-to-play sprite showing.
 */
package com.valbevio.angrybeardfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MenuInstructionTest extends GameRun
{
    @Test
    public void instructionOpensTheTutorialLevel()
    {
        launchToMenu();
        tap(240, 308);
        // Right after the tap, and before any game time passes, the loading scene is current.
        assertEquals(SceneManager.SceneType.SCENE_LOADING, sceneType());
        idle(0.3);
        assertEquals(SceneManager.SceneType.SCENE_GAME, sceneType());
        assertEquals(0, GameScene.loadingLevelInt);
        assertEquals("4::1", GameScene.currentHeroPosition);
        assertTrue(GameScene.howToPlayUpSprite.isVisible());
    }
}
