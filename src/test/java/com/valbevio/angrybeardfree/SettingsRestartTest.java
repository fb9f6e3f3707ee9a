/*
 * Stores sound, vibration and music as off before launch, then checks that the menu's flags pick
 * this up, that no sound plays, and that every settings toggle shows tile 1.
 */
package com.valbevio.angrybeardfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SettingsRestartTest extends GameRun
{
    @Test
    public void storedSettingsHoldAfterARestart()
    {
        // Written through a separate myDatabase on the application context and then closed, so the
        // game reads these values when it starts.
        myDatabase stored = new myDatabase(RuntimeEnvironment.getApplication());
        stored.soundTurnOff(1);
        stored.vibrationTurnOff(1);
        stored.musicTurnOff(1);
        stored.close();

        launchToMenu();
        assertFalse(MainMenuScene.booleanSounds);
        assertFalse(MainMenuScene.booleanVibration);
        assertFalse(MainMenuScene.booleanMusic);
        // Any log line starting with "play " counts, so no sound of any kind may have played since
        // launch.
        assertEquals(0, played("play "));

        tap(295, 215);
        idle(0.3);
        for (String toggle : new String[] {"settings_sound_on_off", "settings_vibration_on_off", "settings_music_on_off"})
        {
            // Tile 1 is the frame each toggle shows while its setting is off; SettingsTest reads 0
            // while a setting is on.
            assertEquals(1, ((AnimatedSprite) field(scene(), toggle)).getCurrentTileIndex());
        }
    }
}
