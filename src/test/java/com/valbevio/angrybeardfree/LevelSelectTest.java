/*
 * Drives level select after seeding the database: locked boxes hide and show a lock, beaten ones
 * show a done mark, paging moves the 50 boxes 20 at a time and stops at both ends, and an open box
 * animates and then loads its level. Back, the top-left arrow and the top-right button are checked
 * as ways out of the scene.
 */
package com.valbevio.angrybeardfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Set;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;

public class LevelSelectTest extends GameRun
{
    @SuppressWarnings("unchecked")
    private List<Entity> list(String name)
    {
        return (List<Entity>) field(scene(), name);
    }

    /**
     * Reads the size of AndEngine TextureManager's private loaded-texture set, so that leaving
     * level select can be checked for unloading its textures.
     */
    private int texturesLoaded()
    {
        return ((Set<?>) field(activity.getTextureManager(), "mTexturesLoaded")).size();
    }

    @Test
    public void pagesLocksDoneMarksAndOpeningALevel()
    {
        launchToMenu();
        // Baseline taken on the menu; the count must be back to this after level select closes.
        int textures = texturesLoaded();
        db().unLockLevel(2);
        db().unLockLevel(3);
        db().unLockLevel(21);
        db().beatLevel(2);
        tap(240, 427);
        idle(0.3);
        assertEquals(SceneManager.SceneType.SCENE_LEVEL, sceneType());
        List<Entity> boxes = list("asLevelBox");
        assertEquals(50, boxes.size());
        // Index 3 is level 4, which is locked: its box is hidden and its lock is shown, while
        // level 3 at index 2 shows no lock.
        assertFalse(boxes.get(3).isVisible());
        assertTrue(list("levelLockedArr").get(3).isVisible());
        assertFalse(list("levelLockedArr").get(2).isVisible());
        // Only level 2 is beaten, so only index 1 has a done mark and the status line reads 1 of
        // 50.
        assertTrue(list("levelDoneBullet").get(1).isVisible());
        assertFalse(list("levelDoneBullet").get(2).isVisible());
        assertEquals("Levels completed 1 of 50...", ((org.andengine.entity.text.Text) field(scene(), "statusTextWhite")).getText().toString());
        assertFalse(visible(scene(), "menuPrevLevelsItem"));
        assertTrue(visible(scene(), "menuNextLevelsItem"));

        // openLevel's formula puts level 4 at column 4 on row 0, so x is 33 + 23 × 4 + 73 × 3 =
        // 344 and y is 652; since the level is locked, the scene stays put.
        tap(344, 652);
        idle(1);
        assertEquals(SceneManager.SceneType.SCENE_LEVEL, sceneType());

        // The next arrow moves every box 500 to the left, so box 20 ends up at 54, where box 0
        // was, and box 0 ends up at 554.
        tap(341, 179);
        assertEquals(54, boxes.get(20).getX(), 0.01);
        assertEquals(554, boxes.get(0).getX(), 0.01);
        assertTrue(visible(scene(), "menuPrevLevelsItem"));
        tap(341, 179);
        assertEquals(54, boxes.get(40).getX(), 0.01);
        assertFalse(visible(scene(), "menuNextLevelsItem"));
        // On the third page the next arrow is hidden, and tapping it leaves box 40 at 54.
        tap(341, 179);
        assertEquals(54, boxes.get(40).getX(), 0.01);
        tap(136, 179);
        tap(136, 179);
        assertEquals(54, boxes.get(0).getX(), 0.01);
        assertFalse(visible(scene(), "menuPrevLevelsItem"));
        assertTrue(visible(scene(), "menuNextLevelsItem"));

        // Level 3 is column 3: 33 + 69 + 146 = 248; the box animates and its number hides, and the
        // game scene loads only after more than 0.3 s.
        tap(248, 652);
        assertTrue(((AnimatedSprite) boxes.get(2)).isAnimationRunning());
        assertFalse(list("levelBoxText").get(2).isVisible());
        idle(0.3);
        assertEquals(SceneManager.SceneType.SCENE_LEVEL, sceneType());
        idle(1);
        assertEquals(SceneManager.SceneType.SCENE_GAME, sceneType());
        assertEquals(3, GameScene.loadingLevelInt);

        // Back from a level returns to level select, and Back from level select returns to the
        // menu.
        back();
        idle(0.3);
        assertEquals(SceneManager.SceneType.SCENE_LEVEL, sceneType());
        back();
        idle(0.3);
        assertEquals(SceneManager.SceneType.SCENE_MENU, sceneType());

        tap(240, 427);
        idle(0.3);
        // The top-left arrow returns to the menu and unloads level select's textures back to the
        // baseline.
        tap(45, 800);
        idle(0.3);
        assertEquals(SceneManager.SceneType.SCENE_MENU, sceneType());
        assertEquals(textures, texturesLoaded());

        tap(240, 427);
        idle(0.3);
        // The top-right button opens level 0, the same level that Instruction opens.
        tap(432, 800);
        idle(0.3);
        assertEquals(SceneManager.SceneType.SCENE_GAME, sceneType());
        assertEquals(0, GameScene.loadingLevelInt);
    }
}
