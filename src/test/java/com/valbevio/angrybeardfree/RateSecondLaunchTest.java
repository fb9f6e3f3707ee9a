/*
 * Checks that on the second launch the rate popup stays hidden and Play works at once.
 */
package com.valbevio.angrybeardfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class RateSecondLaunchTest extends RateRun
{
    @Test
    public void hiddenOnTheSecondLaunch()
    {
        launchAfter(1, false);
        assertFalse(popupShows());
        assertEquals(2, prefs().getLong("launch_count", 0));
        tap(240, 427);
        idle(0.3);
        assertEquals(SceneManager.SceneType.SCENE_LEVEL, sceneType());
    }
}
