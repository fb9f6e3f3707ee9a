/*
 * Builds the settings screen: a dithered background, a one-button menu overlay that returns to the
 * main menu, and three toggle rows for sound, vibration and music, plus a buy button.
 * createElements reads each setting from myDB (row 1) to choose the starting tiles. A touch on a
 * row's strip flips the setting in three places: the static flag in MainMenuScene, the stored
 * value via myDB, and the row's three sprites. The buy button opens the store listing of the
 * package in APP_PNAME_BUY. buttonClickSound reads MainMenuScene.booleanSounds, so every click
 * sound follows the sound toggle.
 */
package com.valbevio.angrybeardfree;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.AnimatedSpriteMenuItem;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public class SettingsScene extends BaseScene implements MenuScene.IOnMenuItemClickListener
{

    private static final String APP_PNAME_BUY = "com.valbevio.angrybeard";
    /**
     * ID of the single menu item in the child scene; onMenuItemClicked has no case for it.
     */
    private final int SCENE_SETTINGS = 0;
    private final int SCENE_BUY = 1;
    private SharedPreferences.Editor editor;
    /**
     * Each setting uses three sprites kept in step. Enabled means knob (on_off) tile 0, on label
     * tile 1 and off label tile 0; disabled means knob 1, on 0 and off 1. The touch handlers read
     * only the knob's tile to decide which way to flip.
     */
    private AnimatedSprite settings_sound_on, settings_sound_off, settings_sound_on_off;
    private AnimatedSprite settings_vibration_on, settings_vibration_off, settings_vibration_on_off;
    private AnimatedSprite settings_music_on, settings_music_off, settings_music_on_off;
    private MenuScene settingsChildScene;
    private AnimatedSprite settingsBuyButton;

    @Override
    public void createScene()
    {
	// The background is attached first so every later sprite draws over it; the child menu scene
	// is set before the row sprites are built.
	createBackground();
	createSettingsChildScene();
	createElements();
        sortChildren();
    }

    private void createElements()
    {
	// Settings string
	Sprite settingsTxt = new Sprite(240, 430, resourcesManager.settings_settings_txt, vbom);
	// AndEngine positions a sprite by its centre, so adding half the width makes the added term
	// the left edge. A 200-pixel-wide image with +40 gets centre 140 and left edge 40; the same
	// holds vertically. The 240, 430 passed to each constructor is replaced at once by these
	// calls.
	settingsTxt.setPosition(settingsTxt.getWidth() / 2 + 40,
			settingsTxt.getHeight() / 2 + 723 - 23);
	attachChild(settingsTxt);

	// Sound line
	Sprite settingsLineOne = new Sprite(240, 430, resourcesManager.settings_line, vbom)
	{
	    @Override
	    public boolean onAreaTouched(final TouchEvent touchEvent, final float touchAreaLocalX, final float touchAreaLocalY)
	    {
		// The click plays on press and is checked against booleanSounds before this touch changes
		// it, so switching sound off still clicks and switching it on is silent.
		if (touchEvent.isActionDown())
		{
		    buttonClickSound();
		}

		if (touchEvent.isActionUp())
		{
		    // Tile 0 means sound is on, so this touch turns it off; tile 1 turns it back on.
		    int currentTile = settings_sound_on_off.getCurrentTileIndex();
		    if (currentTile == 0)
		    {
			// Off is recorded three ways: the static flag that gates buttonClickSound and the
			// zombie blow sound, the stored value for row 1, and the three sprites.
			MainMenuScene.booleanSounds = false;
			myDB.soundTurnOff(1);
			settings_sound_on_off.setCurrentTileIndex(1);
			settings_sound_on.setCurrentTileIndex(0);
			settings_sound_off.setCurrentTileIndex(1);
		    }
		    else
		    {
			MainMenuScene.booleanSounds = true;
			myDB.soundTurnOn(1);
			settings_sound_on_off.setCurrentTileIndex(0);
			settings_sound_on.setCurrentTileIndex(1);
			settings_sound_off.setCurrentTileIndex(0);
		    }
		}
		// Returning true marks every touch action on the strip as handled, including moves and the
		// press itself.
		return true;

	    }
	};
	settingsLineOne.setPosition(settingsLineOne.getWidth() / 2,
			settingsLineOne.getHeight() / 2 + 624 - 23);
	attachChild(settingsLineOne);
	// Without registration the override never runs. The whole strip is the touch target, not only
	// the knob.
	registerTouchArea(settingsLineOne);

	Sprite settingsLineSoundTxt = new Sprite(240, 430, resourcesManager.settings_sound_txt, vbom);
	settingsLineSoundTxt.setPosition(settingsLineSoundTxt.getWidth() / 2 + 42,
			settingsLineSoundTxt.getHeight() / 2 + 649 - 23);
	attachChild(settingsLineSoundTxt);

	settings_sound_off = new AnimatedSprite(240, 305, resourcesManager.settings_sound_off, vbom);
	settings_sound_off.setPosition(settings_sound_off.getWidth() / 2 + 304,
			settings_sound_off.getHeight() / 2 + 651 - 23 - 27);
	attachChild(settings_sound_off);
	settings_sound_on = new AnimatedSprite(240, 305, resourcesManager.settings_sound_on, vbom);
	settings_sound_on.setPosition(settings_sound_on.getWidth() / 2 + 418,
			settings_sound_on.getHeight() / 2 + 651 - 23 - 27);
	attachChild(settings_sound_on);
	settings_sound_on_off = new AnimatedSprite(240, 305, resourcesManager.settings_sound_on_off, vbom);
	settings_sound_on_off.setPosition(settings_sound_on_off.getWidth() / 2 + 363 - 7,
			settings_sound_on_off.getHeight() / 2 + 650 - 23 - 25);

	// The stored value is a string: only exactly "true" shows the enabled tiles, and any other
	// text shows the disabled ones.
	final String soundBoolean = myDB.isSoundTurn(1);
	if (soundBoolean.equals("true"))
	{
	    settings_sound_on_off.setCurrentTileIndex(0);
	    settings_sound_on.setCurrentTileIndex(1);
	    settings_sound_off.setCurrentTileIndex(0);
	}
	else
	{
	    settings_sound_on_off.setCurrentTileIndex(1);
	    settings_sound_on.setCurrentTileIndex(0);
	    settings_sound_off.setCurrentTileIndex(1);
	}
	// The knob is attached after the two labels, so in attach order it draws over them.
	attachChild(settings_sound_on_off);
	
	// Vibration line
	Sprite settingsLineTwo = new Sprite(240, 430, resourcesManager.settings_line_two, vbom)
	{
	    @Override
	    public boolean onAreaTouched(final TouchEvent touchEvent, final float touchAreaLocalX, final float touchAreaLocalY)
	    {
		if (touchEvent.isActionDown())
		{
		    buttonClickSound();
		}

		if (touchEvent.isActionUp())
		{
		    int currentTile = settings_vibration_on_off.getCurrentTileIndex();
		    if (currentTile == 0)
		    {
			// Same flip as the sound row, writing the vibration flag and its stored value instead.
			MainMenuScene.booleanVibration = false;
			myDB.vibrationTurnOff(1);
			settings_vibration_on_off.setCurrentTileIndex(1);
			settings_vibration_on.setCurrentTileIndex(0);
			settings_vibration_off.setCurrentTileIndex(1);
		    }
		    else
		    {
			MainMenuScene.booleanVibration = true;
			myDB.vibrationTurnOn(1);
			settings_vibration_on_off.setCurrentTileIndex(0);
			settings_vibration_on.setCurrentTileIndex(1);
			settings_vibration_off.setCurrentTileIndex(0);
		    }
		}
		return true;

	    }
	};

	settingsLineTwo.setPosition(settingsLineTwo.getWidth() / 2,
			settingsLineTwo.getHeight() / 2 + 546 - 23);
	attachChild(settingsLineTwo);
	registerTouchArea(settingsLineTwo);

	Sprite settingsLineVibrationTxt = new Sprite(240, 430, resourcesManager.settings_vibration_txt, vbom);
	settingsLineVibrationTxt.setPosition(settingsLineVibrationTxt.getWidth() / 2 + 42,
			settingsLineVibrationTxt.getHeight() / 2 + 570 - 23);
	attachChild(settingsLineVibrationTxt);

	// The vibration and music rows reuse the sound row's off, on and knob textures; only the
	// strip, caption, position and stored field differ.
	settings_vibration_off = new AnimatedSprite(240, 305, resourcesManager.settings_sound_off, vbom);
	settings_vibration_off.setPosition(settings_vibration_off.getWidth() / 2 + 304,
			settings_vibration_off.getHeight() / 2 + 573 - 23 - 26);
	attachChild(settings_vibration_off);
	settings_vibration_on = new AnimatedSprite(240, 305, resourcesManager.settings_sound_on, vbom);
	settings_vibration_on.setPosition(settings_vibration_on.getWidth() / 2 + 418,
			settings_vibration_on.getHeight() / 2 + 573 - 23 - 26);
	attachChild(settings_vibration_on);
	settings_vibration_on_off = new AnimatedSprite(240, 305, resourcesManager.settings_sound_on_off, vbom);
	settings_vibration_on_off.setPosition(settings_vibration_on_off.getWidth() / 2 + 363 - 7,
			settings_vibration_on_off.getHeight() / 2 + 572 - 23 - 25);

	final String vibrationBoolean = myDB.isVibrationTurn(1);
	if (vibrationBoolean.equals("true"))
	{
	    settings_vibration_on_off.setCurrentTileIndex(0);
	    settings_vibration_on.setCurrentTileIndex(1);
	    settings_vibration_off.setCurrentTileIndex(0);
	}
	else
	{
	    settings_vibration_on_off.setCurrentTileIndex(1);
	    settings_vibration_on.setCurrentTileIndex(0);
	    settings_vibration_off.setCurrentTileIndex(1);
	}
	attachChild(settings_vibration_on_off);
	
	// Music line
	Sprite settingsLineThree = new Sprite(240, 430, resourcesManager.settings_line, vbom)
	{
	    @Override
	    public boolean onAreaTouched(final TouchEvent touchEvent, final float touchAreaLocalX, final float touchAreaLocalY)
	    {
		if (touchEvent.isActionDown())
		{
		    buttonClickSound();
		}

		if (touchEvent.isActionUp())
		{
		    int currentTile = settings_music_on_off.getCurrentTileIndex();
		    if (currentTile == 0)
		    {
			MainMenuScene.booleanMusic = false;
			// Turning music off pauses the shared background music at once; the enable branch
			// below only sets the flag and stores it.
			resourcesManager.backgroundMusic.pause();
			myDB.musicTurnOff(1);
			settings_music_on_off.setCurrentTileIndex(1);
			settings_music_on.setCurrentTileIndex(0);
			settings_music_off.setCurrentTileIndex(1);
		    }
		    else
		    {
			MainMenuScene.booleanMusic = true;
			myDB.musicTurnOn(1);
			settings_music_on_off.setCurrentTileIndex(0);
			settings_music_on.setCurrentTileIndex(1);
			settings_music_off.setCurrentTileIndex(0);
		    }
		}
		return true;

	    }
	};

	settingsLineThree.setPosition(settingsLineThree.getWidth() / 2,
			settingsLineThree.getHeight() / 2 + 467 - 23);
	attachChild(settingsLineThree);
	registerTouchArea(settingsLineThree);

	Sprite settingsLineMusicTxt = new Sprite(240, 430, resourcesManager.settings_music_txt, vbom);
	settingsLineMusicTxt.setPosition(settingsLineMusicTxt.getWidth() / 2 + 42,
			settingsLineMusicTxt.getHeight() / 2 + 490 - 23);
	attachChild(settingsLineMusicTxt);

	settings_music_off = new AnimatedSprite(240, 305, resourcesManager.settings_sound_off, vbom);
	settings_music_off.setPosition(settings_music_off.getWidth() / 2 + 304,
			settings_music_off.getHeight() / 2 + 492 - 23 - 25);
	attachChild(settings_music_off);
	settings_music_on = new AnimatedSprite(240, 305, resourcesManager.settings_sound_on, vbom);
	settings_music_on.setPosition(settings_music_on.getWidth() / 2 + 418,
			settings_music_on.getHeight() / 2 + 492 - 23 - 25);
	attachChild(settings_music_on);
	settings_music_on_off = new AnimatedSprite(240, 305, resourcesManager.settings_sound_on_off, vbom);
	settings_music_on_off.setPosition(settings_music_on_off.getWidth() / 2 + 363 - 7,
			settings_music_on_off.getHeight() / 2 + 491 - 23 - 24);

	final String musicBoolean = myDB.isMusicTurn(1);
	if (musicBoolean.equals("true"))
	{
	    settings_music_on_off.setCurrentTileIndex(0);
	    settings_music_on.setCurrentTileIndex(1);
	    settings_music_off.setCurrentTileIndex(0);
	}
	else
	{
	    settings_music_on_off.setCurrentTileIndex(1);
	    settings_music_on.setCurrentTileIndex(0);
	    settings_music_off.setCurrentTileIndex(1);
	}
	attachChild(settings_music_on_off);
	
	// More Levels Text
	Sprite settingsMoreLevels = new Sprite(240, 430, resourcesManager.settings_more_levels, vbom);
	settingsMoreLevels.setPosition(settingsMoreLevels.getWidth() / 2 + 21,
			settingsMoreLevels.getHeight() / 2 + 337 - 23);
	attachChild(settingsMoreLevels);

	// Buy Button
	settingsBuyButton = new AnimatedSprite(240, 430, resourcesManager.settings_buy_button, vbom)
	{
	    @Override
	    public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
	    {
		if (pSceneTouchEvent.isActionDown())
		{
		    // Tile 1 is the pressed look while the finger is down; release restores tile 0 before
		    // the store link is opened.
		    setCurrentTileIndex(1);
		    buttonClickSound();
		}
		if (pSceneTouchEvent.isActionUp())
		{
		    setCurrentTileIndex(0);
		    try
		    {
			// ACTION_VIEW on the market: URI lets the system pick an app that handles store links;
			// if none does, the catch below absorbs the failure.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=" + APP_PNAME_BUY)));
		    }
		    catch (ActivityNotFoundException e)
		    {
			// No app on the device opens the store link; the settings stay.
		    }
		}
		return true;
	    }
	};
	settingsBuyButton.setPosition(settingsBuyButton.getWidth() / 2 + 98,
			settingsBuyButton.getHeight() / 2 + 181 - 23);
	attachChild(settingsBuyButton);

	// Google Play Picture
	Sprite settingsGooglePlay = new Sprite(240, 430, resourcesManager.settings_google_play, vbom);
	settingsGooglePlay.setPosition(settingsGooglePlay.getWidth() / 2 + 169,
			settingsGooglePlay.getHeight() / 2 + 258 - 23);
	attachChild(settingsGooglePlay);

	// Price
	Sprite settingsPrice = new Sprite(240, 430, resourcesManager.settings_price, vbom);
	settingsPrice.setPosition(settingsPrice.getWidth() / 2 + 89,
			settingsPrice.getHeight() / 2 + 242 - 23);
	attachChild(settingsPrice);

	// The buy button is registered last, after every sprite is attached, and it is the only
	// animated touch target on the screen.
	registerTouchArea(settingsBuyButton);
    }

    private void createSettingsChildScene()
    {
	// The overlay menu covers the camera; its background is turned off below so the settings under
	// it remain visible.
	settingsChildScene = new MenuScene(camera);
	settingsChildScene.setPosition(0, 0);
	IMenuItem menuSettingsItem = new AnimatedSpriteMenuItem(SCENE_SETTINGS, resourcesManager.settings_menu_button, vbom)
	{
	    @Override
	    public void onSelected()
	    {
		super.onSelected();
		// AndEngine calls onSelected when a touch lands on the item, so tile 1 shows the pressed
		// state.
		setCurrentTileIndex(1);
	    }

	    @Override
	    public void onUnselected()
	    {
		super.onUnselected();
		// Unselect plays the click, resets the tile and loads the main menu, so navigation happens
		// here rather than in onMenuItemClicked.
		buttonClickSound();
		setCurrentTileIndex(0);
		SceneManager.getInstance().loadMenuScene(engine);
	    }
	};
	settingsChildScene.addMenuItem(menuSettingsItem);
	settingsChildScene.buildAnimations();
	settingsChildScene.setBackgroundEnabled(false);
	menuSettingsItem.setPosition(menuSettingsItem.getWidth() / 2, menuSettingsItem.getHeight() / 2 + 781);
	// This scene is the click listener, but onMenuItemClicked returns false for any item, so
	// onUnselected carries all the behaviour.
	settingsChildScene.setOnMenuItemClickListener(this);
	setChildScene(settingsChildScene);
    }

    /**
     * Static so it can be called from the anonymous sprite handlers; the volume is set to 0.3
     * before each play, and nothing plays while booleanSounds is false.
     */
    private static void buttonClickSound()
    {
	if (MainMenuScene.booleanSounds == true)
	{
	    ResourcesManager.getInstance().buttonClickSound.setVolume(0.3f);
	    ResourcesManager.getInstance().buttonClickSound.play();
	}
    }

    private void createBackground()
    {
	attachChild(new Sprite(240, 430, resourcesManager.settings_background_region, vbom)
	{
	    @Override
	    protected void preDraw(GLState pGLState, Camera pCamera)
	    {
	        super.preDraw(pGLState, pCamera);
	        // Dithering is turned on for every frame the background draws, after the parent has
	        // prepared its GL state.
	        pGLState.enableDither();
	    }
	});
    }

    @Override
    public void onBackKeyPressed()
    {
	// The back key goes to the same place as the menu button, without the click sound.
	SceneManager.getInstance().loadMenuScene(engine);
    }

    @Override
    public SceneManager.SceneType getSceneType()
    {
	return SceneManager.SceneType.SCENE_SETTINGS;
    }

    @Override
    public void disposeScene()
    {

    }

    @Override
    public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY)
    {
	// There are no cases, so every item ID reaches default and returns false.
	switch (pMenuItem.getID())
	{
	    default:
	    return false;
	}
    }
}
