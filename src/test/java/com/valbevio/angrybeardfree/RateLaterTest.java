/*
 * Checks that Later on the rate popup only hides it: nothing is stored as never-again, the count
 * stays 4 + 1 = 5, and the menu works again.
 */
package com.valbevio.angrybeardfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RateLaterTest extends RateRun
{
    @Test
    public void laterOnlyClosesThePopup()
    {
        launchAfter(4, false);
        assertTrue(popupShows());
        tap(354, 266);
        assertFalse(popupShows());
        assertFalse(prefs().getBoolean("dontshowagain", false));
        assertEquals(5, prefs().getLong("launch_count", 0));
        // With the popup gone, the Settings item responds again.
        tap(295, 215);
        idle(0.3);
        assertEquals(SceneManager.SceneType.SCENE_SETTINGS, sceneType());
    }
}
