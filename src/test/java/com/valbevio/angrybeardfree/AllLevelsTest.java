/*
 * Plays levels 1 to 50 in order, starting from the menu, and checks that each one is stored as
 * beaten and leads on to the next through its completed popup.
 */
package com.valbevio.angrybeardfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AllLevelsTest extends GameRun
{
    @Test
    public void everyLevelCanBeFinishedInTurn()
    {
        launchToMenu();
        openLevel(1);
        for (int level = 1; level <= 50; level++)
        {
            assertEquals(level, GameScene.loadingLevelInt);
            // These four levels open with a popup, and the tap at its OK position closes it before
            // any moves are made.
            if (level == 1 || level == 3 || level == 5 || level == 11)
            {
                tap(240, 305);
            }
            finishLevel(level);
            assertEquals("level " + level, "true", db().isLevelBeat(level));
            // Level 50 has no next level, so the completed popup and its tap are skipped and the
            // last-level popup is checked once the loop ends.
            if (level < 50)
            {
                assertTrue(visible(scene(), "gameLevelCompleted"));
                tap(240, 305);
                idle(0.5);
            }
        }
        assertTrue(visible(scene(), "gameLastLevelCompleted"));
        assertEquals(50, db().countOfBeatLevels());
    }
}
