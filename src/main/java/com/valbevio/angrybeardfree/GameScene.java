/*
 * Runs one level of a grid puzzle. It loads entities from an asset level file into three parallel
 * 6×14 code matrices (blocks, zombies, bullets) and into matching sprite arrays. Each touch
 * becomes a left, right, up or down jump, chosen by which triangle around the hero the touch falls
 * in. The hero cell lives in the static string currentHeroPosition as "x::y", which movement, hint
 * and animation code all split and rewrite. When a block-blow animation finishes it calls
 * moveCoals, which slides the coals along the furnace line; when the remaining count runs out the
 * box explodes and lockBoolean opens the finish cell. A 2 s timer after each move picks the
 * level-completed or game-over popup from gameOverBoolean, theEndBoolean and lockBooleanPopup.
 */
package com.valbevio.angrybeardfree;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.AnimatedSpriteMenuItem;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.util.SAXUtils;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.level.EntityLoader;
import org.andengine.util.level.simple.SimpleLevelEntityLoaderData;
import org.andengine.util.level.simple.SimpleLevelLoader;
import org.andengine.util.modifier.IModifier;
import org.xml.sax.Attributes;

/**
 * Almost all game state is static so that static helpers can reach the live scene, and createScene
 * resets that state before each load, which assumes only one GameScene is active at a time.
 */
public class GameScene extends BaseScene implements IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener {

	/**
	 * Block sprite for each grid cell, indexed [x][y]; a cell stays null where the level file put
	 * no block.
	 */
	static AnimatedSprite[][] blockSprites;

	/**
	 * Column count of every grid array, so valid x indexes are 0 to 5.
	 */
	private static final int MATRIX_X_INT = 6;

	/**
	 * Row count of every grid array, so valid y indexes are 0 to 13; blocks also use MATRIX_Y_INT
	 * - masY as z index, so a block on row 0 gets 14 and one on row 13 gets 1.
	 */
	private static final int MATRIX_Y_INT = 14;

	/**
	 * Cell codes: 0 empty, 1 single-step block, 2 and 3 two-step blocks, 10 finish block;
	 * checkMove treats any value above 0 as a cell the hero may land on.
	 */
	public static int[][] mapMatrix;

	/**
	 * 1 where a zombie stands; a jump with ammo onto that cell sets it back to 0.
	 */
	public static int[][] mapZombieMatrix;

	/**
	 * 1 where the level file placed a bullet pickup.
	 */
	public static int[][] mapBulletMatrix;

	/**
	 * Level being played; 0 is the how-to-play level, and the static hint-position methods do
	 * nothing for any other value.
	 */
	public static int loadingLevelInt;

	/**
	 * Menu item ID for the levels button; the item's own onUnselected does the work, since
	 * onMenuItemClicked returns false for every ID.
	 */
	private final int GAME_MENU = 0;

	private final int GAME_REFRESH_MENU = 1;

	/**
	 * Tag and attribute names read from the .lvl XML: x and y are scene pixels, masx and masy are
	 * the grid cell.
	 */
	private static final String TAG_ENTITY = "entity";

	private static final String TAG_ENTITY_ATTRIBUTE_X = "x";

	private static final String TAG_ENTITY_ATTRIBUTE_Y = "y";

	private static final String TAG_ENTITY_ATTRIBUTE_TYPE = "type";

	/**
	 * Type values are declared as Object but hold Strings, so the String.equals comparisons in the
	 * loader still match them.
	 */
	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_BLOCK_STEP_1 = "step1";

	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_BLOCK_STEP_2 = "step2";

	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_BLOCK_STEP_3 = "step3";

	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_BLOCK_FINISHED = "finish";

	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_BULLET = "bullet";

	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_HERO = "hero";

	private static final Object TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ZOMBIE = "zombie";

	/**
	 * Grid column and row attributes, written into the matrices as masX and masY.
	 */
	private static final String TAG_ENTITY_ATTRIBUTE_X_MAS = "masx";

	private static final String TAG_ENTITY_ATTRIBUTE_Y_MAS = "masy";

	private static final int BLOCK_INDEX = 1;

	/**
	 * Base z index for zombies; the loader subtracts the row, so a zombie on row 3 gets 27.
	 */
	private static final int ZOMBIE_INDEX = 30;

	/**
	 * Fixed z index for every bullet pickup, whatever its row.
	 */
	private static final int BULLET_INDEX = 15;

	/**
	 * Base z index for the player and for the lock and its shadow, minus the row; equal to the
	 * zombie base, so a hero and zombie on the same row share a z index.
	 */
	public static final int HERO_INDEX = 30;

	/**
	 * Last Zombie the loader created; zombieSprites holds every one by cell.
	 */
	private Zombie zombie;

	private static final int BLOW_ONE_STEP_INDEX = 2;

	/**
	 * Blow animation sprite per cell, placed 32 px below its block; created for step1, step2 and
	 * step3 blocks alike.
	 */
	public static AnimatedSprite[][] blockOneStepBlow;

	/**
	 * Second blow animation, created only for step2 and step3 cells and drawn one z step above the
	 * block.
	 */
	public static AnimatedSprite[][] blockTwoStepBlow;

	public static AnimatedSprite[][] zombieSprites;

	public static AnimatedSprite[][] bulletsSprites;

	/**
	 * Hero grid cell as "x::y"; every reader splits on "::" and parses both halves with
	 * Integer.parseInt, so any other format throws NumberFormatException.
	 */
	public static String currentHeroPosition;

	private static final String APP_PNAME_BUY = "com.valbevio.angrybeard";

	/**
	 * Created when the loader meets the hero entity; the jump methods call it with no null check,
	 * so every level file needs a hero.
	 */
	public static Player player;

	/**
	 * Menu overlay holding the levels and refresh buttons; set as the child scene so it draws over
	 * the game.
	 */
	private MenuScene gameChildScene;

	public static AnimatedSprite heroNoKeyHintTwo;

	/**
	 * Slides right by furnaceLineStep on each moveCoals call that still has blocks left.
	 */
	public static AnimatedSprite coals;

	/**
	 * Pixels the coals advance per blown block, fixed at load as 307 divided by the blocks still
	 * to blow.
	 */
	private static float furnaceLineStep;

	/**
	 * Hidden until boxExplosion shows it and plays it once.
	 */
	public static AnimatedSprite explosion;

	private static AnimatedSprite furnace;

	/**
	 * Lock over the finish block; lockOpen animates it open and slides it away.
	 */
	static AnimatedSprite gameLock;

	private static Sprite gameLockShadow;

	/**
	 * Hidden by boxExplosion as the explosion starts.
	 */
	private static Sprite box;

	public static Sprite key;

	/**
	 * Set by boxExplosion; while false, a jump toward a finish cell (code 10) shows the no-key
	 * hint and the hero stays put.
	 */
	private static boolean lockBoolean;

	/**
	 * Set when the lock-open animation ends; the end-of-move timer offers the level-completed
	 * popup only after this is true.
	 */
	private static boolean lockBooleanPopup;

	/**
	 * How-to-play arrows, labels and pulsing points; created only for level 0 and positioned by
	 * the four static *JumpAreaPosition methods.
	 */
	public static Sprite howToPlayLeftSprite;

	public static Sprite howToPlayUpSprite;

	public static Sprite tapHere;

	public static Sprite orHereTwo;

	public static Sprite orHereThree;

	public static Sprite pointOne;

	public static Sprite pointTwo;

	public static Sprite pointThree;

	/**
	 * Popup headers for game over, level completed and last level completed; all start hidden at z
	 * 101.
	 */
	private TiledSprite gameOver;

	private TiledSprite gameLevelCompleted;

	private TiledSprite gameLastLevelCompleted;

	private AnimatedSprite gameOverNextLevel;

	private AnimatedSprite gameOverRefresh;

	private AnimatedSprite gameOverLevels;

	private AnimatedSprite gameOverHome;

	/**
	 * True once the hero is out of moves or the box-explosion chain sets it; the 2 s timer after a
	 * move reads it to decide whether to show a popup.
	 */
	private static boolean gameOverBoolean;

	/**
	 * Set as either end popup starts, so a later timer callback cannot open a second popup.
	 */
	private static boolean theEndBoolean;

	/**
	 * Popup background, created only when the level file contains a popupbg entity; the end and
	 * new-element popups all depend on it.
	 */
	private AnimatedSprite popupBgSprite;

	private Sprite gameNewElement;

	private Sprite gameNewElementOne;

	private Sprite gameNewElementTwo;

	private Sprite gameNewElementThree;

	private Sprite gameNewElementFour;

	private Sprite gameMoreLevels;

	private Sprite gamePrice;

	private Sprite gameAndroidLogo;

	private AnimatedSprite gameOkNewElement;

	private AnimatedSprite gameBuyButton;

	/**
	 * True when the database has no level after this one; picks the last-level popup with the buy
	 * button instead of next level.
	 */
	private boolean lastLevel;

	/**
	 * Result of the latest jump attempt; onSceneTouchEvent stops trying further directions once it
	 * is true, and open popups set it true as well.
	 */
	private boolean moveStatus;

	/**
	 * Counts moveCoals calls and indexes howToPlayJumpPath, so the tutorial hint advances once per
	 * coal step.
	 */
	private static int stepsDid;

	/**
	 * Blows still needed before the box explodes; counted down by moveCoals.
	 */
	private static int blocksToExplosion;

	/**
	 * Direction of the last jump, passed to each Player jump or shot call; jumps replace it with
	 * their return value, shots leave it as is.
	 */
	public static String prevJump;

	/**
	 * Each counter is drawn twice, a black copy offset by one pixel on each axis under the
	 * coloured one, so both copies must be updated together.
	 */
	public static Text statusBulletText;

	public static Text statusBulletBlackText;

	public static Text statusLevelText;

	public static Text statusLevelBlackText;

	/**
	 * Starts at 1 and is subtracted from the block count at load; the first single-step blow skips
	 * moveCoals and sets it to 2, so later single-step blows move the coals.
	 */
	private static int jumpToBlow;

	/**
	 * Gate for touches: a touch-down is handled only while true and clears it at once; loadLevel
	 * and the popup OK button set it again.
	 */
	public static boolean jumpTouch = false;

	/**
	 * Directions the tutorial expects, in order, indexed by stepsDid; the final "done" entry
	 * matches no position method, so the hints stop there.
	 */
	private static ArrayList<String> howToPlayJumpPath = new ArrayList<String>();

	/**
	 * Builds the level, and the order matters: matrices are allocated before mapClear and
	 * loadLevel fill them, the status texts exist before setText, loadLevel runs before
	 * createFurnace counts blocks, and showNewElementPopup uses popup sprites that the loader
	 * makes when it meets a popupbg entity.
	 */
	@Override
	public void createScene() {
		stepsDid = 0;
		lastLevel = false;
		mapMatrix = new int[MATRIX_X_INT][MATRIX_Y_INT];
		mapZombieMatrix = new int[MATRIX_X_INT][MATRIX_Y_INT];
		mapBulletMatrix = new int[MATRIX_X_INT][MATRIX_Y_INT];
		blockSprites = new AnimatedSprite[MATRIX_X_INT][MATRIX_Y_INT];
		bulletsSprites = new AnimatedSprite[MATRIX_X_INT][MATRIX_Y_INT];
		blockOneStepBlow = new AnimatedSprite[MATRIX_X_INT][MATRIX_Y_INT];
		blockTwoStepBlow = new AnimatedSprite[MATRIX_X_INT][MATRIX_Y_INT];
		zombieSprites = new AnimatedSprite[MATRIX_X_INT][MATRIX_Y_INT];
		gameOverBoolean = false;
		theEndBoolean = false;
		lockBoolean = false;
		lockBooleanPopup = false;
		// Reset before createFurnace so getFurnaceLineStep subtracts 1, and so the first
		// single-step blow again skips moveCoals.
		jumpToBlow = 1;
		loadingLevelInt = 0;
		prevJump = "right";

		createBackground();
		createClouds();
		createBulletAmount();
		createBlowBlocks();
		mapClear();

		// A selection of 0 or below plays level 0, the how-to-play level.
		if (LevelScene.levelSelected > 0) {
			loadingLevelInt = LevelScene.levelSelected;
		} else {
			loadingLevelInt = 0;
		}
		statusLevelText.setText(loadingLevelInt + "");
		statusLevelBlackText.setText(loadingLevelInt + "");

		// Reads the asset "level/level" + number + ".lvl"; for example level 4 loads
		// level/level4.lvl.
		loadLevel(loadingLevelInt);

		// Must follow loadLevel, since the coal step size depends on the number of loaded blocks.
		createFurnace();

		// The tutorial route is eleven entries: up twice, left three times, down three times,
		// right twice, then done.
		if (loadingLevelInt == 0) {
			howToPlayJumpPath.add("up");
			howToPlayJumpPath.add("up");
			howToPlayJumpPath.add("left");
			howToPlayJumpPath.add("left");
			howToPlayJumpPath.add("left");
			howToPlayJumpPath.add("down");
			howToPlayJumpPath.add("down");
			howToPlayJumpPath.add("down");
			howToPlayJumpPath.add("right");
			howToPlayJumpPath.add("right");
			howToPlayJumpPath.add("done");
			howToPlay();
		} 

		showNewElementPopup();

		// Applies the z indexes the loader set, so lower rows draw over higher ones.
		this.sortChildren();
		createGameChildScene();
		this.setOnSceneTouchListener(this);
	}

