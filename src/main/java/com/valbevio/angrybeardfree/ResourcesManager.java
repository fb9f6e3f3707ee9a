/*
 * Holds one shared set of AndEngine graphics, fonts, sounds and music for the game's screens, and
 * loads or frees them screen by screen. prepareManager must first store the engine, activity,
 * camera, vertex buffer manager and database on the single instance, because every loader reads
 * the activity's texture, font, sound, music and asset managers. Each load...Resources method
 * creates texture atlases, cuts regions from asset files into public fields, packs the atlases
 * with a BlackPawn builder and uploads them, and the matching unload...Textures method frees those
 * atlases and fonts. The region factory's asset base path is static state shared by all loaders,
 * so each loader sets it before it creates regions. Screens then read the public fields directly
 * through getInstance.
 */
package com.valbevio.angrybeardfree;

import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

/**
 * Used as one shared instance reached through getInstance; every field below starts null until
 * prepareManager and the loader methods fill it.
 */
public class ResourcesManager {

    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------

    private static final ResourcesManager INSTANCE = new ResourcesManager();

    /**
     * engine, camera, vbom and myDB are only stored by prepareManager and are not read in this
     * class; they are kept for the code that reaches them through getInstance.
     */
    public Engine engine;
    /**
     * Supplies the texture, font, sound, music and asset managers used by every loader, so it must
     * be set through prepareManager before any load call or each loader throws on the first
     * access.
     */
    public GameActivity activity;
    /**
     * Stays null until loadMenuResources fetches the system vibrator service, so code that uses it
     * depends on the menu having loaded first.
     */
    public Vibrator vibr;
    public myDatabase myDB;

    public Camera camera;
    public VertexBufferObjectManager vbom;

    /**
     * Menu font made in loadMenuFonts: 50 px, antialiased, white fill with a 2 px black stroke, on
     * its own 256x256 texture.
     */
    public Font font;

    //---------------------------------------------
    // TEXTURES & TEXTURE REGIONS
    //---------------------------------------------

    public ITextureRegion splash_region;
    /**
     * Created and uploaded in loadMenuFonts on loadingTextureAtlas, not in loadSplashScreen, so it
     * exists only once menu resources are loaded.
     */
    public ITextureRegion loading_region;

    /**
     * Built and loaded in loadMenuFonts; none of the unload methods in this class touch it, so it
     * stays uploaded after the menu, level, game and settings textures are freed.
     */
    public BuildableBitmapTextureAtlas loadingTextureAtlas;

    //---------------------------------------------
    // GAME TEXTURES
    //---------------------------------------------

    public ITextureRegion game_background_region;
    public ITextureRegion game_box;
    public ITextureRegion game_key;
    public ITextureRegion game_lock_shadow;
    public ITextureRegion game_top_bullet;
    public ITextureRegion game_line_for_furnace;
    public ITextureRegion game_furnace_mask;
    public ITextureRegion game_top_level;
    public ITextureRegion game_level_how_to_play;
    /**
     * Both fields are assigned by loadSettingsGraphics and again by loadGameGraphics, each time on
     * that method's own atlas; whichever loader ran last decides which atlas these two regions
     * point into.
     */
    public ITextureRegion settings_google_play, settings_price;
    public ITextureRegion game_more_levels;
    /**
     * Concrete tiled type holding a single 1x1 tile, cut from bullet.png in loadGameGraphics.
     */
    public TiledTextureRegion game_bullet;
    public ITiledTextureRegion game_refresh_popup;
    public ITiledTextureRegion game_next_level_popup;
    public ITiledTextureRegion game_level_popup;
    public ITiledTextureRegion game_home_popup;
    public ITiledTextureRegion game_over;
    public ITiledTextureRegion level_completed, level_completed_last_level;
    public ITiledTextureRegion level_how_to_play;
    public ITiledTextureRegion game_button_ok;
    public ITiledTextureRegion game_button_buy;
    public ITiledTextureRegion game_hero_no_ammo, game_hero_no_key, game_hero_no_blocks, game_hero_no_key_two;
    public ITiledTextureRegion game_popup_bg;
    public ITiledTextureRegion game_step_one_blow;
    public ITiledTextureRegion game_step_two_blow;
    /**
     * Nine frames in one row, cut from block_list.png.
     */
    public TiledTextureRegion game_block_list;
    public ITiledTextureRegion game_furnace;
    public ITiledTextureRegion game_levels_button;
    public ITiledTextureRegion game_refresh_button;
    public ITiledTextureRegion game_exp;
    public ITiledTextureRegion game_lock, game_zombie;
    public ITiledTextureRegion game_hero_jump;
    public ITiledTextureRegion game_coals;
    public ITextureRegion game_cloud_1, game_cloud_2, game_cloud_3, game_cloud_4, game_cloud_5, game_cloud_6, game_cloud_7;
    /**
     * Created anew on every loadGameGraphics call and freed by unloadGameTextures.
     */
    public BuildableBitmapTextureAtlas gameTextureAtlas;
    /**
     * These three, like gameTextureAtlas, are public, are rebuilt on each loadGameGraphics call
     * and are unloaded together by unloadGameTextures.
     */
    public BuildableBitmapTextureAtlas gameHeroTextureAtlas, gameTextureTwoAtlas, gameTextureExtraAtlas;


