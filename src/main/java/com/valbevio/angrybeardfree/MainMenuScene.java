/*
 * Builds the main menu: it reads the sound, vibration and music settings, draws the background,
 * the logo and four buttons, starts the music, and may show a rate-the-app popup. Button taps hand
 * off to SceneManager to switch scenes, except Quit, which ends the process. The popup's sprites
 * are created hidden and unregistered, and menuButtonsPopupOn and menuButtonsPopupOff swap which
 * set of buttons takes touches, so one set responds at a time. Whether the popup opens is decided
 * by app_launched from a launch counter and a "dontshowagain" flag kept in the "apprater"
 * SharedPreferences file.
 */
package com.valbevio.angrybeardfree;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public class MainMenuScene extends BaseScene {

    private MenuScene menuChildScene;
    private final int MENU_PLAY = 0;
    private final int MENU_INSTRUCTION = 1;
    private final int MENU_SETTINGS = 2;
    private final int MENU_QUIT = 3;

    /**
     * Static so the static buttonClickSound can read the sound flag; createScene overwrites all
     * three each time a menu scene is built.
     */
    public static boolean booleanSounds,booleanMusic,booleanVibration;

    private AnimatedSprite menuStartButton,menuQuitButton,menuInstructionButton,menuSettingsButton,
            popupNoButton,popupLaterButton,popupRateButton;
    private Sprite menuInstructionClick;
    private Sprite starSmallOne,starSmallTwo,starSmallThree,starSmallFour,starSmallFive,popupRateBox,redLine;
    private Sprite popupRateText;
    /**
     * Backdrop drawn over the menu buttons while the rate popup is open; being static and public,
     * it holds the sprite of the most recently built menu scene.
     */
    public static Sprite menuPopupBg;

    @Override
    public void createScene() {

        // These defaults of true are replaced below; any stored string other than exactly "true",
        // "TRUE" included, turns that setting off.
        booleanSounds = true;
        booleanVibration = true;
        booleanMusic = true;
        String booleanSoundsTmp = myDB.isSoundTurn(1);
        String booleanVibrationTmp = myDB.isVibrationTurn(1);
        String booleanMusicTmp = myDB.isMusicTurn(1);
        if (booleanSoundsTmp.equals("true")) {
            booleanSounds = true;
        }else {
            booleanSounds = false;
        }
        if (booleanVibrationTmp.equals("true")) {
            booleanVibration = true;
        }else {
            booleanVibration = false;
        }
        if (booleanMusicTmp.equals("true")) {
            booleanMusic = true;
        }else {
            booleanMusic = false;
        }
            Log.e("boolean",booleanSounds+"");


        // Attach order sets draw order: background, then logo, then buttons, then the popup
        // sprites, so the popup draws on top of the buttons.
        createBackground();
        createElements();

        // Music starts only when the stored setting is on, at volume 0.2.
        if(booleanMusic) {
            resourcesManager.backgroundMusic.setVolume(0.2f);
            resourcesManager.backgroundMusic.play();
        }
        createMenuButtons();
        createRaterPopup();
        // Runs last because it may call menuButtonsPopupOn, which needs the buttons and popup
        // sprites created above.
        app_launched(activity);
    }

    /**
     * Closes the popup: the menu buttons take touches again, and the three popup buttons are
     * unregistered, since visibility only affects drawing and a hidden sprite left registered
     * would still answer taps in its area.
     */
    private void menuButtonsPopupOff() {

        menuButtonsOn();
        menuPopupBg.setVisible(false);

        popupRateBox.setVisible(false);
        starSmallOne.setVisible(false);
        starSmallTwo.setVisible(false);
        starSmallThree.setVisible(false);
        starSmallFour.setVisible(false);
        starSmallFive.setVisible(false);
        popupRateText.setVisible(false);
        popupRateButton.setVisible(false);
        redLine.setVisible(false);
        popupRateButton.setVisible(false);
        popupNoButton.setVisible(false);
        popupLaterButton.setVisible(false);

        unregisterTouchArea(popupRateButton);
        unregisterTouchArea(popupNoButton);
        unregisterTouchArea(popupLaterButton);
    }

    /**
     * Opens the popup: the main buttons lose touch first, so a tap through the backdrop cannot
     * start a scene change, then the popup sprites are shown and its three buttons made touchable.
     */
    private void menuButtonsPopupOn() {
        menuButtonsOff();
        menuPopupBg.setVisible(true);

        popupRateBox.setVisible(true);
        starSmallOne.setVisible(true);
        starSmallTwo.setVisible(true);
        starSmallThree.setVisible(true);
        starSmallFour.setVisible(true);
        starSmallFive.setVisible(true);
        popupRateText.setVisible(true);
        popupRateButton.setVisible(true);
        redLine.setVisible(true);

        popupRateButton.setVisible(true);
        popupNoButton.setVisible(true);
        popupLaterButton.setVisible(true);

        registerTouchArea(popupRateButton);
        registerTouchArea(popupNoButton);
        registerTouchArea(popupLaterButton);
    }

    private void menuButtonsOff() {
        unregisterTouchArea(menuStartButton);
        unregisterTouchArea(menuInstructionButton);
        unregisterTouchArea(menuSettingsButton);
        unregisterTouchArea(menuQuitButton);
    }

    /**
     * Called only from menuButtonsPopupOff; it gives back the touch handling that menuButtonsOff
     * removed when the popup opened.
     */
    private void menuButtonsOn() {
        registerTouchArea(menuStartButton);
        registerTouchArea(menuInstructionButton);
        registerTouchArea(menuSettingsButton);
        registerTouchArea(menuQuitButton);
    }

    private void createMenuButtons() {
        // Each button shows frame 1 of its tiled texture while pressed and frame 0 on release; its
        // action runs on release, and returning true marks every touch on it as handled.
        menuStartButton = new AnimatedSprite(240, 430, resourcesManager.menu_play_button, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent touchEvent, float x, float y) {
                if(touchEvent.isActionDown()) {
                    setCurrentTileIndex(1);
                    buttonClickSound();
                }
                if(touchEvent.isActionUp()) {
                    setCurrentTileIndex(0);
                    SceneManager.getInstance().loadLevelScene(engine);

                }
                return true;
            }
        };
        // Sprites are positioned by their centre, so adding half the width and height puts the
        // lower-left corner at (67, 382); the (240, 430) given to the constructor is replaced
        // here, and every later sprite uses the same pattern.
        menuStartButton.setPosition(menuStartButton.getWidth() / 2 + 67f,menuStartButton.getHeight() / 2 + 382f);
        attachChild(menuStartButton);
        registerTouchArea(menuStartButton);

        menuInstructionButton = new AnimatedSprite(240, 430, resourcesManager.menu_instruction_button, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent touchEvent, float x, float y) {
                if(touchEvent.isActionDown()) {
                    setCurrentTileIndex(1);
                    buttonClickSound();
                }
                if(touchEvent.isActionUp()) {
                    setCurrentTileIndex(0);
                    // The instruction button opens the game scene rather than a screen of its own,
                    // with the shared LevelScene.levelSelected set to 0 first.
                    LevelScene.levelSelected = 0;
                    SceneManager.getInstance().loadGameScene(engine);

                }
                return true;
            }
        };
        menuInstructionButton.setPosition(menuInstructionButton.getWidth() / 2 + 27f,menuInstructionButton.getHeight() / 2 + 258f);
        attachChild(menuInstructionButton);
        registerTouchArea(menuInstructionButton);

        menuSettingsButton = new AnimatedSprite(240, 430, resourcesManager.menu_settings_button, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent touchEvent, float x, float y) {
                if(touchEvent.isActionDown()) {
                    setCurrentTileIndex(1);
                    buttonClickSound();
                }
                if(touchEvent.isActionUp()) {
                    setCurrentTileIndex(0);
                    SceneManager.getInstance().loadSettingsScene(engine);

                }
                return true;
            }
        };
        menuSettingsButton.setPosition(menuSettingsButton.getWidth() / 2 + 195f,menuSettingsButton.getHeight() / 2 + 185f);
        attachChild(menuSettingsButton);
        registerTouchArea(menuSettingsButton);


        menuQuitButton = new AnimatedSprite(240, 430, resourcesManager.menu_quit_button, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent touchEvent, float x, float y) {
                if(touchEvent.isActionDown()) {
                    setCurrentTileIndex(1);
                    buttonClickSound();
                }
                if(touchEvent.isActionUp()) {
                    setCurrentTileIndex(0);
                    // Ends the whole process at once; no scene disposal or saving runs first.
                    System.exit(0);
                }
                return true;
            }
        };
        menuQuitButton.setPosition(menuQuitButton.getWidth() / 2 + 99f,menuQuitButton.getHeight() / 2 + 105f);
        attachChild(menuQuitButton);
        registerTouchArea(menuQuitButton);
    }
    private void createRaterPopup()
    {

        // The backdrop consumes every touch it receives, but it is not registered as a touch area
        // here; keeping the menu buttons quiet while the popup is open relies on unregistering
        // them instead.
        menuPopupBg = new Sprite(240, 430, resourcesManager.menu_popup_bg, vbom){
            @Override
            public boolean onAreaTouched(TouchEvent touchEvent, float x, float y) {
                if(touchEvent.isActionUp()){

                }
                return true;
            }
        };
        menuPopupBg.setVisible(false);
        attachChild(menuPopupBg);

        // All popup sprites start hidden and unregistered, so the menu looks normal until
        // menuButtonsPopupOn runs.
        popupRateBox = new Sprite(240, 430, resourcesManager.menu_popup_box, vbom);
        popupRateBox.setPosition(popupRateBox.getWidth() / 2 + 62f,popupRateBox.getHeight() / 2 + 359f);
        popupRateBox.setVisible(false);
        attachChild(popupRateBox);

        // The stars sit in a row 63 px apart at x = 83, 146, 209 and 272; the fifth uses the
        // larger star texture, at x = 337 and 17 px lower (y 631 against 648).
        starSmallOne = new Sprite(240, 430, resourcesManager.menu_star_small, vbom);
        starSmallOne.setPosition(starSmallOne.getWidth() / 2 + 83f,starSmallOne.getHeight() / 2 + 648f);
        starSmallOne.setVisible(false);
        attachChild(starSmallOne);

        starSmallTwo = new Sprite(240, 430, resourcesManager.menu_star_small, vbom);
        starSmallTwo.setPosition(starSmallTwo.getWidth() / 2 + 146f,starSmallTwo.getHeight() / 2 + 648f);
        starSmallTwo.setVisible(false);
        attachChild(starSmallTwo);

        starSmallThree = new Sprite(240, 430, resourcesManager.menu_star_small, vbom);
        starSmallThree.setPosition(starSmallThree.getWidth() / 2 + 209f,starSmallThree.getHeight() / 2 + 648f);
        starSmallThree.setVisible(false);
        attachChild(starSmallThree);

        starSmallFour = new Sprite(240, 430, resourcesManager.menu_star_small, vbom);
        starSmallFour.setPosition(starSmallFour.getWidth() / 2 + 272f,starSmallFour.getHeight() / 2 + 648f);
        starSmallFour.setVisible(false);
        attachChild(starSmallFour);

        starSmallFive = new Sprite(240, 430, resourcesManager.menu_star_big, vbom);
        starSmallFive.setPosition(starSmallFive.getWidth() / 2 + 337f,starSmallFive.getHeight() / 2 + 631f);
        starSmallFive.setVisible(false);
        attachChild(starSmallFive);


        popupRateText = new Sprite(240, 430, resourcesManager.menu_popup_txt, vbom);
        popupRateText.setPosition(popupRateText.getWidth() / 2 + 94f,popupRateText.getHeight() / 2 + 447f);
        popupRateText.setVisible(false);
        attachChild(popupRateText);


        popupRateButton = new AnimatedSprite(240, 430, resourcesManager.menu_popup_rate_button, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent touchEvent, float x, float y) {
                if(touchEvent.isActionDown()) {
                    setCurrentTileIndex(1);
                    buttonClickSound();
                }
                if(touchEvent.isActionUp()) {
                    setCurrentTileIndex(0);
                    // The popup is hidden before the flag is written and the store opened, so the
                    // menu is usable again when the player comes back.
                    menuButtonsPopupOff();
                    //remember not to ask again
                    final SharedPreferences prefs = activity.getSharedPreferences("apprater", 0);
                    SharedPreferences.Editor editor = prefs.edit();
                    // With "dontshowagain" set, app_launched skips all counting and prompting on
                    // every later call; commit writes synchronously, before the store is opened.
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                    //market metod
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + APP_PNAME)));
                    } catch (ActivityNotFoundException e) {
                        // No app on the device opens the store link; the menu stays.
                    }

                }
                return true;
            }
        };
        popupRateButton.setPosition(popupRateButton.getWidth() / 2 + 102f,popupRateButton.getHeight() / 2 + 323f);
        popupRateButton.setVisible(false);
        attachChild(popupRateButton);


        popupNoButton = new AnimatedSprite(240, 430, resourcesManager.menu_popup_no_button, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent touchEvent, float x, float y) {
                if(touchEvent.isActionDown()) {
                    setCurrentTileIndex(1);
                    buttonClickSound();
                }
                if(touchEvent.isActionUp()) {
                    setCurrentTileIndex(0);
                    menuButtonsPopupOff();
                    //remember not to ask again
                    final SharedPreferences prefs = activity.getSharedPreferences("apprater", 0);
                    SharedPreferences.Editor editor = prefs.edit();
                    // "No" records the same permanent flag as "Rate" but opens nothing.
                    if(editor != null) {
                        editor.putBoolean("dontshowagain", true);
                        editor.commit();
                    }

                }
                return true;
            }
        };
        popupNoButton.setPosition(popupNoButton.getWidth() / 2 + 21f,popupNoButton.getHeight() / 2 + 230f);
        popupNoButton.setVisible(false);
        attachChild(popupNoButton);


        popupLaterButton = new AnimatedSprite(240, 430, resourcesManager.menu_popup_later_button, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent touchEvent, float x, float y) {
                if(touchEvent.isActionDown()) {
                    setCurrentTileIndex(1);
                    buttonClickSound();

                }
                if(touchEvent.isActionUp()) {
                    setCurrentTileIndex(0);
                    // "Later" only hides the popup and stores nothing, so launch_count keeps
                    // rising past the threshold and the popup opens again the next time
                    // app_launched runs.
                    menuButtonsPopupOff();
                }
                return true;
            }
        };
        popupLaterButton.setPosition(popupLaterButton.getWidth() / 2 + 249f,popupLaterButton.getHeight() / 2 + 231f);
        popupLaterButton.setVisible(false);
        attachChild(popupLaterButton);

        redLine = new Sprite(240, 430, resourcesManager.menu_red_line, vbom);
        // The red line starts at the left edge (x 0), with its lower edge at y 106.
        redLine.setPosition(redLine.getWidth() / 2,redLine.getHeight() / 2 + 106f);
        redLine.setVisible(false);
        attachChild(redLine);

    }

    private void createElements() {
        // The logo is placed from its texture region's size, which puts its lower-left corner at
        // (71, 500).
        attachChild(new Sprite(resourcesManager.logo_region.getWidth()/2+71, resourcesManager.logo_region.getHeight()/2+500, resourcesManager.logo_region,vbom));
    }

    @Override
    public void onBackKeyPressed() {
        // On the menu the back key ends the process, the same as Quit.
        System.exit(0);
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_MENU;
    }

    /**
     * Left empty: SceneManager keeps one MainMenuScene and shows it again in loadMenuScene, so
     * nothing is released here.
     */
    @Override
    public void disposeScene() {

    }
    private void createBackground()
    {
        attachChild(new Sprite(240, 430, resourcesManager.menu_background_region, vbom)
        {
            @Override
            protected void preDraw(GLState pGLState, Camera pCamera)
            {
                super.preDraw(pGLState, pCamera);
                // Dithering is switched on just before the full-screen background draws each
                // frame, to soften colour banding on surfaces with fewer bits per colour.
                pGLState.enableDither();
            }
        });
    }


    /**
     * Static and reading the static booleanSounds, so the menu and popup buttons share one check;
     * the click plays at volume 0.3.
     */
    private static void buttonClickSound() {
        if(booleanSounds) {
            ResourcesManager.getInstance().buttonClickSound.setVolume(0.3f);
            ResourcesManager.getInstance().buttonClickSound.play();
        }
    }
    /**
     * Added to the first-launch time as days converted to ms in int arithmetic; keep it at 24 or
     * below, because 25 days is 2,160,000,000 ms, beyond Integer.MAX_VALUE (2,147,483,647). At 0
     * the delay term is 0 ms, so the launch count alone decides.
     */
    private static final int DAYS_UNTIL_PROMPT = 0;
    /**
     * With 3, the first two calls only count, and the third is the first that can show the popup.
     */
    private static final int LAUNCHES_UNTIL_PROMPT = 3;
    /**
     * Counts menu builds in the "apprater" preferences and opens the popup once enough have
     * passed, unless "dontshowagain" is set. Trace: the first call stores launch_count 1 and the
     * first-launch time; the third reaches 3 >= 3 and, with the zero-day delay, opens the popup;
     * every later call does so again until Rate or No is pressed.
     */
    private void app_launched(Context mContext)
    {

        final SharedPreferences prefs = mContext.getSharedPreferences("apprater", 0);
        //если не было подтверждения дать оценку приложению
        if (!prefs.getBoolean("dontshowagain", false))
        {
            SharedPreferences.Editor editor = prefs.edit();

            // Увеличить счетчик запусков.
            long launch_count = prefs.getLong("launch_count", 0) + 1;
            editor.putLong("launch_count", launch_count);

            // Получить дату первого запуска.
            Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
            // 0 means no first-launch time is stored yet, so the current time is saved once and
            // kept from then on.
            if (date_firstLaunch == 0)
            {
                date_firstLaunch = System.currentTimeMillis();
                editor.putLong("date_firstlaunch", date_firstLaunch);
            }

            // Wait at least n days before opening
            //Если количество запусков приложения более  или равно LAUNCHES_UNTIL_PROMPT
            // И текущая дата больше или равна дате первого запуска + DAYS_UNTIL_PROMPT 
            if (launch_count >= LAUNCHES_UNTIL_PROMPT)
            {
                if (System.currentTimeMillis() >= date_firstLaunch +
                        (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000))
                {
                    //Выводим диалоговое окно
                    showRateDialog(mContext, editor); 
                }
            } 

            // One commit stores the new count and any first-launch time, whether or not the popup
            // was shown.
            editor.commit();
        } 
    }
    private static final String APP_TITLE = "Angry Beard";// приложения
    private static final String APP_PNAME = "com.valbevio.angrybeardfree";// имя пакета приложения


    //вывод рейтинга момента
     public void showRateDialog(Context mContext, final SharedPreferences.Editor editor)
    {
        menuButtonsPopupOn();
    }
}
