/*
 * Plays level 2 move by move, checking the hints shown on blocked moves, the picked-up bullet and
 * the counter it changes, the block cleared on the next move, and a shot that removes a zombie,
 * plays the shotgun sound and vibrates.
 */
package com.valbevio.angrybeardfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.text.Text;
import org.junit.Test;

public class PlayLevelTest extends GameRun
{
    @Test
    public void hintsMovesWearBulletsAndZombies()
    {
        launchToMenu();
        db().unLockLevel(2);
        openLevel(2);
        assertEquals(SceneManager.SceneType.SCENE_GAME, sceneType());
        assertEquals(2, GameScene.loadingLevelInt);
        Player hero = GameScene.player;
        // The coals' start x is kept so that picking up the bullet can be checked as a shift of
        // 307 / 2 = 153.5.
        float coalsStart = GameScene.coals.getX();
        assertEquals("2", GameScene.statusLevelText.getText().toString());
        assertOnCamera(GameScene.statusLevelText);
        assertOnCamera(GameScene.statusBulletText);

        // Each blocked direction shows its own hint, and the hero is still at 2::1 after three of
        // them; the half-second waits give each hint time to go.
        move("down");
        assertTrue(visible(hero, "heroNoBlocksHint"));
        assertEquals(1, played("play mfx/hint.ogg"));
        idle(0.5);
        move("left");
        assertTrue(visible(hero, "heroNoKeyHint"));
        assertTrue(GameScene.heroNoKeyHintTwo.isVisible());
        idle(0.5);
        move("up");
        assertTrue(visible(hero, "heroNoAmmoHint"));
        assertEquals("2::1", GameScene.currentHeroPosition);
        idle(0.5);

        // After this move the hero is at 3::1, cell [2][1] reads 2, the bullet counter shows 1 and
        // the coals have moved 153.5 to the right.
        move("right");
        assertEquals("3::1", GameScene.currentHeroPosition);
        assertEquals(2, GameScene.mapMatrix[2][1]);
        assertEquals("1", GameScene.statusBulletText.getText().toString());
        assertEquals(coalsStart + 307 / 2f, GameScene.coals.getX(), 0.01);

        // Moving back clears cell [3][1] and hides its block sprite, while the coals stay where
        // the pickup left them.
        move("left");
        assertEquals(0, GameScene.mapMatrix[3][1]);
        assertFalse(GameScene.blockSprites[3][1].isVisible());
        assertEquals(coalsStart + 307 / 2f, GameScene.coals.getX(), 0.01);

        int shots = played("play mfx/shotgun.ogg");
        // The shot is counted against the number of plays before it, so earlier shotgun plays do
        // not change the result.
        move("up");
        idle(1);
        assertEquals("2::2", GameScene.currentHeroPosition);
        assertEquals("0", GameScene.statusBulletText.getText().toString());
        assertEquals(0, GameScene.mapZombieMatrix[2][2]);
        assertEquals(1, GameScene.mapMatrix[2][1]);
        assertEquals(shots + 1, played("play mfx/shotgun.ogg"));
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibration is on by default, so the shot vibrates for 80 ms; SettingsTest expects 0 once
        // vibration is off.
        assertEquals(80, shadowOf(vibrator).getMilliseconds());
        assertFalse(GameScene.zombieSprites[2][2].isVisible());
        assertTrue(GameScene.explosion.isVisible());
    }

    /** The top bar's texts lie wholly inside the camera, so the player sees them. */
    private void assertOnCamera(Text text)
    {
        Camera camera = ResourcesManager.getInstance().camera;
        assertTrue(text.getSceneLeft() >= 0 && text.getSceneBottom() >= 0);
        assertTrue(text.getSceneLeft() + text.getWidth() <= camera.getWidth());
        assertTrue(text.getSceneBottom() + text.getHeight() <= camera.getHeight());
    }
}