    //---------------------------------------------
    // MENU TEXTURES
    //---------------------------------------------

    public ITextureRegion menu_background_region;
    public ITextureRegion logo_region;
    public ITextureRegion menu_popup_bg;   //(from gfx/game)
    public ITextureRegion menu_popup_box, menu_star_small, menu_star_big, menu_popup_txt, menu_red_line;
    public ITiledTextureRegion menu_play_button;
    public ITiledTextureRegion menu_instruction_button;
    public ITiledTextureRegion menu_settings_button;
    public ITiledTextureRegion menu_quit_button;
    public ITiledTextureRegion menu_popup_no_button;
    public ITiledTextureRegion menu_popup_later_button;
    public ITiledTextureRegion menu_popup_rate_button;
    /**
     * The three menu atlases are private; loadMenuTextures and unloadMenuTextures re-upload and
     * free them without building them again.
     */
    private BuildableBitmapTextureAtlas menuTextureAtlas;
    private BuildableBitmapTextureAtlas menuButtonTextureAtlas;
    private BuildableBitmapTextureAtlas menuPopupTextureAtlas; //(from gfx/game)

    //---------------------------------------------
    // HOW TO PLAY TEXTURES
    //---------------------------------------------

    public ITextureRegion howToPlayLeft, howToPlayUp;
    public ITextureRegion tapHere, orHere, pointHowToPlay;
    public ITextureRegion popupBlank;
    public ITextureRegion newOneElement, newTwoElement, newThreeElement, newFourElement;
    /**
     * Besides the how-to-play images it holds the last-level popup, the buy button, the
     * more-levels image and the two settings images cut in loadGameGraphics; it is freed with the
     * game atlases.
     */
    private BuildableBitmapTextureAtlas gameHowToPlayTextureAtlas;


    //---------------------------------------------
    // LEVELS TEXTURES
    //---------------------------------------------

    public ITextureRegion level_background_region;
    public ITextureRegion level_box_select;
    public ITextureRegion level_box_done;
    public ITextureRegion level_locked;
    public ITiledTextureRegion level_box;
    public ITiledTextureRegion level_next_levels_button;
    public ITiledTextureRegion level_prev_levels_button;
    public ITiledTextureRegion level_menu_button;
    /**
     * Static level images go on this atlas; the tiled buttons and level boxes go on
     * levelButtonTextureAtlas. unloadLevelTextures frees both.
     */
    private BuildableBitmapTextureAtlas levelTextureAtlas;
    private BuildableBitmapTextureAtlas levelButtonTextureAtlas;

    //---------------------------------------------
    // SETTINGS TEXTURES
    //---------------------------------------------

