package com.valbevio.angrybeardfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RateNoStoreTest extends RateRun
{
    /** A device with no app for the market link: Rate now closes the popup and the game goes on. */
    @Test
    public void rateNowWithNoStoreAppKeepsTheMenu()
    {
        launchAfter(2, false);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(240, 358);
        assertFalse(popupShows());
        assertTrue(prefs().getBoolean("dontshowagain", false));
        tap(240, 440);
        idle(0.3);
        assertEquals(SceneManager.SceneType.SCENE_LEVEL, sceneType());
    }
}
