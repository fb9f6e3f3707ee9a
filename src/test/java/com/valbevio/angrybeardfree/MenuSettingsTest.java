/*
 * Checks that the Settings item at (295, 215) shows the loading scene at once and the settings
 * scene 0.3 s later.
 */
package com.valbevio.angrybeardfree;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MenuSettingsTest extends GameRun
{
    @Test
    public void settingsOpensTheSettingsScene()
    {
        launchToMenu();
        tap(295, 215);
        assertEquals(SceneManager.SceneType.SCENE_LOADING, sceneType());
        idle(0.3);
        assertEquals(SceneManager.SceneType.SCENE_SETTINGS, sceneType());
    }
}