    public ITextureRegion settings_background_region;
    public ITiledTextureRegion settings_menu_button;
    public ITextureRegion settings_settings_txt;
    public ITextureRegion settings_sound_txt;
    public ITextureRegion settings_vibration_txt;
    public ITextureRegion settings_music_txt;
    public ITextureRegion settings_line;
    public ITextureRegion settings_line_two;
    public ITiledTextureRegion settings_sound_off;
    public ITiledTextureRegion settings_sound_on;
    public ITiledTextureRegion settings_sound_on_off;
    public ITextureRegion settings_more_levels;
    public ITiledTextureRegion settings_buy_button;
    /**
     * One atlas for every settings region, freed by unloadSettingsTextures.
     */
    private BuildableBitmapTextureAtlas settingsTextureAtlas;

    //---------------------------------------------
    // AUDIO
    //---------------------------------------------

    public Music backgroundMusic;

    /**
     * Every Sound in this block and the Music above are created in loadMenuAudio, including those
     * used during play; any that come after a failing file in that method stay null.
     */
    public Sound dustSound;
    public Sound shotgunSound;
    public Sound jumpWoodenSound;
    public Sound jumpMetalSound;
    public Sound jumpRockSound;

    public Sound zombieBlowSound;
    public Sound explosionSound;
    public Sound flameSound;

    public Sound loseSound;
    public Sound winnerSound;

    public Sound lockOpenSound;
    public Sound buttonClickSound;

    //hint, reload
    public Sound hintSound;
    public Sound reloadSound;

    //---------------------------------------------
    // LOADING RESOURCES
    //---------------------------------------------

    public void loadMenuResources()
    {
        // The cast is needed because getSystemService returns Object; fetching it here makes it
        // available from the menu onward.
        vibr = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Order is graphics, audio, then fonts; loadMenuFonts also builds and uploads the loading
        // image atlas.
        loadMenuGraphics();
        loadMenuAudio();
        loadMenuFonts();
    }

    /**
     * Game screen graphics and two counter fonts. The sounds used in play come from loadMenuAudio,
     * so loadMenuResources must have run first for those fields to be set.
     */
    public void loadGameResources()
    {
        loadGameGraphics();
        loadGameFonts();
        loadGameAudio();
    }

    /**
     * Level select screen: two atlases and four fonts, all freed again by unloadLevelTextures.
     */
    public void loadLevelResources()
    {
        loadLevelGraphics();
        loadLevelFonts();
        loadLevelAudio();
    }

    /**
     * Settings screen: one atlas, freed by unloadSettingsTextures.
     */
    public void loadSettingsResources()
    {
        loadSettingsGraphics();
        loadSettingsFonts();
        loadSettingsAudio();
    }

    private void loadSettingsAudio() {
    }

    private void loadSettingsFonts() {
    }

