/*
 * Checks that No thanks hides the popup, stores never-again, and starts no activity.
 */
package com.valbevio.angrybeardfree;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class RateNoThanksTest extends RateRun
{
    @Test
    public void noThanksNeverAsksAgain()
    {
        launchAfter(2, false);
        assertTrue(popupShows());
        tap(126, 265);
        assertFalse(popupShows());
        assertTrue(prefs().getBoolean("dontshowagain", false));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
