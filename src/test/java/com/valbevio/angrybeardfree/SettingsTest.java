/*
 * Checks each settings row: a tap flips the menu's flag, stores the change and swaps the toggle's
 * tile, and the rate row starts a market intent. A level played afterwards must play no sound and
 * not vibrate, and the settings must still show when the scene is opened again.
 */
package com.valbevio.angrybeardfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SettingsTest extends GameRun
{
    /**
     * Reads the current frame of a private toggle sprite on the current scene: 0 for on and 1 for
     * off.
     */
    private int tile(String name)
    {
        return ((AnimatedSprite) field(scene(), name)).getCurrentTileIndex();
    }

    private void openSettings()
    {
        tap(295, 215);
        idle(0.3);
        assertEquals(SceneManager.SceneType.SCENE_SETTINGS, sceneType());
    }

    @Test
    public void rowsToggleAndStoreMusicSoundAndVibration()
    {
        launchToMenu();
        openSettings();
        assertEquals(0, tile("settings_music_on_off"));

        // The rows run music at y 479, vibration at 558 and sound at 636; turning music off pauses
        // the background track once.
        tap(240, 479);
        assertFalse(MainMenuScene.booleanMusic);
        assertEquals("false", db().isMusicTurn(1));
        assertEquals(1, tile("settings_music_on_off"));
        assertEquals(1, played("pause mfx/background.ogg"));

        tap(240, 636);
        assertFalse(MainMenuScene.booleanSounds);
        assertEquals("false", db().isSoundTurn(1));
        assertEquals(1, tile("settings_sound_on_off"));
        // Play count taken once sounds are off; nothing played from here on may raise it.
        int sounds = played("play ");

        tap(240, 558);
        assertFalse(MainMenuScene.booleanVibration);
        assertEquals("false", db().isVibrationTurn(1));
        assertEquals(1, tile("settings_vibration_on_off"));

        // The rate row starts the full game's market intent; after checkActivities, a tap that
        // finds no app leaves settings current.
        tap(240, 208);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.valbevio.angrybeard", market.getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(240, 208);
        assertEquals(SceneManager.SceneType.SCENE_SETTINGS, sceneType());

        tap(45, 800);
        idle(0.3);
        assertEquals(SceneManager.SceneType.SCENE_MENU, sceneType());
        // The same shot as in PlayLevelTest empties the bullet counter, but with sound and
        // vibration off it adds no plays and vibrates for 0 ms.
        db().unLockLevel(2);
        openLevel(2);
        move("right");
        move("left");
        move("up");
        idle(1);
        assertEquals("0", GameScene.statusBulletText.getText().toString());
        assertEquals(sounds, played("play "));
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(0, shadowOf(vibrator).getMilliseconds());

        // Back twice goes from the level to level select and then to the menu, so openSettings
        // starts from the menu.
        back();
        idle(0.3);
        back();
        idle(0.3);
        openSettings();
        assertEquals(1, tile("settings_sound_on_off"));
        assertEquals(1, tile("settings_vibration_on_off"));
        assertEquals(1, tile("settings_music_on_off"));
        // Turning sound back on sets the flag, stores "true" and shows tile 0 again; Back from
        // settings returns to the menu.
        tap(240, 636);
        assertTrue(MainMenuScene.booleanSounds);
        assertEquals("true", db().isSoundTurn(1));
        assertEquals(0, tile("settings_sound_on_off"));
        back();
        idle(0.3);
        assertEquals(SceneManager.SceneType.SCENE_MENU, sceneType());
    }
}