	/**
	 * Creates the tutorial sprites hidden, then calls the four position methods; each acts only
	 * when the current path entry names its direction, so the hints for one direction end up
	 * visible.
	 */
	private void howToPlay() {
		Sprite howToPlayText = new Sprite(0, 610,
				resourcesManager.game_level_how_to_play, vbom);
		howToPlayText.setPosition(howToPlayText.getWidth() / 2 + 59,
				howToPlayText.getHeight() / 2 + 229);
		this.attachChild(howToPlayText);

		howToPlayLeftSprite = new Sprite(0, 0, resourcesManager.howToPlayLeft,
				vbom);
		howToPlayLeftSprite.setVisible(false);
		this.attachChild(howToPlayLeftSprite);

		howToPlayUpSprite = new Sprite(0, 0, resourcesManager.howToPlayUp, vbom);
		howToPlayUpSprite.setVisible(false);
		this.attachChild(howToPlayUpSprite);

		tapHere = new Sprite(0, 0, resourcesManager.tapHere, vbom);
		tapHere.setVisible(false);
		this.attachChild(tapHere);

		orHereTwo = new Sprite(0, 0, resourcesManager.orHere, vbom);
		orHereTwo.setVisible(false);
		this.attachChild(orHereTwo);

		orHereThree = new Sprite(0, 0, resourcesManager.orHere, vbom);
		orHereThree.setVisible(false);
		this.attachChild(orHereThree);

		pointOne = new Sprite(0, 0, resourcesManager.pointHowToPlay, vbom);
		pointOne.setVisible(false);
		this.attachChild(pointOne);

		pointTwo = new Sprite(0, 0, resourcesManager.pointHowToPlay, vbom);
		pointTwo.setVisible(false);
		this.attachChild(pointTwo);

		pointThree = new Sprite(0, 0, resourcesManager.pointHowToPlay, vbom);
		pointThree.setVisible(false);
		this.attachChild(pointThree);

		// Points fade from alpha 1 to 0.5 over 3 s, then the loop restarts at 1.
		AlphaModifier alphaPoint = new AlphaModifier(3, 1, 0.5f);
		LoopEntityModifier alphaLoopMod = new LoopEntityModifier(alphaPoint);
		pointOne.registerEntityModifier(alphaLoopMod);
		pointTwo.registerEntityModifier(alphaLoopMod);
		pointThree.registerEntityModifier(alphaLoopMod);

		// Hiding everything first means only the matching direction method below makes sprites
		// visible.
		jumpAreaHide();
		upJumpAreaPosition();
		downJumpAreaPosition();
		leftJumpAreaPosition();
		rightJumpAreaPosition();
	}

	/**
	 * Builds the furnace line, coals, furnace, key, box and a hidden explosion; the coal step size
	 * must be known before the coals start sliding.
	 */
	private void createFurnace() {
		getFurnaceLineStep();
		Sprite furnace_line = new Sprite(0, 610,
				resourcesManager.game_line_for_furnace, vbom);
		this.attachChild(furnace_line);
		furnace_line.setPosition(240, furnace_line.getHeight() / 2 + 94);

		// Frame 0 comes from the array's default zero, so the coals loop through frames 0 to 8 at
		// 100 ms each, 0.9 s per cycle.
		final long[] COALS_TIME_ANIMATE = new long[] { 100, 100, 100, 100, 100, 100, 100, 100, 100 };
		final int[] COALS_FRAME_ANIMATE = new int[9];
		COALS_FRAME_ANIMATE[1] = 1;
		COALS_FRAME_ANIMATE[2] = 2;
		COALS_FRAME_ANIMATE[3] = 3;
		COALS_FRAME_ANIMATE[4] = 4;
		COALS_FRAME_ANIMATE[5] = 5;
		COALS_FRAME_ANIMATE[6] = 6;
		COALS_FRAME_ANIMATE[7] = 7;
		COALS_FRAME_ANIMATE[8] = 8;
		coals = new AnimatedSprite(240, 0, resourcesManager.game_coals, vbom);
		coals.animate(COALS_TIME_ANIMATE, COALS_FRAME_ANIMATE, true);
		// The coals start 307 px left of width/2; after every block has moved them one
		// furnaceLineStep they have travelled exactly 307 px.
		coals.setPosition(coals.getWidth() / 2 - 307,
				coals.getHeight() / 2 + 123);
		this.attachChild(coals);

		Sprite furnace_mask = new Sprite(0, 610,
				resourcesManager.game_furnace_mask, vbom);
		this.attachChild(furnace_mask);
		furnace_mask.setPosition(furnace_mask.getWidth() / 2,
				furnace_mask.getHeight() / 2 + 118);

		furnace = new AnimatedSprite(240, 610, resourcesManager.game_furnace,
				vbom);
		furnace.setPosition(furnace.getWidth() / 2,
				furnace.getHeight() / 2 + 107);
		this.attachChild(furnace);

		// Only entries 1 to 13 are set, so entries 0 and 14 both show frame 0: the loop plays
		// frames 0 to 13, then frame 0 again, 15 frames at 100 ms.
		final long[] FURNACE_TIME_ANIMATE = new long[] { 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100 };
		final int[] FURNACE_FRAME_ANIMATE = new int[15];
		FURNACE_FRAME_ANIMATE[1] = 1;
		FURNACE_FRAME_ANIMATE[2] = 2;
		FURNACE_FRAME_ANIMATE[3] = 3;
		FURNACE_FRAME_ANIMATE[4] = 4;
		FURNACE_FRAME_ANIMATE[5] = 5;
		FURNACE_FRAME_ANIMATE[6] = 6;
		FURNACE_FRAME_ANIMATE[7] = 7;
		FURNACE_FRAME_ANIMATE[8] = 8;
		FURNACE_FRAME_ANIMATE[9] = 9;
		FURNACE_FRAME_ANIMATE[10] = 10;
		FURNACE_FRAME_ANIMATE[11] = 11;
		FURNACE_FRAME_ANIMATE[12] = 12;
		FURNACE_FRAME_ANIMATE[13] = 13;

		furnace.animate(FURNACE_TIME_ANIMATE, FURNACE_FRAME_ANIMATE, true);

		key = new Sprite(240, 0, resourcesManager.game_key, vbom);
		key.setPosition(key.getWidth() / 2 + 400, key.getHeight() / 2 + 115);
		this.attachChild(key);

		box = new Sprite(0, 610, resourcesManager.game_box, vbom);
		this.attachChild(box);
		box.setPosition(box.getWidth() / 2 + 374, box.getHeight() / 2 + 102);

		explosion = new AnimatedSprite(240, 0, resourcesManager.game_exp, vbom);
		explosion.setPosition(explosion.getWidth() / 2 + 350,
				explosion.getHeight() / 2 + 70);
		explosion.setVisible(false);
		this.attachChild(explosion);
	}

	/**
	 * Counts cells with codes 1 to 3 (the finish code 10 is left out) and subtracts jumpToBlow;
	 * for 8 such blocks that gives 7 and a step of 307 / 7 ≈ 43.86 px.
	 */
	private void getFurnaceLineStep() {
		blocksToExplosion = 0;
		for (int y = 0; y < mapMatrix[0].length; y++) {
			for (int x = 0; x < mapMatrix.length; x++) {
				if (mapMatrix[x][y] > 0 && mapMatrix[x][y] <= 3) {
					blocksToExplosion++;
				}
			}
		}
		blocksToExplosion = blocksToExplosion - jumpToBlow;
		// The division is done in double; with a count of 0 it yields Infinity rather than
		// throwing.
		furnaceLineStep = (float) (307.0 / blocksToExplosion);
	}

	/**
	 * Seven clouds at fixed heights loop between x -150 and 600; clouds 3, 1, 6 and 4 go from 600
	 * to -150, while 2, 5 and 7 go the other way; durations of 30 to 120 s set each one's speed.
	 */
	private void createClouds() {
		Sprite cloud_3 = new Sprite(0, 610, resourcesManager.game_cloud_3, vbom);
		this.attachChild(cloud_3);
		final int cloud_3_x_start = -150;
		final int cloud_3_x_finished = 600;
		MoveXModifier moveX3 = new MoveXModifier(40, cloud_3_x_finished,
				cloud_3_x_start);
		LoopEntityModifier loopMod3 = new LoopEntityModifier(moveX3);
		cloud_3.registerEntityModifier(loopMod3);

		Sprite cloud_2 = new Sprite(0, 650, resourcesManager.game_cloud_2, vbom);
		this.attachChild(cloud_2);
		final int cloud_2_x_start = -150;
		final int cloud_2_x_finished = 600;
		MoveXModifier moveX2 = new MoveXModifier(30, cloud_2_x_start,
				cloud_2_x_finished);
		LoopEntityModifier loopMod2 = new LoopEntityModifier(moveX2);
		cloud_2.registerEntityModifier(loopMod2);

		Sprite cloud_5 = new Sprite(0, 700, resourcesManager.game_cloud_5, vbom);
		this.attachChild(cloud_5);
		final int cloud_5_x_start = -150;
		final int cloud_5_x_finished = 600;
		MoveXModifier moveX5 = new MoveXModifier(60, cloud_5_x_start,
				cloud_5_x_finished);
		LoopEntityModifier loopMod5 = new LoopEntityModifier(moveX5);
		cloud_5.registerEntityModifier(loopMod5);

		Sprite cloud_1 = new Sprite(0, 710, resourcesManager.game_cloud_1, vbom);
		this.attachChild(cloud_1);
		final int cloud_1_x_start = -150;
		final int cloud_1_x_finished = 600;
		MoveXModifier moveX1 = new MoveXModifier(75, cloud_1_x_finished,
				cloud_1_x_start);
		LoopEntityModifier loopMod1 = new LoopEntityModifier(moveX1);
		cloud_1.registerEntityModifier(loopMod1);

		Sprite cloud_6 = new Sprite(0, 730, resourcesManager.game_cloud_6, vbom);
		this.attachChild(cloud_6);
		final int cloud_6_x_start = -150;
		final int cloud_6_x_finished = 600;
		MoveXModifier moveX6 = new MoveXModifier(70, cloud_6_x_finished,
				cloud_6_x_start);
		LoopEntityModifier loopMod6 = new LoopEntityModifier(moveX6);
		cloud_6.registerEntityModifier(loopMod6);

		Sprite cloud_4 = new Sprite(0, 740, resourcesManager.game_cloud_4, vbom);
		this.attachChild(cloud_4);
		final int cloud_4_x_start = -150;
		final int cloud_4_x_finished = 600;
		MoveXModifier moveX4 = new MoveXModifier(50, cloud_4_x_finished,
				cloud_4_x_start);
		LoopEntityModifier loopMod4 = new LoopEntityModifier(moveX4);
		cloud_4.registerEntityModifier(loopMod4);

		Sprite cloud_7 = new Sprite(0, 750, resourcesManager.game_cloud_7, vbom);
		this.attachChild(cloud_7);
		final int cloud_7_x_start = -150;
		final int cloud_7_x_finished = 600;
		MoveXModifier moveX = new MoveXModifier(120, cloud_7_x_start,
				cloud_7_x_finished);
		LoopEntityModifier loopMod = new LoopEntityModifier(moveX);
		cloud_7.registerEntityModifier(loopMod);
	}

