/*
 * Checks that once never-again is stored, the popup stays hidden and the launch count is left at 7
 * rather than raised.
 */
package com.valbevio.angrybeardfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class RateNeverAgainTest extends RateRun
{
    @Test
    public void hiddenOnceDontShowAgainIsStored()
    {
        launchAfter(7, true);
        assertFalse(popupShows());
        assertEquals(7, prefs().getLong("launch_count", 0));
    }
}
