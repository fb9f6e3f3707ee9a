/*
 * Checks that Play on the menu shows the loading scene at once and level select 0.3 s later.
 */
package com.valbevio.angrybeardfree;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MenuPlayTest extends GameRun
{
    @Test
    public void playShowsLoadingThenLevelSelect()
    {
        launchToMenu();
        tap(240, 427);
        assertEquals(SceneManager.SceneType.SCENE_LOADING, sceneType());
        idle(0.3);
        assertEquals(SceneManager.SceneType.SCENE_LEVEL, sceneType());
    }
}