    private void loadSettingsGraphics() {
        // A single 1024x1024 atlas takes every settings region, including the menu background and
        // home button drawn from other asset folders.
        settingsTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        // The base path is static in the region factory, so it is switched before each group of
        // files from a different folder.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
        settings_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(settingsTextureAtlas, activity, "menu_bg.png");

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/level/");
        // One column and two rows split the image into two frames stacked vertically; every
        // createTiledFromAsset call with 1,2 below uses the same layout.
        settings_menu_button = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(settingsTextureAtlas, activity, "home_button.png",1 ,2);

        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/settings/");
        settings_settings_txt = BitmapTextureAtlasTextureRegionFactory.createFromAsset(settingsTextureAtlas, activity, "settings.png");
        settings_line = BitmapTextureAtlasTextureRegionFactory.createFromAsset(settingsTextureAtlas, activity, "settings_line.png");
        settings_sound_txt = BitmapTextureAtlasTextureRegionFactory.createFromAsset(settingsTextureAtlas, activity, "settings_sound_txt.png");
        settings_sound_off = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(settingsTextureAtlas,activity,"settings_off.png",1,2);
        settings_sound_on = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(settingsTextureAtlas,activity,"settings_on.png",1,2);
        settings_sound_on_off = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(settingsTextureAtlas,activity,"settings_on_off.png",1,2);
        settings_more_levels = BitmapTextureAtlasTextureRegionFactory.createFromAsset(settingsTextureAtlas, activity, "settings_more_levels.png");
        settings_google_play = BitmapTextureAtlasTextureRegionFactory.createFromAsset(settingsTextureAtlas, activity, "settings_google_play.png");
        settings_price = BitmapTextureAtlasTextureRegionFactory.createFromAsset(settingsTextureAtlas, activity, "settings_price.png");
        settings_line_two = BitmapTextureAtlasTextureRegionFactory.createFromAsset(settingsTextureAtlas, activity, "settings_line_two.png");
        settings_vibration_txt = BitmapTextureAtlasTextureRegionFactory.createFromAsset(settingsTextureAtlas, activity, "settings_vibration_txt.png");
        settings_music_txt = BitmapTextureAtlasTextureRegionFactory.createFromAsset(settingsTextureAtlas, activity, "settings_music_txt.png");
        settings_buy_button = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(settingsTextureAtlas, activity, "settings_buy_button.png",1,2);
        try {
            // The arguments set border spacing, source spacing and source padding to 2 px each,
            // wider than the 0,1,1 used by the other atlases; if the regions do not fit 1024x1024
            // the build throws and load is skipped.
            settingsTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(2, 2, 2));
            settingsTextureAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            // The failure is only logged, so the regions exist but their texture is never
            // uploaded.
            Debug.e(e);
        }
    }

    private void loadLevelAudio() {
    }

    /**
     * Each of the four fonts gets its own 256x256 premultiplied-alpha texture, so they do not
     * share glyph space.
     */
    private void loadLevelFonts() {
        FontFactory.setAssetBasePath("font/");

        ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ITexture mainFontBlackTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ITexture levelFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        ITexture levelFontTextureBlack = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);


        // A stroke width of 0 with the stroke colour equal to the fill gives plain white 24 px
        // text from rockb.ttf; the next font is the same in black.
        fontLevelWhite = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "rockb.ttf", 24, true, Color.WHITE, 0, Color.WHITE);
        // The font's texture is uploaded only by this load call; without it the font cannot draw.
        fontLevelWhite.load();
        fontLevelBlack = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontBlackTexture, activity.getAssets(), "rockb.ttf", 24, true, Color.BLACK, 0, Color.BLACK);
        fontLevelBlack.load();
        // A larger 37 px pair from frijole.ttf, again one white and one black, each with no
        // visible stroke.
        fontLevelInt = FontFactory.createStrokeFromAsset(activity.getFontManager(), levelFontTexture, activity.getAssets(), "frijole.ttf", 37, true, Color.WHITE, 0, Color.WHITE);
        fontLevelInt.load();
        fontLevelIntBlack = FontFactory.createStrokeFromAsset(activity.getFontManager(), levelFontTextureBlack, activity.getAssets(), "frijole.ttf", 37, true, Color.BLACK, 0, Color.BLACK);
        fontLevelIntBlack.load();

    }

    private void loadLevelGraphics() {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/level/");
        // Two atlases: static images on the first, tiled buttons and level boxes on the second.
        levelTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        levelButtonTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);


        level_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelTextureAtlas, activity, "level_bg.png");
        level_box_select = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelTextureAtlas, activity, "level_box_select.png");
        level_box_done = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelTextureAtlas, activity, "level_done.png");
        level_locked = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelTextureAtlas, activity, "locked.png");

        level_next_levels_button = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(levelButtonTextureAtlas,activity,"next_level.png",1,2);
        level_prev_levels_button = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(levelButtonTextureAtlas,activity,"prev_level.png",1,2);
        level_menu_button = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(levelButtonTextureAtlas,activity,"home_button.png",1,2);
        level_how_to_play = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(levelButtonTextureAtlas,activity,"how_to_play.png",1,2);

        // Six columns by two rows gives 12 frames, indexed 0 to 11 row by row.
        level_box = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(levelButtonTextureAtlas,activity,"level_box.png",6,2);


        try {
            // Both atlases are built before either is loaded, so a build exception on either one
            // skips both load calls.
            levelTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
            levelButtonTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
            levelTextureAtlas.load();
            levelButtonTextureAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }
    }

    private void loadMenuGraphics() {
        // The popup background is read from gfx/game/ onto its own atlas before the path moves to
        // the menu folder.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");
        menuPopupTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        menu_popup_bg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuPopupTextureAtlas, activity, "popup_bg.png" );

        // Everything from here to the end of this method, including the three popup buttons, is
        // read from gfx/menu/.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
        menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "menu_bg.png");
        logo_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "logo.png");

        menuButtonTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        menu_play_button = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuButtonTextureAtlas, activity, "play_button.png", 1, 2);
        menu_instruction_button = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuButtonTextureAtlas, activity, "instruction_button.png", 1, 2);
        menu_settings_button = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuButtonTextureAtlas, activity, "settings_button.png", 1, 2);
        menu_quit_button = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuButtonTextureAtlas, activity, "quit_button.png", 1, 2);

        // The path is still gfx/menu/, so these images join the background and logo on
        // menuTextureAtlas.
        menu_popup_box = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "popup.png");
        menu_star_small = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "star_small.png");
        menu_star_big = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "star_big.png");
        menu_popup_txt = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "popup_text.png");
        menu_red_line = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "red_line.png");
        menu_popup_rate_button = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuButtonTextureAtlas, activity, "rate_now.png", 1, 2);
        menu_popup_no_button = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuButtonTextureAtlas, activity, "no_thanks.png", 1, 2);
        menu_popup_later_button = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuButtonTextureAtlas, activity, "later.png", 1, 2);

        try {
            // All three atlases are built before any is loaded; an exception in any build skips
            // every load call below.
            menuPopupTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
            menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
            menuButtonTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
            // Upload order differs from build order, which has no effect since each atlas is
            // independent.
            menuTextureAtlas.load();
            menuButtonTextureAtlas.load();
            menuPopupTextureAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }
    }

    private void loadMenuAudio()
    {
        try {
            // Music goes through the activity's music manager and each Sound through its sound
            // manager; every path includes the mfx/ folder.
            backgroundMusic = MusicFactory.createMusicFromAsset(activity.getMusicManager(), activity, "mfx/background.ogg");
            // Files load in the order written, and the first IOException jumps to the catch,
            // leaving that field and every later one null.
            shotgunSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "mfx/shotgun.ogg");
            jumpWoodenSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "mfx/jump_wooden.ogg");
            jumpMetalSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "mfx/jump_metal.ogg");
            jumpRockSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "mfx/jump_rock.ogg");

            flameSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "mfx/flame.ogg");
            explosionSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "mfx/explosion.ogg");
            zombieBlowSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "mfx/zombie_blow.ogg");
            hintSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "mfx/hint.ogg");
            buttonClickSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "mfx/button_click.ogg");
            reloadSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "mfx/reload.ogg");

            lockOpenSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "mfx/lock_open.ogg");
            winnerSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "mfx/winner.ogg");
            loseSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "mfx/lose.ogg");
            dustSound = SoundFactory.createSoundFromAsset(activity.getSoundManager(), activity, "mfx/dust.ogg");



        } catch (IOException e) {
            // Only the stack trace is printed; callers get no sign that some sounds are missing.
            e.printStackTrace();
        }
    }

    private void loadGameGraphics() {
        // level_bg.png is cut again onto gameTextureAtlas, so the game background does not depend
        // on levelTextureAtlas being loaded.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/level/");

        // The game images are spread over five 1024x1024 atlases, each built and uploaded on its
        // own.
        gameTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        gameTextureTwoAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        gameTextureExtraAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        game_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "level_bg.png");

        // Every region from here until the gfx/settings/ switch is read from gfx/game/.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/game/");

        // This atlas receives the furnace, the second blow step, the zombie sheet and two buttons;
        // the hero sheet is placed on gameTextureExtraAtlas.
        gameHeroTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        game_bullet = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "bullet.png",1,1);
        game_top_bullet = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "top_bullet.png");
        game_lock_shadow = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "lock_shadow.png");
        game_key = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "key.png");
        game_box = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "box.png");
        game_top_level = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureAtlas, activity, "level_txt.png");
        game_popup_bg = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "popup_bg.png",1,1);
        // Twelve frames in one row.
        game_step_one_blow = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "block_step_one_blow.png",12,1);
        game_block_list = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureAtlas, activity, "block_list.png",9,1);
        game_line_for_furnace = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureExtraAtlas, activity, "line_for_furnace.png");

        game_furnace_mask = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureTwoAtlas, activity, "furnace_mask.png");
        // Seven columns by two rows gives 14 frames.
        game_furnace = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameHeroTextureAtlas,activity,"furnace.png",7,2);

        game_over = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureTwoAtlas, activity, "game_over.png",1,1);
        level_completed = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureTwoAtlas, activity, "level_completed.png",1,1);

        // Two columns and one row give two frames side by side, unlike the 1,2 buttons elsewhere
        // whose frames stack vertically.
        game_refresh_popup = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureTwoAtlas, activity, "refresh_popup.png",2,1);
        game_next_level_popup = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureTwoAtlas, activity, "next_level_popup.png",2,1);
        game_level_popup = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureTwoAtlas, activity, "level_popup.png",2,1);
        game_home_popup = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureTwoAtlas, activity, "home_popup.png",2,1);

        // Each of these three sheets is cut into nine frames in a single row.
        game_hero_no_ammo = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureTwoAtlas, activity, "no_bullet_sprite.png",9,1);
        game_hero_no_key = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureTwoAtlas, activity, "no_key_sprite.png",9,1);
        game_hero_no_blocks = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureTwoAtlas, activity, "no_blocks_sprite.png",9,1);
        // Seven columns by three rows gives 21 frames.
        game_exp = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureTwoAtlas, activity, "exp.png",7,3);

        // Thirteen frames in one row.
        game_lock = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureTwoAtlas, activity, "lock.png",13,1);
        // Nine columns by two rows gives 18 frames.
        game_step_two_blow = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameHeroTextureAtlas, activity, "block_step_two_blow.png",9,2);
        // Four by four gives 16 frames.
        game_zombie = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameHeroTextureAtlas, activity, "zombie_sprite.png",4,4);
        game_levels_button = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameHeroTextureAtlas, activity, "levels_button.png",1,2);
        game_refresh_button = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameHeroTextureAtlas, activity, "refresh.png",1,2);
        // Six by six gives 36 frames, indexed row by row from 0 to 35.
        game_hero_jump = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureExtraAtlas, activity, "hero_sprite.png",6,6);
        // One column of nine rows, so the nine frames stack vertically.
        game_coals = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureExtraAtlas, activity, "coals.png",1,9);

        game_cloud_1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureExtraAtlas, activity, "cloud_1.png");
        game_cloud_2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureExtraAtlas, activity, "cloud_2.png");
        game_cloud_3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureExtraAtlas, activity, "cloud_3.png");
        game_cloud_4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureExtraAtlas, activity, "cloud_4.png");
        game_cloud_5 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureExtraAtlas, activity, "cloud_5.png");
        game_cloud_6 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureExtraAtlas, activity, "cloud_6.png");
        game_cloud_7 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureExtraAtlas, activity, "cloud_7.png");
        // Eight frames, one fewer than no_key_sprite.png.
        game_hero_no_key_two = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureExtraAtlas, activity, "no_key_sprite_two.png",8,1);
        game_level_how_to_play = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameTextureExtraAtlas, activity, "how_to_play_txt.png");

        // Fifth atlas, still reading from gfx/game/.
        gameHowToPlayTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        howToPlayLeft = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameHowToPlayTextureAtlas, activity, "how_to_play_left.png");
        howToPlayUp = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameHowToPlayTextureAtlas, activity, "how_to_play_up.png");
        tapHere = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameHowToPlayTextureAtlas, activity, "tap_here.png");
        orHere = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameHowToPlayTextureAtlas, activity, "or_here.png");
        pointHowToPlay = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameHowToPlayTextureAtlas, activity, "point.png");
        // button_ok goes on gameTextureTwoAtlas, not on the how-to-play atlas around it.
        game_button_ok = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameTextureTwoAtlas, activity, "button_ok.png",2 ,1);
        popupBlank = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameHowToPlayTextureAtlas, activity, "popup_blank.png");
        newOneElement = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameHowToPlayTextureAtlas, activity, "new_one.png");
        newTwoElement = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameHowToPlayTextureAtlas, activity, "new_two.png");
        newThreeElement = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameHowToPlayTextureAtlas, activity, "new_three.png");
        newFourElement = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameHowToPlayTextureAtlas, activity, "new_four.png");
        level_completed_last_level = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameHowToPlayTextureAtlas, activity, "last_level_popup.png",1,1);

        game_button_buy = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(gameHowToPlayTextureAtlas, activity, "button_buy.png",2 ,1);
        game_more_levels = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameHowToPlayTextureAtlas, activity, "more_levels.png");
        // Last path switch: the two settings images are cut again onto gameHowToPlayTextureAtlas,
        // replacing whatever regions loadSettingsGraphics stored in these fields. The base path is
        // left at gfx/settings/ after this method.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/settings/");
        settings_google_play = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameHowToPlayTextureAtlas, activity, "settings_google_play.png");
        settings_price = BitmapTextureAtlasTextureRegionFactory.createFromAsset(gameHowToPlayTextureAtlas, activity, "settings_price.png");

        try {
            // Each atlas is built and loaded before the next, so an exception stops the rest: a
            // failure on gameTextureTwoAtlas leaves the hero, extra and how-to-play atlases
            // unbuilt and unloaded while gameTextureAtlas is already uploaded.
            gameTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
            gameTextureAtlas.load();

            gameTextureTwoAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
            gameTextureTwoAtlas.load();

            gameHeroTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
            gameHeroTextureAtlas.load();

            gameTextureExtraAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
            gameTextureExtraAtlas.load();

            gameHowToPlayTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
            gameHowToPlayTextureAtlas.load();

        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }
    }


    private void loadGameFonts()
    {
        // Fonts use their own static base path, separate from the region factory's.
        FontFactory.setAssetBasePath("font/");

        ITexture bulletAmountFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // 28 px white rockb.ttf with no visible stroke, on its own 256x256 texture.
        fontBulletAmount = FontFactory.createStrokeFromAsset(activity.getFontManager(), bulletAmountFontTexture, activity.getAssets(), "rockb.ttf", 28, true, Color.WHITE, 0, Color.WHITE);

        ITexture bulletAmountBlackFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        fontBulletBlackAmount = FontFactory.createStrokeFromAsset(activity.getFontManager(), bulletAmountBlackFontTexture, activity.getAssets(), "rockb.ttf", 28, true, Color.BLACK, 0, Color.BLACK);
        // Both fonts must be loaded before use; unloadGameTextures frees them in this same
        // black-then-white order.
        fontBulletBlackAmount.load();
        fontBulletAmount.load();

    }


    private void loadGameAudio()
    {

    }

    /////////////////////////////////////////////////////////////////////////
    //Preparing resources


    public void loadSplashScreen()
    {
        // The splash image sits directly in gfx/.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        // A plain atlas, not a buildable one: the region is placed at the fixed position 0,0, so
        // no build step is needed before load.
        splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "splash.png", 0, 0);
        // Upload right away so the splash can be drawn before any other resources exist.
        splashTextureAtlas.load();
    }

    public void unloadSplashScreen()
    {
        // loadSplashScreen must have run first; otherwise splashTextureAtlas is null and this
        // throws, since there is no catch here.
        splashTextureAtlas.unload();
        // Cleared so later code cannot draw from the freed texture through this field.
        splash_region = null;
    }

    /**
     * Set only by loadSplashScreen and read only by unloadSplashScreen.
     */
    private BitmapTextureAtlas splashTextureAtlas;

    //---------------------------------------------
    // CLASS LOGIC
    //---------------------------------------------

    public static void prepareManager(Engine engine, GameActivity activity, Camera camera, VertexBufferObjectManager vbom, myDatabase myDB)
    {
        // getInstance always returns the same object, so these assignments fill the shared
        // instance; calling this again replaces the stored references.
        getInstance().engine = engine;
        getInstance().activity = activity;
        getInstance().camera = camera;
        getInstance().vbom = vbom;
        getInstance().myDB = myDB;
    }

    public static ResourcesManager getInstance()
    {
        // The instance is created when the class is initialised, so this never returns null.
        return INSTANCE;
    }

    private void loadMenuFonts()
    {
        // Sets the font base path, then builds the menu font before the loading image.
        FontFactory.setAssetBasePath("font/");
        ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Size 50, antialiased, white fill with a 2 px black stroke.
        font = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "kberry.ttf", 50, true, Color.WHITE, 2, Color.BLACK);
        font.load();

        // Moves the region factory path to gfx/ for loading.png; every other loader in this class
        // sets its own path before cutting regions, so this change does not carry over.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        loadingTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        loading_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(loadingTextureAtlas, activity, "loading.png");

        try {
            // Border spacing 0 and 1 px spacing and padding, like most atlases here; a build
            // failure is logged and the loading image is not uploaded.
            loadingTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 1));
            loadingTextureAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }
    }

    /**
     * Frees the four level fonts and both level atlases. Any exception, such as a null field when
     * level resources were never loaded, is dropped silently and skips the unload calls after it.
     */
    public void unloadLevelTextures() {
        try {
            fontLevelWhite.unload();
            fontLevelBlack.unload();
            fontLevelInt.unload();
            fontLevelIntBlack.unload();
            levelTextureAtlas.unload();
            levelButtonTextureAtlas.unload();
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Frees the settings atlas; an exception, such as one from a null atlas when settings were
     * never loaded, is dropped silently.
     */
    public void unloadSettingsTextures() {
        try {
            settingsTextureAtlas.unload();
        }
        catch (Exception e)
        {

        }

    }

    /**
     * Frees the three menu atlases but not loadingTextureAtlas or the menu font. The first
     * exception ends the block, skipping the atlases after it.
     */
    public void unloadMenuTextures() {
        try {
            menuTextureAtlas.unload();
            menuButtonTextureAtlas.unload();
            menuPopupTextureAtlas.unload();
        }
        catch (Exception e)
        {
        }

    }

    /**
     * Frees the two counter fonts and all five game atlases; the first exception ends the block
     * silently and skips every unload call after it.
     */
    public void unloadGameTextures() {
        try {
            fontBulletBlackAmount.unload();
            fontBulletAmount.unload();
            gameTextureAtlas.unload();
            gameHeroTextureAtlas.unload();
            gameTextureTwoAtlas.unload();
            gameTextureExtraAtlas.unload();
            gameHowToPlayTextureAtlas.unload();
        }
        catch (Exception e)
        {
        }

    }

    /**
     * fontLevelWhite, fontLevelBlack and the two fontLevelInt fonts are made by loadLevelFonts and
     * freed by unloadLevelTextures; both fontBullet fonts come from loadGameFonts and are freed by
     * unloadGameTextures.
     */
    public Font fontLevelWhite;
    public Font fontLevelBlack;

    public Font fontBulletAmount;
    public Font fontBulletBlackAmount;

    public Font fontLevelInt;
    public Font fontLevelIntBlack;


    /**
     * Re-uploads the three menu atlases after unloadMenuTextures without building them or cutting
     * regions again, so loadMenuResources must have run once before; unlike the unload methods, a
     * null atlas here throws.
     */
    public void loadMenuTextures() {

        menuTextureAtlas.load();
        menuButtonTextureAtlas.load();
        menuPopupTextureAtlas.load();
    }
}
