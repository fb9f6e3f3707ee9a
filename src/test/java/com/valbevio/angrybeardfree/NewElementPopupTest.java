/*
 * Checks level 1's new-element popup: it is visible on open, OK hides it and its background, and
 * after the level reloads it stays hidden.
 */
package com.valbevio.angrybeardfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NewElementPopupTest extends GameRun
{
    @Test
    public void levelOnePopupShowsOnceAndHoldsMovesUntilOk()
    {
        launchToMenu();
        openLevel(1);
        assertEquals(1, GameScene.loadingLevelInt);
        assertTrue(visible(scene(), "gameNewElementOne"));
        assertTrue(visible(scene(), "gameOkNewElement"));
        // This move is made while the popup is still showing, and the hero is read at 2::2
        // afterwards.
        move("right");
        assertEquals("2::2", GameScene.currentHeroPosition);

        tap(240, 305);
        assertFalse(visible(scene(), "gameNewElementOne"));
        assertFalse(visible(scene(), "popupBgSprite"));
        move("right");
        assertEquals("3::2", GameScene.currentHeroPosition);

        // The top-right button reloads level 1; afterwards the popup stays hidden and a move right
        // leaves the position at 3::2.
        tap(440, 800);
        idle(0.5);
        assertEquals(1, GameScene.loadingLevelInt);
        assertFalse(visible(scene(), "gameNewElementOne"));
        assertFalse(visible(scene(), "popupBgSprite"));
        move("right");
        assertEquals("3::2", GameScene.currentHeroPosition);
    }
}
