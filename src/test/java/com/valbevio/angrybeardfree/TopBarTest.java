/*
 * Unlocks and opens level 4 and moves the hero once. It then checks that a tap at (440, 800)
 * rebuilds level 4 as a new game scene with the hero back at 2::2. Both a tap at (45, 800) and the
 * back key inside the level must return to level selection.
 */
package com.valbevio.angrybeardfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import org.junit.Test;

public class TopBarTest extends GameRun
{
    @Test
    public void levelsRefreshAndBackInALevel()
    {
        launchToMenu();
        db().unLockLevel(4);
        openLevel(4);
        move("right");
        BaseScene played = scene();

        tap(440, 800);
        idle(0.5);
        assertEquals(SceneManager.SceneType.SCENE_GAME, sceneType());
        assertNotSame(played, scene());
        assertEquals(4, GameScene.loadingLevelInt);
        assertEquals("2::2", GameScene.currentHeroPosition);
        assertEquals(2, GameScene.mapMatrix[2][2]);

        tap(45, 800);
        idle(0.5);
        assertEquals(SceneManager.SceneType.SCENE_LEVEL, sceneType());

        openLevel(4);
        assertEquals(SceneManager.SceneType.SCENE_GAME, sceneType());
        back();
        idle(0.5);
        assertEquals(SceneManager.SceneType.SCENE_LEVEL, sceneType());
    }
}
