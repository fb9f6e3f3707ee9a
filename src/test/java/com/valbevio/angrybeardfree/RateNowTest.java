/*
 * Checks that on the third launch the rate popup blocks every menu item, and that Rate now stores
 * never-again, starts the free game's market intent and lets Play work again.
 */
package com.valbevio.angrybeardfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

public class RateNowTest extends RateRun
{
    @Test
    public void shownOnTheThirdLaunchBlocksTheMenuAndRateNowOpensTheMarket()
    {
        launchAfter(2, false);
        assertTrue(popupShows());
        assertEquals(3, prefs().getLong("launch_count", 0));
        // Play, Instruction and Settings are tapped while the popup shows; none of them acts, so
        // the menu stays and no activity starts.
        tap(240, 440);
        tap(240, 308);
        tap(295, 215);
        idle(0.3);
        assertEquals(SceneManager.SceneType.SCENE_MENU, sceneType());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Rate now is at y 358, above Later and No thanks at about 265.
        tap(240, 358);
        assertFalse(popupShows());
        assertTrue(prefs().getBoolean("dontshowagain", false));
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.valbevio.angrybeardfree", market.getDataString());
        tap(240, 440);
        idle(0.3);
        assertEquals(SceneManager.SceneType.SCENE_LEVEL, sceneType());
    }
}