	/**
	 * Menu items show tile 1 while pressed and act on release: the levels item opens the level
	 * scene, and refresh reloads this game scene, which runs createScene again.
	 */
	private void createGameChildScene() {
		gameChildScene = new MenuScene(camera);

		final IMenuItem levelItem = new AnimatedSpriteMenuItem(GAME_MENU,
				resourcesManager.game_levels_button, vbom) {
			@Override
			public void onSelected() {
				super.onSelected();
				this.setCurrentTileIndex(1);
			}

			@Override
			public void onUnselected() {
				super.onUnselected();
				buttonClickSound();
				this.setCurrentTileIndex(0);
				SceneManager.getInstance().loadLevelScene(engine);
			}
		};

		gameChildScene.addMenuItem(levelItem);

		final IMenuItem refreshItem = new AnimatedSpriteMenuItem(
				GAME_REFRESH_MENU, resourcesManager.game_refresh_button, vbom) {
			@Override
			public void onSelected() {
				super.onSelected();
				this.setCurrentTileIndex(1);
			}

			@Override
			public void onUnselected() {
				super.onUnselected();
				buttonClickSound();
				this.setCurrentTileIndex(0);
				SceneManager.getInstance().loadGameScene(engine);
			}

		};

		gameChildScene.addMenuItem(refreshItem);

		// Positions are set after buildAnimations, which lays out menu items itself, so these
		// calls fix the buttons at the top corners at y = height/2 + 781.
		gameChildScene.buildAnimations();
		// With the background off, the game stays visible under the menu overlay.
		gameChildScene.setBackgroundEnabled(false);
		levelItem.setPosition(levelItem.getWidth() / 2,
				levelItem.getHeight() / 2 + 781);
		refreshItem.setPosition(refreshItem.getWidth() / 2 + 395,
				refreshItem.getHeight() / 2 + 781);
		gameChildScene.setOnMenuItemClickListener(this);
		setChildScene(gameChildScene);
	}

	private void createBlowBlocks() {
	}

	/**
	 * Builds the top bar: bullet and level icons, plus a shadowed number for each.
	 */
	private void createBulletAmount() {
		int elementsY = 820;
		final Sprite topBullet = new Sprite(309, elementsY,
				resourcesManager.game_top_bullet, vbom);
		this.attachChild(topBullet);

		final Sprite topLevel = new Sprite(191, elementsY,
				resourcesManager.game_top_level, vbom);
		this.attachChild(topLevel);

		// The "0123456789" initial text sets the Text's capacity to ten characters, so a value
		// longer than that cannot be shown.
		statusBulletBlackText = new Text(320, 819,
				resourcesManager.fontBulletBlackAmount, "0123456789",
				new TextOptions(HorizontalAlign.LEFT), vbom);
		statusBulletBlackText.setText("0");
		this.attachChild(statusBulletBlackText);

		statusBulletText = new Text(319, elementsY,
				resourcesManager.fontBulletAmount, "0123456789",
				new TextOptions(HorizontalAlign.LEFT), vbom);
		statusBulletText.setText("0");
		this.attachChild(statusBulletText);

		statusLevelBlackText = new Text(250, 819,
				resourcesManager.fontBulletBlackAmount, "0123456789",
				new TextOptions(HorizontalAlign.LEFT), vbom);
		statusLevelBlackText.setText("0");
		this.attachChild(statusLevelBlackText);

		statusLevelText = new Text(249, elementsY,
				resourcesManager.fontBulletAmount, "0123456789",
				new TextOptions(HorizontalAlign.LEFT), vbom);
		statusLevelText.setText("0");
		this.attachChild(statusLevelText);
	}

	/**
	 * Registers two entity loaders: the "level" root returns this scene so every entity attaches
	 * to it, and "entity" builds one object per type and fills the matrices; each returned entity
	 * is attached to its parent by the level loader.
	 */
	private void loadLevel(int levelID) {
		final SimpleLevelLoader levelLoader = new SimpleLevelLoader(vbom);
		levelLoader.registerEntityLoader(new EntityLoader<SimpleLevelEntityLoaderData>(
				"level") {
			@Override
			public IEntity onLoadEntity(final String pEntityName,
					final IEntity pParent,
					final Attributes pAttributes,
					final SimpleLevelEntityLoaderData pSimpleLevelEntityLoaderData)
					throws IOException {
				return GameScene.this;
			}
		});
		levelLoader.registerEntityLoader(new EntityLoader<SimpleLevelEntityLoaderData>(
				TAG_ENTITY) {
			@Override
			public IEntity onLoadEntity(final String pEntityName,
					final IEntity pParent,
					final Attributes pAttributes,
					final SimpleLevelEntityLoaderData pSimpleLevelEntityLoaderData)
					throws IOException {
				// All five attributes are required; a missing or non-numeric one throws and aborts
				// the level load.
				final int x = SAXUtils.getIntAttributeOrThrow(pAttributes,
						TAG_ENTITY_ATTRIBUTE_X);
				final int y = SAXUtils.getIntAttributeOrThrow(pAttributes,
						TAG_ENTITY_ATTRIBUTE_Y);
				final int masX = SAXUtils.getIntAttributeOrThrow(pAttributes,
						TAG_ENTITY_ATTRIBUTE_X_MAS);
				final int masY = SAXUtils.getIntAttributeOrThrow(pAttributes,
						TAG_ENTITY_ATTRIBUTE_Y_MAS);
				final String type = SAXUtils.getAttributeOrThrow(pAttributes,
						TAG_ENTITY_ATTRIBUTE_TYPE);

				AnimatedSprite levelObject;

				boolean blockBoolean = false;
				boolean blockTwoBoolean = false;
				if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_BLOCK_STEP_1)) {
					mapMatrix[masX][masY] = 1;
					levelObject = new AnimatedSprite(x, y,
							resourcesManager.game_block_list, vbom);
					// Single-step blocks take a random tile from 0 to 5, so their look changes
					// each time the level is loaded.
					Random rand = new Random();
					int curIndex = rand.nextInt(6);
					levelObject.setCurrentTileIndex(curIndex);
					blockSprites[masX][masY] = levelObject;
					// Z index 14 - row, so blocks lower on the grid draw in front.
					blockSprites[masX][masY].setZIndex(MATRIX_Y_INT - masY);

					blockBoolean = true;
				} else if (type
						.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_BLOCK_STEP_2)) {
					mapMatrix[masX][masY] = 2;
					levelObject = new AnimatedSprite(x, y,
							resourcesManager.game_block_list, vbom);
					levelObject.setCurrentTileIndex(6);
					blockSprites[masX][masY] = levelObject;
					blockSprites[masX][masY].setZIndex(MATRIX_Y_INT - masY);
					blockTwoBoolean = true;
				} else if (type
						.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_BLOCK_STEP_3)) {
					mapMatrix[masX][masY] = 3;
					levelObject = new AnimatedSprite(x, y,
							resourcesManager.game_block_list, vbom);
					levelObject.setCurrentTileIndex(7);
					blockSprites[masX][masY] = levelObject;
					blockSprites[masX][masY].setZIndex(MATRIX_Y_INT - masY);
					blockTwoBoolean = true;
				} else if (type
						.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_BLOCK_FINISHED)) {
					// Finish block: code 10 and tile 8; the lock and its shadow are attached here
					// directly, and the lock is offset 2 px left and 17 px up.
					mapMatrix[masX][masY] = 10;
					levelObject = new AnimatedSprite(x, y,
							resourcesManager.game_block_list, vbom);
					levelObject.setCurrentTileIndex(8);
					blockSprites[masX][masY] = levelObject;
					blockSprites[masX][masY].setZIndex(MATRIX_Y_INT - masY);

					gameLockShadow = new Sprite(x, y,
							resourcesManager.game_lock_shadow, vbom);
					gameLockShadow.setZIndex(HERO_INDEX - masY);
					GameScene.this.attachChild(gameLockShadow);
					gameLock = new AnimatedSprite(x - 2, y + 17,
							resourcesManager.game_lock, vbom);
					gameLock.setZIndex(HERO_INDEX - masY);
					GameScene.this.attachChild(gameLock);
				} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_BULLET)) {
					// Bullet pickups are recorded in their own matrix and sprite array; mapMatrix
					// is not touched.
					mapBulletMatrix[masX][masY] = 1;
					levelObject = new AnimatedSprite(x, y,
							resourcesManager.game_bullet, vbom);
					bulletsSprites[masX][masY] = levelObject;
					bulletsSprites[masX][masY].setZIndex(BULLET_INDEX);
				} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_HERO)) {
					// The hero's cell goes into the shared position string; the sprite sits 19 px
					// right and 44 px up from the cell's pixel position.
					currentHeroPosition = masX + "::" + masY;
					int xFix = 19;
					int yFix = 44;
					float heroX = x + xFix;
					float heroY = y + yFix;
					player = new Player(heroX, heroY, vbom, camera, engine);
					player.setZIndex(HERO_INDEX - masY);
					levelObject = player;
					heroNoKeyHintTwo = new AnimatedSprite(0, 0, ResourcesManager
							.getInstance().game_hero_no_key_two, vbom);
					heroNoKeyHintTwo.setPosition(
							310 + heroNoKeyHintTwo.getWidth() / 2, 99
									+ heroNoKeyHintTwo.getHeight() / 2 + 60);
					heroNoKeyHintTwo.setVisible(false);
					GameScene.this.attachChild(heroNoKeyHintTwo);
				} else if (type.equals(TAG_ENTITY_ATTRIBUTE_TYPE_VALUE_ZOMBIE)) {
					// The zombie sprite is drawn 55 px above the cell's pixel position.
					mapZombieMatrix[masX][masY] = 1;
					final float zombieX = x;
					final float zombieY = y + 55;
					zombie = new Zombie(zombieX, zombieY, vbom);
					levelObject = zombie;
					zombieSprites[masX][masY] = levelObject;
					zombieSprites[masX][masY]
							.setZIndex(ZOMBIE_INDEX - masY);
				} else if (type.equals("popupbg")) {
					popupBgSprite = new AnimatedSprite(240, 430,
							resourcesManager.game_popup_bg, vbom) {

						@Override
						public boolean onAreaTouched(TouchEvent touchEvent,
								float x, float y) {
							if (touchEvent.isActionUp()) {
								gameOverHome.setCurrentTileIndex(0);
								gameOverRefresh.setCurrentTileIndex(0);
								gameOverLevels.setCurrentTileIndex(0);
								gameOverNextLevel.setCurrentTileIndex(0);
								gameOkNewElement.setCurrentTileIndex(0);
								gameBuyButton.setCurrentTileIndex(0);
							}
							return true;
						}
					};
					// Z 100 keeps the background under popup content at 101 and buttons at 102.
					popupBgSprite.setZIndex(100);
					popupBgSprite.setVisible(false);
					levelObject = popupBgSprite;
					// The popup headers and buttons are built here, so they exist only in levels
					// whose file has a popupbg entity.
					createGameOverButtons();
					createNewElementsButtons();
				} else {
					// Any unknown type aborts the whole load with IllegalArgumentException.
					throw new IllegalArgumentException();
				}
				// Only blocks get blow sprites; the finish block gets none.
				if (blockBoolean || blockTwoBoolean) {
					int blockOneStepBlowX = 0;
					int blockOneStepBlowY = -32;
					blockOneStepBlow[masX][masY] = new AnimatedSprite(x
							+ blockOneStepBlowX, y + blockOneStepBlowY,
							resourcesManager.game_step_one_blow, vbom);
					blockOneStepBlow[masX][masY].setCurrentTileIndex(0);
					blockOneStepBlow[masX][masY].setVisible(false);
					blockOneStepBlow[masX][masY].setZIndex(MATRIX_Y_INT - masY);
					GameScene.this.attachChild(blockOneStepBlow[masX][masY]);
					// Two-step blocks get a second blow sprite at the block's own position, one z
					// step above the block.
					if (blockTwoBoolean) {
						blockTwoStepBlow[masX][masY] = new AnimatedSprite(x, y,
								resourcesManager.game_step_two_blow, vbom);
						blockTwoStepBlow[masX][masY].setCurrentTileIndex(0);
						blockTwoStepBlow[masX][masY].setVisible(false);
						blockTwoStepBlow[masX][masY]
								.setZIndex(MATRIX_Y_INT + 1 - masY);
						GameScene.this.attachChild(blockTwoStepBlow[masX][masY]);
					}
				}
				return levelObject;
			}

		});

		levelLoader.loadLevelFromAsset(activity.getAssets(), "level/level"
				+ levelID + ".lvl");
		// Opens the touch gate for the first jump; showNewElementPopup may close it again straight
		// away.
		jumpTouch = true;
	}

	/**
	 * Builds the new-element popup (a blank panel plus four element pictures) and the last-level
	 * extras, all hidden at z 101, with buy and OK buttons at z 102.
	 */
	private void createNewElementsButtons() {
		gameNewElement = new Sprite(240, 465, ResourcesManager.getInstance().popupBlank, vbom);
		gameNewElement.setVisible(false);
		gameNewElement.setZIndex(101);
		this.attachChild(gameNewElement);

		gameNewElementOne = new Sprite(240, 465, ResourcesManager.getInstance().newOneElement, vbom);
		gameNewElementOne.setVisible(false);
		gameNewElementOne.setZIndex(101);
		this.attachChild(gameNewElementOne);

		gameNewElementTwo = new Sprite(240, 465, ResourcesManager.getInstance().newTwoElement, vbom);
		gameNewElementTwo.setVisible(false);
		gameNewElementTwo.setZIndex(101);
		this.attachChild(gameNewElementTwo);

		gameNewElementThree = new Sprite(240, 465, ResourcesManager.getInstance().newThreeElement, vbom);
		gameNewElementThree.setVisible(false);
		gameNewElementThree.setZIndex(101);
		this.attachChild(gameNewElementThree);

		gameNewElementFour = new Sprite(240, 465, ResourcesManager.getInstance().newFourElement, vbom);
		gameNewElementFour.setVisible(false);
		gameNewElementFour.setZIndex(101);
		this.attachChild(gameNewElementFour);

		gameMoreLevels = new Sprite(240, 465, ResourcesManager.getInstance().game_more_levels, vbom);
		gameMoreLevels.setPosition(gameMoreLevels.getWidth() / 2 + 68, gameMoreLevels.getHeight() / 2 + 211);
		gameMoreLevels.setVisible(false);
		gameMoreLevels.setZIndex(101);
		this.attachChild(gameMoreLevels);

		gamePrice = new Sprite(240, 465, ResourcesManager.getInstance().settings_price, vbom);
		gamePrice.setPosition(gamePrice.getWidth() / 2 + 96, gamePrice.getHeight() / 2 + 108);
		gamePrice.setVisible(false);
		gamePrice.setZIndex(101);
		this.attachChild(gamePrice);

		gameAndroidLogo = new Sprite(240, 465, ResourcesManager.getInstance().settings_google_play, vbom);
		gameAndroidLogo.setPosition(gameAndroidLogo.getWidth() / 2 + 176, gameAndroidLogo.getHeight() / 2 + 124);
		gameAndroidLogo.setVisible(false);
		gameAndroidLogo.setZIndex(101);
		this.attachChild(gameAndroidLogo);

		gameBuyButton = new AnimatedSprite(240, 305, resourcesManager.game_button_buy, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float x, float y) {
				if (touchEvent.isActionDown()) {
					this.setCurrentTileIndex(1);
					buttonClickSound();
				}
				if (touchEvent.isActionUp()) {
					this.setCurrentTileIndex(0);
					try {
						activity.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("market://details?id=" + APP_PNAME_BUY)));
					} catch (ActivityNotFoundException e) {
						// No app on the device opens the store link; the popup stays.
					}
				}
				return true;
			}
		};
		gameBuyButton.setVisible(false);
		gameBuyButton.setZIndex(102);
		this.attachChild(gameBuyButton);

		// OK closes the new-element popup: it unregisters itself and the background as touch
		// areas, hides every panel and reopens touches.
		gameOkNewElement = new AnimatedSprite(240, 305, resourcesManager.game_button_ok, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float x, float y) {
				if (touchEvent.isActionDown()) {
					this.setCurrentTileIndex(1);
					buttonClickSound();
				}
				if (touchEvent.isActionUp()) {
					this.setCurrentTileIndex(0);
					GameScene.this.unregisterTouchArea(this);
					GameScene.this.unregisterTouchArea(popupBgSprite);
					// Clears any leftover move result, so the next touch starts from a fresh
					// state.
					moveStatus = false;
					jumpTouch = true;
					this.setVisible(false);
					popupBgSprite.setVisible(false);
					gameNewElement.setVisible(false);
					gameNewElementOne.setVisible(false);
					gameNewElementTwo.setVisible(false);
					gameNewElementThree.setVisible(false);
					gameNewElementFour.setVisible(false);
				}
				return true;
			}
		};
		gameOkNewElement.setVisible(false);
		gameOkNewElement.setZIndex(102);
		this.attachChild(gameOkNewElement);
	}

	/**
	 * Creates the end-of-level headers and buttons hidden; they become touch areas only when the
	 * popup animations finish.
	 */
	private void createGameOverButtons() {
		gameLevelCompleted = new TiledSprite(240, 465, ResourcesManager.getInstance().level_completed, vbom);
		gameLevelCompleted.setVisible(false);
		gameLevelCompleted.setZIndex(101);

		gameLastLevelCompleted = new TiledSprite(240, 465, ResourcesManager.getInstance().level_completed_last_level, vbom);
		gameLastLevelCompleted.setVisible(false);
		gameLastLevelCompleted.setZIndex(101);

		gameOver = new TiledSprite(240, 465, ResourcesManager.getInstance().game_over, vbom);
		gameOver.setVisible(false);
		gameOver.setZIndex(101);

		// Next level raises LevelScene.levelSelected, capped at 50, then reloads the game scene,
		// which reads the new value in createScene.
		gameOverNextLevel = new AnimatedSprite(240, 305, resourcesManager.game_next_level_popup, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float x, float y) {
				if (touchEvent.isActionDown()) {
					this.setCurrentTileIndex(1);
					buttonClickSound();
				}
				if (touchEvent.isActionUp()) {
					this.setCurrentTileIndex(0);
					if (LevelScene.levelSelected < 50) {
						LevelScene.levelSelected++;
					}
					SceneManager.getInstance().loadGameScene(engine);
				}
				return true;
			}
		};
		gameOverNextLevel.setVisible(false);
		gameOverNextLevel.setZIndex(102);

		gameOverRefresh = new AnimatedSprite(240, 305, resourcesManager.game_refresh_popup, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float x, float y) {
				if (touchEvent.isActionDown()) {
					this.setCurrentTileIndex(1);
					buttonClickSound();
				}
				if (touchEvent.isActionUp()) {
					this.setCurrentTileIndex(0);
					SceneManager.getInstance().loadGameScene(engine);
				}
				return true;
			}
		};
		gameOverRefresh.setVisible(false);
		gameOverRefresh.setZIndex(102);

		// Levels and home buttons sit 131 px to either side of the centre slot shared by next
		// level and refresh.
		gameOverLevels = new AnimatedSprite(371, 305, resourcesManager.game_level_popup, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float x, float y) {
				if (touchEvent.isActionDown()) {
					this.setCurrentTileIndex(1);
					buttonClickSound();
				}
				if (touchEvent.isActionUp()) {
					this.setCurrentTileIndex(0);
					SceneManager.getInstance().loadLevelScene(engine);
				}
				return true;
			}
		};
		gameOverLevels.setVisible(false);
		gameOverLevels.setZIndex(102);

		gameOverHome = new AnimatedSprite(109, 305, resourcesManager.game_home_popup, vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent touchEvent, float x, float y) {
				if (touchEvent.isActionDown()) {
					this.setCurrentTileIndex(1);
					buttonClickSound();
				}
				if (touchEvent.isActionUp()) {
					this.setCurrentTileIndex(0);
					SceneManager.getInstance().loadMenuScene(engine);
				}
				return true;
			}
		};
		gameOverHome.setVisible(false);
		gameOverHome.setZIndex(102);

		this.attachChild(gameOver);
		this.attachChild(gameLevelCompleted);
		this.attachChild(gameLastLevelCompleted);
		this.attachChild(gameOverNextLevel);
		this.attachChild(gameOverRefresh);
		this.attachChild(gameOverLevels);
		this.attachChild(gameOverHome);
	}

	/**
	 * Full-screen background with dithering turned on as it draws.
	 */
	private void createBackground() {
		final Sprite backgroundSprite = new Sprite(240, 430,
				resourcesManager.game_background_region, vbom) {
			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				super.preDraw(pGLState, pCamera);
				pGLState.enableDither();
			}
		};
		attachChild(backgroundSprite);
	}

	/**
	 * Back leaves the level for the level selection scene.
	 */
	@Override
	public void onBackKeyPressed() {
		SceneManager.getInstance().loadLevelScene(engine);
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_GAME;
	}

	@Override
	public void disposeScene() {
	}

	/**
	 * Handles only touch-down, and only while jumpTouch is open; the directions are tried in the
	 * order right, left, down, up, and trying stops at the first one whose move succeeds.
	 */
	@Override
	public boolean onSceneTouchEvent(final Scene pScene,
			final TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionDown()) {
			moveStatus = false;
			// The gate is closed before any jump test, so even a touch that moves nothing blocks
			// further touches until something sets jumpTouch again.
			if (jumpTouch) {
				sortChildren();
				jumpTouch = false;
				if (!moveStatus) {
					calculateRightJump(pSceneTouchEvent.getX(),
							pSceneTouchEvent.getY());
				}
				if (!moveStatus) {
					calculateLeftJump(pSceneTouchEvent.getX(),
							pSceneTouchEvent.getY());
				}
				if (!moveStatus) {
					calculateDownJump(pSceneTouchEvent.getX(),
							pSceneTouchEvent.getY());
				}
				if (!moveStatus) {
					calculateUpJump(pSceneTouchEvent.getX(),
							pSceneTouchEvent.getY());
				}
			}
		}
		// Returning false leaves the event unconsumed at scene level.
		return false;
	}

	/**
	 * Saves progress, then plays the win popup: the background fades in over 0.2 s, the header
	 * scales to 1.1 and back, the buttons scale in over 0.3 s, and touch areas are registered only
	 * after that.
	 */
	private void showLevelCompletedPopup() {
		// Level 0 (the tutorial) is never marked as beaten, but it still unlocks level 1.
		if (loadingLevelInt > 0) {
			myDB.beatLevel(loadingLevelInt);
		}
		// When no level after this one exists (say level 20 of 20), nothing is unlocked and the
		// last-level popup is used.
		int levelCount = myDB.countOfLevels();
		if (loadingLevelInt + 1 <= levelCount) {
			myDB.unLockLevel(loadingLevelInt + 1);
		} else {
			lastLevel = true;
		}
		winnerSound();
		theEndBoolean = true;
		moveStatus = true;
		jumpTouch = false;
		popupBgSprite.setVisible(true);
		// The popup animations chain through onModifierFinished listeners, so each stage starts
		// when the one before it ends.
		final AlphaModifier alphaBgMod = new AlphaModifier(0.2f, 0f, 1f);
		popupBgSprite.registerEntityModifier(alphaBgMod);
		alphaBgMod.addModifierListener(new IModifier.IModifierListener<IEntity>() {
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
			}

			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				alphaBgMod.removeModifierListener(null);
				if (lastLevel) {
					gameLastLevelCompleted.setVisible(true);
					final ScaleModifier scaleBlockMod = new ScaleModifier(
							0.2f, 0, 1.1f);
					final ScaleModifier scaleBlockModBack = new ScaleModifier(
							0.1f, 1.1f, 1f);
					gameLastLevelCompleted.registerEntityModifier(scaleBlockMod);
					scaleBlockMod
							.addModifierListener(new IModifier.IModifierListener<IEntity>() {
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
								}

								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									scaleBlockMod.removeModifierListener(null);
									gameLastLevelCompleted
											.registerEntityModifier(scaleBlockModBack);
									scaleBlockModBack
											.addModifierListener(new IModifier.IModifierListener<IEntity>() {
												public void onModifierStarted(
														IModifier<IEntity> pModifier,
														IEntity pItem) {
												}

												public void onModifierFinished(
														IModifier<IEntity> pModifier,
														IEntity pItem) {
													scaleBlockModBack
															.removeModifierListener(null);
													gameOverLevels
															.setVisible(true);
													gameBuyButton
															.setVisible(true);
													gameOverHome
															.setVisible(true);
													final ScaleModifier scaleRefreshButton = new ScaleModifier(
															0.3f, 0f, 1f);
													gameOverRefresh
															.registerEntityModifier(scaleRefreshButton);
													gameOverLevels
															.registerEntityModifier(new ScaleModifier(0.3f, 0f, 1f));
													gameOverHome
															.registerEntityModifier(new ScaleModifier(0.3f, 0f, 1f));
													scaleRefreshButton
															.addModifierListener(new IModifier.IModifierListener<IEntity>() {
																public void onModifierStarted(
																		IModifier<IEntity> pModifier,
																		IEntity pItem) {
																}

																public void onModifierFinished(
																		IModifier<IEntity> pModifier,
																		IEntity pItem) {
																	gameMoreLevels
																			.setVisible(true);
																	gamePrice
																			.setVisible(true);
																	gameAndroidLogo
																			.setVisible(true);
																	// The last-level popup offers buy, levels and home;
																	// refresh is scaled in but never registered as a
																	// touch area.
																	GameScene.this
																			.registerTouchArea(gameBuyButton);
																	GameScene.this
																			.registerTouchArea(gameOverLevels);
																	GameScene.this
																			.registerTouchArea(gameOverHome);
																	GameScene.this
																			.registerTouchArea(popupBgSprite);
																}
															});
												}
											});
								}
							});
				} else {
					// Same chain as above, but the last stage registers next level, levels and
					// home.
					gameLevelCompleted.setVisible(true);
					final ScaleModifier scaleBlockMod = new ScaleModifier(
							0.2f, 0, 1.1f);
					final ScaleModifier scaleBlockModBack = new ScaleModifier(
							0.1f, 1.1f, 1f);
					gameLevelCompleted.registerEntityModifier(scaleBlockMod);
					scaleBlockMod
							.addModifierListener(new IModifier.IModifierListener<IEntity>() {
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
								}

								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									scaleBlockMod.removeModifierListener(null);
									gameLevelCompleted
											.registerEntityModifier(scaleBlockModBack);
									scaleBlockModBack
											.addModifierListener(new IModifier.IModifierListener<IEntity>() {
												public void onModifierStarted(
														IModifier<IEntity> pModifier,
														IEntity pItem) {
												}

												public void onModifierFinished(
														IModifier<IEntity> pModifier,
														IEntity pItem) {
													scaleBlockModBack
															.removeModifierListener(null);
													gameOverLevels
															.setVisible(true);
													gameOverNextLevel
															.setVisible(true);
													gameOverHome
															.setVisible(true);
													final ScaleModifier scaleRefreshButton = new ScaleModifier(
															0.3f, 0f, 1f);
													gameOverRefresh
															.registerEntityModifier(scaleRefreshButton);
													gameOverLevels
															.registerEntityModifier(new ScaleModifier(0.3f, 0f, 1f));
													gameOverHome
															.registerEntityModifier(new ScaleModifier(0.3f, 0f, 1f));
													scaleRefreshButton
															.addModifierListener(new IModifier.IModifierListener<IEntity>() {
																public void onModifierStarted(
																		IModifier<IEntity> pModifier,
																		IEntity pItem) {
																}

																public void onModifierFinished(
																		IModifier<IEntity> pModifier,
																		IEntity pItem) {
																	GameScene.this
																			.registerTouchArea(gameOverNextLevel);
																	GameScene.this
																			.registerTouchArea(gameOverLevels);
																	GameScene.this
																			.registerTouchArea(gameOverHome);
																	GameScene.this
																			.registerTouchArea(popupBgSprite);
																}
															});
												}
											});
								}
							});
				}
			}
		});
	}

	/**
	 * Shows a one-time popup for levels 1, 3, 5 and 11, each level with its own picture, and
	 * records in the database that it was shown so the popup appears once per level.
	 */
	private void showNewElementPopup() {
		boolean tmpShow = false;
		if (loadingLevelInt == 1) {
			// The stored flag is compared with the string "true"; any other value counts as not
			// shown yet.
			if (!myDB.didPopupShow(loadingLevelInt).equals("true")) {
				myDB.popupShowed(loadingLevelInt);
				gameNewElementOne.setVisible(true);
				tmpShow = true;
			}
		} else if (loadingLevelInt == 3) {
			if (!myDB.didPopupShow(loadingLevelInt).equals("true")) {
				myDB.popupShowed(loadingLevelInt);
				gameNewElementFour.setVisible(true);
				tmpShow = true;
			}
		} else if (loadingLevelInt == 5) {
			if (!myDB.didPopupShow(loadingLevelInt).equals("true")) {
				myDB.popupShowed(loadingLevelInt);
				gameNewElementTwo.setVisible(true);
				tmpShow = true;
			}
		} else if (loadingLevelInt == 11) {
			if (!myDB.didPopupShow(loadingLevelInt).equals("true")) {
				myDB.popupShowed(loadingLevelInt);
				gameNewElementThree.setVisible(true);
				tmpShow = true;
			}
		}
		// While the popup is open, moveStatus and the closed touch gate stop jumps until OK is
		// pressed.
		if (tmpShow) {
			registerTouchArea(gameOkNewElement);
			moveStatus = true;
			jumpTouch = false;
			popupBgSprite.setVisible(true);
			gameNewElement.setVisible(true);
			gameOkNewElement.setVisible(true);
			registerTouchArea(popupBgSprite);
		}
	}

	/**
	 * Same fade-and-scale chain as the win popup; the last stage registers refresh, levels and
	 * home.
	 */
	private void showGameOverPopup() {
		loseSound();
		theEndBoolean = true;
		moveStatus = true;
		jumpTouch = false;
		popupBgSprite.setVisible(true);
		final AlphaModifier alphaBgMod = new AlphaModifier(0.2f, 0f, 1f);
		popupBgSprite.registerEntityModifier(alphaBgMod);
		alphaBgMod.addModifierListener(new IModifier.IModifierListener<IEntity>() {
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
			}

			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				alphaBgMod.removeModifierListener(null);
				gameOver.setVisible(true);
				final ScaleModifier scaleBlockMod = new ScaleModifier(0.2f,
						0, 1.1f);
				final ScaleModifier scaleBlockModBack = new ScaleModifier(
						0.1f, 1.1f, 1f);
				gameOver.registerEntityModifier(scaleBlockMod);
				scaleBlockMod
						.addModifierListener(new IModifier.IModifierListener<IEntity>() {
							public void onModifierStarted(
									IModifier<IEntity> pModifier,
									IEntity pItem) {
							}

							public void onModifierFinished(
									IModifier<IEntity> pModifier,
									IEntity pItem) {
								scaleBlockMod.removeModifierListener(null);
								gameOver.registerEntityModifier(scaleBlockModBack);
								scaleBlockModBack
										.addModifierListener(new IModifier.IModifierListener<IEntity>() {
											public void onModifierStarted(
													IModifier<IEntity> pModifier,
													IEntity pItem) {
											}

											public void onModifierFinished(
													IModifier<IEntity> pModifier,
													IEntity pItem) {
												scaleBlockModBack
														.removeModifierListener(null);
												gameOverLevels
														.setVisible(true);
												gameOverRefresh
														.setVisible(true);
												gameOverHome.setVisible(true);
												final ScaleModifier scaleRefreshButton = new ScaleModifier(
														0.3f, 0f, 1f);
												gameOverRefresh
														.registerEntityModifier(scaleRefreshButton);
												gameOverLevels
														.registerEntityModifier(new ScaleModifier(0.3f, 0f, 1f));
												gameOverHome
														.registerEntityModifier(new ScaleModifier(0.3f, 0f, 1f));
												scaleRefreshButton
														.addModifierListener(new IModifier.IModifierListener<IEntity>() {
															public void onModifierStarted(
																	IModifier<IEntity> pModifier,
																	IEntity pItem) {
															}

															public void onModifierFinished(
																	IModifier<IEntity> pModifier,
																	IEntity pItem) {
																GameScene.this
																		.registerTouchArea(gameOverRefresh);
																GameScene.this
																		.registerTouchArea(gameOverLevels);
																GameScene.this
																		.registerTouchArea(gameOverHome);
																GameScene.this
																		.registerTouchArea(popupBgSprite);
															}
														});
											}
										});
							}
						});
			}
		});
	}

	/**
	 * Tutorial hints for a left jump: shown only on level 0 when the path entry at stepsDid is
	 * "left", and placed around the hero's pixel position.
	 */
	public static void leftJumpAreaPosition() {
		if (loadingLevelInt == 0
				&& howToPlayJumpPath.get(stepsDid).equals("left")) {
			howToPlayUpSprite.setVisible(false);
			howToPlayLeftSprite.setVisible(true);
			tapHere.setVisible(true);
			pointOne.setVisible(true);
			orHereTwo.setVisible(true);
			pointTwo.setVisible(true);
			orHereThree.setVisible(true);
			pointThree.setVisible(true);
			// Reads the hero cell again, so the hints follow the hero after each move.
			String tmpSplitHero[] = currentHeroPosition.split("::");
			int playerGetX = calculateHeroAngleX(Integer
					.parseInt(tmpSplitHero[0]));
			int playerGetY = calculateHeroAngleY(Integer
					.parseInt(tmpSplitHero[1]));
			int xFix = 23;
			int yFix = 100;
			// xFix cancels out; for example a hero at cell (2,3), pixels (205,333), puts tapHere
			// at (-13, 383).
			tapHere.setPosition(playerGetX + xFix - xFix - 148 - 70, playerGetY
					+ 102 - yFix + 248 - 200);
			pointOne.setPosition(playerGetX + xFix - xFix - 148 - 70,
					playerGetY + 102 - yFix + 220 - 200);
			orHereTwo.setPosition(playerGetX + xFix - xFix - 148 + 70,
					playerGetY + 102 - yFix + 228 - 200);
			pointTwo.setPosition(playerGetX + xFix - xFix - 148 + 70,
					playerGetY + 102 - yFix + 200 - 200);
			orHereThree.setPosition(playerGetX + xFix - xFix - 148, playerGetY
					+ 102 - yFix + 168 - 200);
			pointThree.setPosition(playerGetX + xFix - xFix - 148, playerGetY
					+ 102 - yFix + 140 - 200);
			howToPlayLeftSprite.setPosition(playerGetX + xFix - xFix - 148,
					playerGetY + 102 - yFix);
		}
	}

	/**
	 * Mirror of the left hints, placed 148 px right of the hero instead of left.
	 */
	public static void rightJumpAreaPosition() {
		if (loadingLevelInt == 0
				&& howToPlayJumpPath.get(stepsDid).equals("right")) {
			howToPlayUpSprite.setVisible(false);
			howToPlayLeftSprite.setVisible(true);
			tapHere.setVisible(true);
			pointOne.setVisible(true);
			orHereTwo.setVisible(true);
			pointTwo.setVisible(true);
			orHereThree.setVisible(true);
			pointThree.setVisible(true);
			String tmpSplitHero[] = currentHeroPosition.split("::");
			int playerGetX = calculateHeroAngleX(Integer
					.parseInt(tmpSplitHero[0]));
			int playerGetY = calculateHeroAngleY(Integer
					.parseInt(tmpSplitHero[1]));
			int xFix = 23;
			int yFix = 100;
			tapHere.setPosition(playerGetX + xFix - xFix + 148 - 70, playerGetY
					+ 102 - yFix + 248 - 200);
			pointOne.setPosition(playerGetX + xFix - xFix + 148 - 70,
					playerGetY + 102 - yFix + 220 - 200);
			orHereTwo.setPosition(playerGetX + xFix - xFix + 148 + 70,
					playerGetY + 102 - yFix + 228 - 200);
			pointTwo.setPosition(playerGetX + xFix - xFix + 148 + 70,
					playerGetY + 102 - yFix + 200 - 200);
			orHereThree.setPosition(playerGetX + xFix - xFix + 148, playerGetY
					+ 102 - yFix + 168 - 200);
			pointThree.setPosition(playerGetX + xFix - xFix + 148, playerGetY
					+ 102 - yFix + 140 - 200);
			// The right hint reuses the left arrow turned 180 degrees.
			howToPlayLeftSprite.setRotation(180);
			howToPlayLeftSprite.setPosition(playerGetX + xFix - xFix + 148,
					playerGetY + 102 - yFix);
		}
	}

	/**
	 * Hides every tutorial sprite; does nothing outside level 0.
	 */
	public static void jumpAreaHide() {
		if (loadingLevelInt == 0) {
			howToPlayLeftSprite.setVisible(false);
			howToPlayUpSprite.setVisible(false);
			tapHere.setVisible(false);
			orHereTwo.setVisible(false);
			orHereThree.setVisible(false);
			pointOne.setVisible(false);
			pointTwo.setVisible(false);
			pointThree.setVisible(false);
		}
	}

	/**
	 * Up hints stack above the hero; the up arrow goes 150 px above the cell's pixel y.
	 */
	public static void upJumpAreaPosition() {
		if (loadingLevelInt == 0
				&& howToPlayJumpPath.get(stepsDid).equals("up")) {
			howToPlayLeftSprite.setVisible(false);
			howToPlayUpSprite.setVisible(true);
			tapHere.setVisible(true);
			pointOne.setVisible(true);
			orHereTwo.setVisible(true);
			pointTwo.setVisible(true);
			orHereThree.setVisible(true);
			pointThree.setVisible(true);
			String tmpSplitHero[] = currentHeroPosition.split("::");
			int playerGetX = calculateHeroAngleX(Integer
					.parseInt(tmpSplitHero[0]));
			int playerGetY = calculateHeroAngleY(Integer
					.parseInt(tmpSplitHero[1]));
			int xFix = 23;
			int yFix = 100;
			tapHere.setPosition(playerGetX + xFix - xFix - 70, playerGetY + 102
					- yFix + 248);
			pointOne.setPosition(playerGetX + xFix - xFix - 70, playerGetY + 102
					- yFix + 220);
			orHereTwo.setPosition(playerGetX + xFix - xFix + 70, playerGetY
					+ 102 - yFix + 228);
			pointTwo.setPosition(playerGetX + xFix - xFix + 70, playerGetY + 102
					- yFix + 200);
			orHereThree.setPosition(playerGetX + xFix - xFix, playerGetY + 102
					- yFix + 168);
			pointThree.setPosition(playerGetX + xFix - xFix, playerGetY + 102
					- yFix + 140);
			howToPlayUpSprite.setPosition(playerGetX + xFix - xFix, playerGetY
					+ 102 - yFix + 148);
		}
	}

	/**
	 * Down hints reuse the up arrow turned 180 degrees and placed below the hero.
	 */
	public static void downJumpAreaPosition() {
		if (loadingLevelInt == 0
				&& howToPlayJumpPath.get(stepsDid).equals("down")) {
			howToPlayLeftSprite.setVisible(false);
			howToPlayUpSprite.setVisible(true);
			tapHere.setVisible(true);
			pointOne.setVisible(true);
			orHereTwo.setVisible(true);
			pointTwo.setVisible(true);
			orHereThree.setVisible(true);
			pointThree.setVisible(true);
			String tmpSplitHero[] = currentHeroPosition.split("::");
			int playerGetX = calculateHeroAngleX(Integer
					.parseInt(tmpSplitHero[0]));
			int playerGetY = calculateHeroAngleY(Integer
					.parseInt(tmpSplitHero[1]));
			int xFix = 23;
			int yFix = 100;
			// For down, the label order changes: tapHere and pointOne go in the middle, and the
			// two "or here" labels go left and right.
			orHereTwo.setPosition(playerGetX + xFix - xFix - 70, playerGetY
					+ 102 - yFix - 148 - 40);
			pointTwo.setPosition(playerGetX + xFix - xFix - 70, playerGetY + 102
					- yFix - 120 - 40);
			orHereThree.setPosition(playerGetX + xFix - xFix + 70,
					playerGetY + 102 - yFix - 128 - 40);
			pointThree.setPosition(playerGetX + xFix - xFix + 70, playerGetY
					+ 102 - yFix - 100 - 40);
			tapHere.setPosition(playerGetX + xFix - xFix, playerGetY + 102
					- yFix - 168 + 50);
			pointOne.setPosition(playerGetX + xFix - xFix, playerGetY + 102
					- yFix - 140 + 50);
			howToPlayUpSprite.setRotation(180);
			howToPlayUpSprite.setPosition(playerGetX + xFix - xFix, playerGetY
					+ 102 - yFix - 148);
		}
	}

	/**
	 * Left move: if the touch lies in the left triangle, checkMove decides. A zombie cell then
	 * needs ammo (shoot and move), a finish cell with the box not yet blown only shows a hint, and
	 * anything else is a plain jump.
	 */
	private void calculateLeftJump(float pointX, float pointY) {
		String tmpSplitHero[] = currentHeroPosition.split("::");
		int playerGetX = calculateHeroAngleX(Integer
				.parseInt(tmpSplitHero[0]));
		int playerGetY = calculateHeroAngleY(Integer
				.parseInt(tmpSplitHero[1]));
		int xFix = 23;
		int yFix = 100;
		// Triangle apex at the hero: 2 px above the cell's pixel position. The other two vertices
		// are 709 px to the left, one 737 px below the cell's pixel y and one 735 px above it.
		float tmpLeftX1 = playerGetX + xFix - xFix;
		float tmpLeftY1 = playerGetY + 102 - yFix;
		float tmpLeftX2 = playerGetX - 686 - xFix;
		float tmpLeftY2 = playerGetY - 637 - yFix;
		float tmpLeftX3 = playerGetX - 686 - xFix;
		float tmpLeftY3 = playerGetY + 835 - yFix;
		// the touch lies inside the triangle when the three sub-areas add up to its area
		float clickedLeftPoint = square(pointX, pointY, tmpLeftX2, tmpLeftY2,
				tmpLeftX3, tmpLeftY3)
				+ square(tmpLeftX1, tmpLeftY1, pointX, pointY, tmpLeftX3,
						tmpLeftY3)
				+ square(tmpLeftX1, tmpLeftY1, tmpLeftX2, tmpLeftY2, pointX,
						pointY);
		// Both doubled areas are rounded before comparing, which absorbs small float error; a
		// touch outside makes the three parts add up to more than the whole.
		int clickedLeftPointInt = Math.round(clickedLeftPoint);
		int calcLeftPoint = Math.round(square(tmpLeftX1, tmpLeftY1, tmpLeftX2,
				tmpLeftY2, tmpLeftX3, tmpLeftY3));
		if (calcLeftPoint == clickedLeftPointInt) {
			moveStatus = checkMove("left");
			if (moveStatus) {
				String tmpSplit[] = currentHeroPosition.split("::");
				final int heroTmpX = Integer.parseInt(tmpSplit[0]);
				final int heroTmpY = Integer.parseInt(tmpSplit[1]);
				// checkMove returning true proves the neighbour index is inside the grid, so this
				// read can't go out of range.
				if (mapZombieMatrix[heroTmpX - 1][heroTmpY] == 1) {
					if (player.checkAmmo()) {
						moveHeroMatrixPosition("left");
						mapZombieMatrix[heroTmpX - 1][heroTmpY] = 0;
						player.removeBulletAmount();
						player.leftShot(prevJump);
						Zombie.blowZombie(zombieSprites[heroTmpX - 1][heroTmpY]);
					} else {
						player.showNoAmmoHint();
					}
				} else if (mapMatrix[heroTmpX - 1][heroTmpY] == 10
						&& !lockBoolean) {
					// moveStatus is already true, so no further direction is tried even though the
					// hero doesn't move.
					player.showNoKeyHint();
				} else {
					// The cell is updated before the jump animation starts, so code reading
					// currentHeroPosition during the jump already sees the target cell.
					moveHeroMatrixPosition("left");
					prevJump = player.leftJump(prevJump, false);
				}
			} else {
				player.showNoBlocksHint();
			}
		}
	}

	/**
	 * Up move, same pattern as left: its triangle has vertices 663 px right and 709 px left, at
	 * 712 and 735 px above the cell's pixel y.
	 */
	private void calculateUpJump(float pointX, float pointY) {
		String tmpSplitHero[] = currentHeroPosition.split("::");
		int playerGetX = calculateHeroAngleX(Integer
				.parseInt(tmpSplitHero[0]));
		int playerGetY = calculateHeroAngleY(Integer
				.parseInt(tmpSplitHero[1]));
		int xFix = 23;
		int yFix = 100;
		float tmpUpX1 = playerGetX + xFix - xFix;
		float tmpUpY1 = playerGetY + 102 - yFix;
		float tmpUpX2 = playerGetX + 686 - xFix;
		float tmpUpY2 = playerGetY + 812 - yFix;
		float tmpUpX3 = playerGetX - 686 - xFix;
		float tmpUpY3 = playerGetY + 835 - yFix;
		float clickedUpPoint = square(pointX, pointY, tmpUpX2, tmpUpY2,
				tmpUpX3, tmpUpY3)
				+ square(tmpUpX1, tmpUpY1, pointX, pointY, tmpUpX3, tmpUpY3)
				+ square(tmpUpX1, tmpUpY1, tmpUpX2, tmpUpY2, pointX, pointY);
		int clickedUpPointInt = Math.round(clickedUpPoint);
		int calcUpPoint = Math.round(square(tmpUpX1, tmpUpY1, tmpUpX2,
				tmpUpY2, tmpUpX3, tmpUpY3));
		if (calcUpPoint == clickedUpPointInt) {
			moveStatus = checkMove("up");
			if (moveStatus) {
				String tmpSplit[] = currentHeroPosition.split("::");
				final int heroTmpX = Integer.parseInt(tmpSplit[0]);
				final int heroTmpY = Integer.parseInt(tmpSplit[1]);
				if (mapZombieMatrix[heroTmpX][heroTmpY+1] == 1) {
					if (player.checkAmmo()) {
						moveHeroMatrixPosition("up");
						mapZombieMatrix[heroTmpX][heroTmpY+1] = 0;
						player.removeBulletAmount();
						player.upShot(prevJump);
						Zombie.blowZombie(zombieSprites[heroTmpX][heroTmpY+1]);
					} else {
						player.showNoAmmoHint();
					}
				} else if (mapMatrix[heroTmpX][heroTmpY+1] == 10 && !lockBoolean) {
					player.showNoKeyHint();
				} else {
					moveHeroMatrixPosition("up");
					prevJump = player.upJump(prevJump, false);
				}
			} else {
				player.showNoBlocksHint();
			}
		}
	}

	/**
	 * Down move, same pattern as left: its triangle opens below the hero, sharing an edge with the
	 * right triangle and one with the left.
	 */
	private void calculateDownJump(float pointX, float pointY) {
		String tmpSplitHero[] = currentHeroPosition.split("::");
		int playerGetX = calculateHeroAngleX(Integer
				.parseInt(tmpSplitHero[0]));
		int playerGetY = calculateHeroAngleY(Integer
				.parseInt(tmpSplitHero[1]));
		int xFix = 23;
		int yFix = 100;
		float tmpDownX1 = playerGetX + xFix - xFix;
		float tmpDownY1 = playerGetY + 102 - yFix;
		float tmpDownX2 = playerGetX + 686 - xFix;
		float tmpDownY2 = playerGetY - 612 - yFix;
		float tmpDownX3 = playerGetX - 686 - xFix;
		float tmpDownY3 = playerGetY - 637 - yFix;
		float clickedDownPoint = square(pointX, pointY, tmpDownX2, tmpDownY2,
				tmpDownX3, tmpDownY3)
				+ square(tmpDownX1, tmpDownY1, pointX, pointY, tmpDownX3,
						tmpDownY3)
				+ square(tmpDownX1, tmpDownY1, tmpDownX2, tmpDownY2, pointX,
						pointY);
		int clickedDownPointInt = Math.round(clickedDownPoint);
		int calcDownPoint = Math.round(square(tmpDownX1, tmpDownY1, tmpDownX2,
				tmpDownY2, tmpDownX3, tmpDownY3));
		if (calcDownPoint == clickedDownPointInt) {
			moveStatus = checkMove("down");
			if (moveStatus) {
				String tmpSplit[] = currentHeroPosition.split("::");
				final int heroTmpX = Integer.parseInt(tmpSplit[0]);
				final int heroTmpY = Integer.parseInt(tmpSplit[1]);
				if (mapZombieMatrix[heroTmpX][heroTmpY-1] == 1) {
					if (player.checkAmmo()) {
						moveHeroMatrixPosition("down");
						mapZombieMatrix[heroTmpX][heroTmpY-1] = 0;
						player.removeBulletAmount();
						player.downShot(prevJump);
						Zombie.blowZombie(zombieSprites[heroTmpX][heroTmpY-1]);
					} else {
						player.showNoAmmoHint();
					}
				} else if (mapMatrix[heroTmpX][heroTmpY-1] == 10 && !lockBoolean) {
					player.showNoKeyHint();
				} else {
					moveHeroMatrixPosition("down");
					prevJump = player.downJump(prevJump, false);
				}
			} else {
				player.showNoBlocksHint();
			}
		}
	}

	/**
	 * Right move, tested first. For a hero at cell (2,3), pixels (205,333), the triangle is
	 * (205,335), (868,-379), (868,1045); a touch at (400,335) lies inside it, one at (205,600)
	 * lies in the up triangle.
	 */
	private void calculateRightJump(float pointX, float pointY) {
		String tmpSplitHero[] = currentHeroPosition.split("::");
		int playerGetX = calculateHeroAngleX(Integer
				.parseInt(tmpSplitHero[0]));
		int playerGetY = calculateHeroAngleY(Integer
				.parseInt(tmpSplitHero[1]));
		int xFix = 23;
		int yFix = 100;
		float tmpRightX1 = playerGetX + xFix - xFix;
		float tmpRightY1 = playerGetY + 102 - yFix;
		float tmpRightX2 = playerGetX + 686 - xFix;
		float tmpRightY2 = playerGetY - 612 - yFix;
		float tmpRightX3 = playerGetX + 686 - xFix;
		float tmpRightY3 = playerGetY + 812 - yFix;
		float clickedRightPoint = square(pointX, pointY, tmpRightX2,
				tmpRightY2, tmpRightX3, tmpRightY3)
				+ square(tmpRightX1, tmpRightY1, pointX, pointY, tmpRightX3,
						tmpRightY3)
				+ square(tmpRightX1, tmpRightY1, tmpRightX2, tmpRightY2,
						pointX, pointY);
		int clickedRightPointInt = Math.round(clickedRightPoint);
		int calcRightPoint = Math.round(square(tmpRightX1, tmpRightY1,
				tmpRightX2, tmpRightY2, tmpRightX3, tmpRightY3));
		// On a miss, moveStatus keeps its earlier false and the next direction is tried; on a hit
		// where no move is possible, it is set false and the other triangles are still tested.
		if (calcRightPoint == clickedRightPointInt) {
			moveStatus = checkMove("right");
			if (moveStatus) {
				String tmpSplit[] = currentHeroPosition.split("::");
				final int heroTmpX = Integer.parseInt(tmpSplit[0]);
				final int heroTmpY = Integer.parseInt(tmpSplit[1]);
				if (mapZombieMatrix[heroTmpX+1][heroTmpY] == 1) {
					if (player.checkAmmo()) {
						moveHeroMatrixPosition("right");
						mapZombieMatrix[heroTmpX+1][heroTmpY] = 0;
						player.removeBulletAmount();
						player.rightShot(prevJump);
						Zombie.blowZombie(zombieSprites[heroTmpX+1][heroTmpY]);
					} else {
						player.showNoAmmoHint();
					}
				} else if (mapMatrix[heroTmpX+1][heroTmpY] == 10 && !lockBoolean) {
					player.showNoKeyHint();
				} else {
					moveHeroMatrixPosition("right");
					prevJump = player.rightJump(prevJump, false);
				}
			} else {
				player.showNoBlocksHint();
			}
		}
	}

	/**
	 * Pixel x of a grid column: 65 + 70 × column, so column 3 gives 275; negative columns return
	 * 65.
	 */
	private static int calculateHeroAngleX(int heroTmpX) {
		int xTmp = 65;
		int xPadding = 70;
		int result = xTmp;
		if (heroTmpX > 0) {
			result = xTmp + heroTmpX * xPadding;
		}
		return result;
	}

	/**
	 * Pixel y of a grid row: 234 + 33 × row, so row 4 gives 366; negative rows return 234.
	 */
	private static int calculateHeroAngleY(int heroTmpY) {
		int yTmp = 234;
		int yPadding = 33;
		int result = yTmp;
		if (heroTmpY > 0) {
			result = yTmp + heroTmpY * yPadding;
		}
		return result;
	}

	/**
	 * Dips the block under the hero 5 px and back over 0.1 s. On the finish cell the lock and its
	 * shadow dip too, so they stay on the block, and the lock opens. A block sprite must exist at
	 * the hero cell.
	 */
	public static void blockMoveDownAndUp() {
		// Acts on whatever cell currentHeroPosition names at the moment of the call.
		String tmpSplit[] = currentHeroPosition.split("::");
		int heroTmpX = Integer.parseInt(tmpSplit[0]);
		int heroTmpY = Integer.parseInt(tmpSplit[1]);

		// The path starts at the sprite's current position, so a dip that starts mid-dip returns
		// to the lowered position.
		PathModifier.Path path = new PathModifier.Path(3)
				.to(blockSprites[heroTmpX][heroTmpY].getX(),
						blockSprites[heroTmpX][heroTmpY].getY())
				.to(blockSprites[heroTmpX][heroTmpY].getX(),
						blockSprites[heroTmpX][heroTmpY].getY() - 5)
				.to(blockSprites[heroTmpX][heroTmpY].getX(),
						blockSprites[heroTmpX][heroTmpY].getY());
		PathModifier pathMod = new PathModifier(0.1f, path);
		// The lock-open animation plays whenever the hero dips a finish block, whether or not the
		// box has exploded.
		if (mapMatrix[heroTmpX][heroTmpY] == 10) {
			PathModifier.Path pathLock = new PathModifier.Path(3).to(gameLock.getX(), gameLock.getY())
					.to(gameLock.getX(), gameLock.getY() - 5)
					.to(gameLock.getX(), gameLock.getY());
			PathModifier pathModLock = new PathModifier(0.1f, pathLock);

			PathModifier.Path pathLockShadow = new PathModifier.Path(3)
					.to(gameLockShadow.getX(), gameLockShadow.getY())
					.to(gameLockShadow.getX(), gameLockShadow.getY() - 5)
					.to(gameLockShadow.getX(), gameLockShadow.getY());
			PathModifier pathModLockShadow = new PathModifier(0.1f,
					pathLockShadow);

			gameLockShadow.registerEntityModifier(pathModLockShadow);
			gameLock.registerEntityModifier(pathModLock);
			lockOpen();
		}
		blockSprites[heroTmpX][heroTmpY].registerEntityModifier(pathMod);
	}

	/**
	 * True when the neighbour cell in that direction is inside the grid and holds any code above
	 * 0, including the finish code 10; an unknown direction returns false.
	 */
	private boolean checkMove(String direction) {
		String tmpSplit[] = currentHeroPosition.split("::");
		int heroPositionX = Integer.parseInt(tmpSplit[0]);
		int heroPositionY = Integer.parseInt(tmpSplit[1]);
		if (direction.equals("right")) {
			// Bounds are checked before indexing, so a hero on an edge column or row just gets
			// false.
			if (heroPositionX + 1 < mapMatrix.length) {
				if (mapMatrix[heroPositionX + 1][heroPositionY] > 0) {
					return true;
				}
			}
		} else if (direction.equals("left")) {
			if (heroPositionX - 1 >= 0) {
				if (mapMatrix[heroPositionX - 1][heroPositionY] > 0) {
					return true;
				}
			}
		} else if (direction.equals("up")) {
			if (heroPositionY + 1 < mapMatrix[0].length) {
				if (mapMatrix[heroPositionX][heroPositionY + 1] > 0) {
					return true;
				}
			}
		} else if (direction.equals("down")) {
			if (heroPositionY - 1 >= 0) {
				if (mapMatrix[heroPositionX][heroPositionY - 1] > 0) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Moves the hero cell only if the same neighbour test as checkMove passes. It then schedules a
	 * one-shot 2 s check for the end of the level on this scene, so it runs only while the level
	 * shows.
	 */
	private void moveHeroMatrixPosition(String direction) {
		String tmpSplit[] = currentHeroPosition.split("::");
		int heroPositionX = Integer.parseInt(tmpSplit[0]);
		int heroPositionY = Integer.parseInt(tmpSplit[1]);
		if (direction.equals("right")) {
			if (heroPositionX + 1 < mapMatrix.length) {
				if (mapMatrix[heroPositionX + 1][heroPositionY] > 0) {
					currentHeroPosition = (heroPositionX + 1) + "::"
							+ heroPositionY;
					// Two seconds later, with the game over flag set and no popup yet: an opened
					// lock means the finish cell wins and any other cell loses; a closed lock
					// loses on any cell but the finish, and on the finish nothing shows.
					registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
                                public void onTimePassed(final TimerHandler pTimerHandler) {
                                	unregisterUpdateHandler(pTimerHandler);
                                	Log.e("app", "check right ");
                                	String tmpSplitFinished[] = currentHeroPosition
                							.split("::");
                					int finishedPositionX = Integer
                							.parseInt(tmpSplitFinished[0]);
                					int finishedPositionY = Integer
                							.parseInt(tmpSplitFinished[1]);
                                	// For example, a hero on code 10 with lockBooleanPopup true
                                	// and gameOverBoolean true gets the level-completed popup.
                                	if (gameOverBoolean && !theEndBoolean && GameScene.lockBooleanPopup) {
                    					if (mapMatrix[finishedPositionX][finishedPositionY] == 10) {
                    						showLevelCompletedPopup();
                    					} else {
                    						showGameOverPopup();
                    					}
                    				} else if (gameOverBoolean && !theEndBoolean && !GameScene.lockBooleanPopup &&
                    						mapMatrix[finishedPositionX][finishedPositionY] != 10) {
                    					showGameOverPopup();
                    				}
                                }
                            }));
				}
			}
		} else if (direction.equals("left")) {
			if (heroPositionX - 1 >= 0) {
				if (mapMatrix[heroPositionX - 1][heroPositionY] > 0) {
					currentHeroPosition = (heroPositionX - 1) + "::"
							+ heroPositionY;
					// Same end-of-move check as the right branch, after a left move.
					registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
                                public void onTimePassed(final TimerHandler pTimerHandler) {
                                	unregisterUpdateHandler(pTimerHandler);
                                	Log.e("app", "check left ");
                					String tmpSplitFinished[] = currentHeroPosition
                							.split("::");
                					
                					int finishedPositionX = Integer
                							.parseInt(tmpSplitFinished[0]);
                					int finishedPositionY = Integer
                							.parseInt(tmpSplitFinished[1]);
                					if (gameOverBoolean && !theEndBoolean && GameScene.lockBooleanPopup) {
                    					if (mapMatrix[finishedPositionX][finishedPositionY] == 10) {
                    						showLevelCompletedPopup();
                    					} else {
                    						showGameOverPopup();
                    					}
                    				} else if (gameOverBoolean && !theEndBoolean && !GameScene.lockBooleanPopup &&
                    						mapMatrix[finishedPositionX][finishedPositionY] != 10) {
                    					showGameOverPopup();
                    				} 
                                }
                            }));
					
				}
			}
		} else if (direction.equals("up")) {
			if (heroPositionY + 1 < mapMatrix[0].length) {
				if (mapMatrix[heroPositionX][heroPositionY + 1] > 0) {
					currentHeroPosition = heroPositionX + "::"
							+ (heroPositionY + 1);
					// Same end-of-move check as the right branch, after an up move.
					registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
                                public void onTimePassed(final TimerHandler pTimerHandler) {
                                	unregisterUpdateHandler(pTimerHandler);
                                	Log.e("app", "check up ");
                					String tmpSplitFinished[] = currentHeroPosition
                							.split("::");
                					int finishedPositionX = Integer.parseInt(tmpSplitFinished[0]);
                					int finishedPositionY = Integer
                							.parseInt(tmpSplitFinished[1]);
                					if (gameOverBoolean && !theEndBoolean && GameScene.lockBooleanPopup) {
                    					if (mapMatrix[finishedPositionX][finishedPositionY] == 10) {
                    						showLevelCompletedPopup();
                    					} else {
                    						showGameOverPopup();
                    					}
                    				} else if (gameOverBoolean && !theEndBoolean && !GameScene.lockBooleanPopup &&
                    						mapMatrix[finishedPositionX][finishedPositionY] != 10) {
                    					showGameOverPopup();
                    				}
                                }
                            }));
				}
			}
		} else if (direction.equals("down")) {
			if (heroPositionY - 1 >= 0) {
				if (mapMatrix[heroPositionX][heroPositionY - 1] > 0) {
					currentHeroPosition = heroPositionX + "::"
							+ (heroPositionY - 1);
					// Same end-of-move check as the right branch, after a down move.
					registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
                                public void onTimePassed(final TimerHandler pTimerHandler) {
                                	unregisterUpdateHandler(pTimerHandler);
                                	Log.e("app", "check down ");
                					String tmpSplitFinished[] = currentHeroPosition
                							.split("::");
                					int finishedPositionX = Integer
                							.parseInt(tmpSplitFinished[0]);
                					int finishedPositionY = Integer
                							.parseInt(tmpSplitFinished[1]);
                                	if (gameOverBoolean && !theEndBoolean && GameScene.lockBooleanPopup) {
                    					if (mapMatrix[finishedPositionX][finishedPositionY] == 10) {
                    						showLevelCompletedPopup();
                    					} else {
                    						showGameOverPopup();
                    					}
                    				} else if (gameOverBoolean && !theEndBoolean && !GameScene.lockBooleanPopup &&
                    						mapMatrix[finishedPositionX][finishedPositionY] != 10) {
                    					showGameOverPopup();
                    				}
                                }
                            }));
				}
			}
		}
	}

	private void hideAllHints() {
	}

	private void showHints() {
	}

	// twice the area of the triangle (x1,y1), (x2,y2), (x3,y3)
	private float square(float x1, float y1, float x2, float y2, float x3,
			float y3) {
		return Math.abs((x2 * y3) - (x3 * y2) - (x1 * y3) + (x3 * y1)
				+ (x1 * y2) - (x2 * y1));
	}

	/**
	 * Zeros the three code matrices; sprite arrays are not touched, as createScene has just
	 * allocated them fresh.
	 */
	private void mapClear() {
		for (int y = 0; y < mapMatrix[0].length; y++) {
			for (int x = 0; x < mapMatrix.length; x++) {
				mapMatrix[x][y] = 0;
				mapBulletMatrix[x][y] = 0;
				mapZombieMatrix[x][y] = 0;
			}
		}
	}

	private void mapLog() {
		for (int y = 0; y < mapMatrix[0].length; y++) {
			for (int x = 0; x < mapMatrix.length; x++) {
			}
		}
	}

	/**
	 * Plays the blow for the block at (x,y), chosen by its code when called; codes 0 and 10 do
	 * nothing, and the code matrix is not changed here.
	 */
	public static void blockBlowAnimation(final int x, final int y) {
		if (mapMatrix[x][y] == 1) {
			blockOneStepBlow[x][y].setCurrentTileIndex(0);
			blockOneStepBlow[x][y].setVisible(true);
			// Frames 0 to 2 at 80 ms each, played once.
			blockOneStepBlow[x][y].animate(new long[] { 80, 80, 80 }, 0, 2, 0,
					new AnimatedSprite.IAnimationListener() {
						@Override
						public void onAnimationStarted(
								AnimatedSprite pAnimatedSprite,
								int pInitialLoopCount) {
						}

						@Override
						public void onAnimationLoopFinished(
								AnimatedSprite pAnimatedSprite,
								int pRemainingLoopCount, int pInitialLoopCount) {
						}

						@Override
						public void onAnimationFrameChanged(
								AnimatedSprite pAnimatedSprite,
								int pOldFrameIndex, int pNewFrameIndex) {
						}

						@Override
						public void onAnimationFinished(
								AnimatedSprite pAnimatedSprite) {
							// After the single-step blow, both the blow sprite and the block
							// itself are hidden.
							blockOneStepBlow[x][y].setVisible(false);
							// A single-step block is gone once it has blown.
							blockSprites[x][y].setVisible(false);
							explosionSound();
							// The first single-step blow per level does not move the coals; every
							// later one does, matching the 1 that getFurnaceLineStep subtracted.
							if(jumpToBlow > 1) {
								moveCoals();
							}
							jumpToBlow = 2;
						}
					});
		} else if (mapMatrix[x][y] == 2 || mapMatrix[x][y] == 3) {
			// Two-step blocks play frames 0 to 8 at 70 ms each and stay visible, yet they always
			// move the coals.
			blockTwoStepBlow[x][y].setCurrentTileIndex(0);
			blockTwoStepBlow[x][y].setVisible(true);
			blockTwoStepBlow[x][y].animate(new long[] { 70, 70, 70, 70, 70, 70,
					70, 70, 70 }, 0, 8, 0, new AnimatedSprite.IAnimationListener() {
				@Override
				public void onAnimationStarted(
						AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
				}

				@Override
				public void onAnimationLoopFinished(
						AnimatedSprite pAnimatedSprite,
						int pRemainingLoopCount, int pInitialLoopCount) {
				}

				@Override
				public void onAnimationFrameChanged(
						AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
						int pNewFrameIndex) {
				}

				@Override
				public void onAnimationFinished(
						AnimatedSprite pAnimatedSprite) {
					blockTwoStepBlow[x][y].setVisible(false);
					explosionSound();
					moveCoals();
				}
			});
		}
	}

	/**
	 * Sets gameOverBoolean when none of the four neighbours is inside the grid with a code above
	 * 0; it never clears the flag, so a later move cannot undo it.
	 */
	public static void checkForGameOver() {
		boolean moveBoolean = false;
		String tmpSplit[] = currentHeroPosition.split("::");
		int heroTmpX = Integer.parseInt(tmpSplit[0]);
		int heroTmpY = Integer.parseInt(tmpSplit[1]);

		if (heroTmpX + 1 < mapMatrix.length) {
			if (mapMatrix[heroTmpX + 1][heroTmpY] > 0) {
				moveBoolean = true;
			}
		}
		if (heroTmpX - 1 >= 0) {
			if (mapMatrix[heroTmpX - 1][heroTmpY] > 0) {
				moveBoolean = true;
			}
		}
		if (heroTmpY - 1 >= 0) {
			if (mapMatrix[heroTmpX][heroTmpY - 1] > 0) {
				moveBoolean = true;
			}
		}
		if (heroTmpY + 1 < mapMatrix[0].length) {
			if (mapMatrix[heroTmpX][heroTmpY + 1] > 0) {
				moveBoolean = true;
			}
		}
		if (!moveBoolean) {
			gameOverBoolean = true;
		}
	}

	/**
	 * Every menu item acts in its own onUnselected, so no ID needs handling here.
	 */
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene,
			IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		switch (pMenuItem.getID()) {
		default:
			return false;
		}
	}

	/**
	 * Each call advances the tutorial step. While more than one blow remains, the coals slide one
	 * step; the step that reaches zero also triggers boxExplosion when its slide ends; at zero or
	 * below, only the step count changes.
	 */
	static void moveCoals() {
		Log.e("app","blocks - "+blocksToExplosion);
		stepsDid++;
		// With 7 blows to go and 43.86 px per step, the seventh call moves the coals the final
		// step and then sets off the box.
		if(blocksToExplosion > 1) {
			blocksToExplosion--;
			MoveXModifier moveX = new MoveXModifier(0.1f,
					coals.getX(), coals.getX()+furnaceLineStep);
			coals.registerEntityModifier(moveX);
		} else if(blocksToExplosion == 1) {
			blocksToExplosion--;
			final MoveXModifier moveX = new MoveXModifier(0.1f,
					coals.getX(), coals.getX()+furnaceLineStep);
			coals.registerEntityModifier(moveX);
			moveX.addModifierListener(new IModifier.IModifierListener<IEntity>() {
				public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
				}

				public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
					boxExplosion();
				}
			});
		}
	}

	/**
	 * Plays the lock's 13 frames at 50 ms (650 ms), then sets lockBooleanPopup and, over 0.4 s,
	 * slides the lock 30 px up while fading it out; the shadow is hidden right away.
	 */
	static void lockOpen() {
		lockOpenSound();
		gameLock.animate(new long[] { 50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
				50, 50, 50 }, 0, 12, 0, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationStarted(
					AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
			}

			@Override
			public void onAnimationLoopFinished(
					AnimatedSprite pAnimatedSprite,
					int pRemainingLoopCount, int pInitialLoopCount) {
			}

			@Override
			public void onAnimationFrameChanged(
					AnimatedSprite pAnimatedSprite,
					int pOldFrameIndex, int pNewFrameIndex) {
			}

			@Override
			public void onAnimationFinished(
					AnimatedSprite pAnimatedSprite) {
				// From here on, the end-of-move timer can offer the level-completed popup.
				lockBooleanPopup = true;
				PathModifier.Path lockPath = new PathModifier.Path(2)
						.to(gameLock.getX(), gameLock.getY())
						.to(gameLock.getX(), gameLock.getY() + 30);
				PathModifier modLock = new PathModifier(0.4f,
						lockPath);
				AlphaModifier alphaModLock = new AlphaModifier(
						0.4f, 1f, 0f);
				ParallelEntityModifier parMod = new ParallelEntityModifier(
						modLock, alphaModLock);
				pAnimatedSprite.registerEntityModifier(parMod);
				gameLockShadow.setVisible(false);
			}
		});
	}

	/**
	 * Opens the finish cell at once by setting lockBoolean, plays the 21-frame explosion (1.05 s),
	 * then loops a furnace flash; when that loop reports finished, the chain fades in the key and
	 * runs checkForGameOver.
	 */
	private static void boxExplosion() {
		explosionSound();
		// Set before the animation, so a jump toward the finish works even while the explosion is
		// still playing.
		lockBoolean = true;
		explosion.setVisible(true);
		final long[] EXPLOSION_TIME_ANIMATE = new long[] { 50, 50, 50, 50, 50, 50, 50,
				50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50, 50 };
		// Index 0 stays 0 and the rest equal their index, so frames 0 to 20 play in order, once
		// (loop false).
		final int[] EXPLOSION_FRAME_ANIMATE = new int[21];
		EXPLOSION_FRAME_ANIMATE[1] = 1;
		EXPLOSION_FRAME_ANIMATE[2] = 2;
		EXPLOSION_FRAME_ANIMATE[3] = 3;
		EXPLOSION_FRAME_ANIMATE[4] = 4;
		EXPLOSION_FRAME_ANIMATE[5] = 5;
		EXPLOSION_FRAME_ANIMATE[6] = 6;
		EXPLOSION_FRAME_ANIMATE[7] = 7;
		EXPLOSION_FRAME_ANIMATE[8] = 8;
		EXPLOSION_FRAME_ANIMATE[9] = 9;
		EXPLOSION_FRAME_ANIMATE[10] = 10;
		EXPLOSION_FRAME_ANIMATE[11] = 11;
		EXPLOSION_FRAME_ANIMATE[12] = 12;
		EXPLOSION_FRAME_ANIMATE[13] = 13;
		EXPLOSION_FRAME_ANIMATE[14] = 14;
		EXPLOSION_FRAME_ANIMATE[15] = 15;
		EXPLOSION_FRAME_ANIMATE[16] = 16;
		EXPLOSION_FRAME_ANIMATE[17] = 17;
		EXPLOSION_FRAME_ANIMATE[18] = 18;
		EXPLOSION_FRAME_ANIMATE[19] = 19;
		EXPLOSION_FRAME_ANIMATE[20] = 20;
		explosion.animate(EXPLOSION_TIME_ANIMATE,
				EXPLOSION_FRAME_ANIMATE, false, new AnimatedSprite.IAnimationListener() {

					@Override
					public void onAnimationStarted(
							AnimatedSprite pAnimatedSprite,
							int pInitialLoopCount) {
					}

					@Override
					public void onAnimationLoopFinished(
							AnimatedSprite pAnimatedSprite,
							int pRemainingLoopCount, int pInitialLoopCount) {
					}

					@Override
					public void onAnimationFrameChanged(
							AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
							int pNewFrameIndex) {
					}

					@Override
					public void onAnimationFinished(
							final AnimatedSprite pAnimatedSprite) {
						final AlphaModifier alphaFurnace = new AlphaModifier(
								0.3f, 1f, 0.2f);
						final AlphaModifier alphaFurnaceBack = new AlphaModifier(
								0.3f, 0.2f, 1f);
						// Each flash cycle dims the furnace to alpha 0.2 and back, 0.3 s each way.
						final LoopEntityModifier loopMod = new LoopEntityModifier(
								new SequenceEntityModifier(alphaFurnace,
										alphaFurnaceBack));
						furnace.registerEntityModifier(loopMod);
						loopMod.addModifierListener(new IModifier.IModifierListener<IEntity>() {
                                    public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {

                                    }

                                    public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
                                    	loopMod.removeModifierListener(null);
                                    	// Marks the level as ended for the end-of-move timer,
                                    	// whatever cell the hero is on.
                                    	gameOverBoolean = true;
                                    	pAnimatedSprite.setVisible(false);
                                    	
                                    	// The key jumps to alpha 0 and fades back to full over 0.4
                                    	// s.
                                    	final AlphaModifier alphaKey= new AlphaModifier(
                								0.4f, 0f, 1f);
                                    	key.registerEntityModifier(alphaKey);
                                    	alphaKey.addModifierListener(new IModifier.IModifierListener<IEntity>() {
                                    		public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {

                                            }

                                            public void onModifierFinished(final IModifier<IEntity> pModifier, final IEntity pItem) {
                                            	alphaKey.removeModifierListener(null);
                                            	// Runs the neighbour check again at the end of the
                                            	// explosion sequence.
                                            	checkForGameOver();
                                            }
                                    	});
                                    }
                            });
					}
				});
		// Runs right after the animation starts, not when it ends, so the box vanishes as the
		// explosion appears.
		box.setVisible(false);
	}

	/**
	 * Each sound plays only while the menu's sound setting is on, and its volume is set before
	 * each play.
	 */
	private static void explosionSound() {
		if (MainMenuScene.booleanSounds) {
			ResourcesManager.getInstance().explosionSound.setVolume(0.5f);
			ResourcesManager.getInstance().explosionSound.play();
		}
	}

	private static void buttonClickSound() {
		if (MainMenuScene.booleanSounds) {
			ResourcesManager.getInstance().buttonClickSound.setVolume(0.3f);
			ResourcesManager.getInstance().buttonClickSound.play();
		}
	}

	private static void lockOpenSound() {
		if (MainMenuScene.booleanSounds) {
			ResourcesManager.getInstance().lockOpenSound.setVolume(0.5f);
			ResourcesManager.getInstance().lockOpenSound.play();
		}
	}

	private static void winnerSound() {
		if (MainMenuScene.booleanSounds) {
			ResourcesManager.getInstance().winnerSound.setVolume(0.2f);
			ResourcesManager.getInstance().winnerSound.play();
		}
	}

	/**
	 * No volume is set here, so the loss sound plays at whatever volume the sound object already
	 * has.
	 */
	private static void loseSound() {
		if (MainMenuScene.booleanSounds) {
			ResourcesManager.getInstance().loseSound.play();
		}
	}

}
