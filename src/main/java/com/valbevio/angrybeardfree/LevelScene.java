/*
 * Builds the level-selection screen from the database: one set of sprites and texts per level, a
 * status line, and a menu child scene with back, how-to-play and two paging buttons. Levels are
 * laid out 20 per page in rows of five. Page 1 is on screen and every later page waits 500 units
 * to the right; paging shifts the current and target pages by that offset. Tapping an unlocked
 * level records its number in levelSelected, animates its box and then asks SceneManager for the
 * game scene.
 */
package com.valbevio.angrybeardfree;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.AnimatedSpriteMenuItem;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.align.HorizontalAlign;

public class LevelScene extends BaseScene implements MenuScene.IOnMenuItemClickListener
{
	//	---------------------------------------
	// VARIABLES
	//	---------------------------------------
	
	
	private ArrayList<AnimatedSprite> asLevelBox;//уровень - кнопка
	/**
	 * With asLevelBox, this list and the four below are filled in lockstep, so index k is level k
	 * + 1 in all six, which the touch handler and paging methods rely on.
	 */
	private ArrayList<Text> levelBoxText;//текст на кнопке уровня
	private ArrayList<Text> levelBoxTextBlack;
	private ArrayList<Sprite> levelDoneBullet;//выделение что уровень пройден
	private ArrayList<Sprite> levelClickArea;//выделение что на него нажали
	private ArrayList<Sprite> levelLockedArr;//темнота на кнопке если она блокирована
	private Text levelInt;//цифра на кнопке
	private Text levelIntBlack;
	/**
	 * Set just before the game scene is loaded: the tapped level number, or 0 from the how-to-play
	 * button.
	 */
	public static int levelSelected = 1;//id уровня выбраного
	private final int LEVEL_MENU = 0;//меню уровней
	private final int NEXT_LEVELS = 1; // перейти на след уровни
	private final int LEVEL_HOW_TO_PLAY = 2;//помощь
	private IMenuItem menuNextLevelsItem;
	private IMenuItem menuPrevLevelsItem;
	/**
	 * These two flags are set true only by the checkForVisible methods and reset by the opposite
	 * paging button; they, not button visibility, keep paging from going past either end.
	 */
	boolean lastLevelPageBoolean;
	boolean firstLevelPageBoolean;
	private Text statusTextBlack;
	private Text statusTextWhite;
	private MenuScene levelChildScene;
	private int levelCount; //кол-во уровней
	private static final int LEVELS_ON_PAGES = 20; // кол-во уровней на странице
	private int levelCurrentPage; // номер текущей страницы
	private int maxPage;
	/**
	 * Offset of every page but the current one: stays 0 with 20 or fewer levels, becomes 500 once
	 * a second page exists, and is the shift the paging methods apply.
	 */
	private int nextLevelBlockPadding;

	private boolean levelSelectedBoolean; //уровень уже выбран? как только происходит выбор уровня все ост. кнопки перестают реагировать

	//	---------------------------------------
	// METHODS FROM SUPERCLASS
	//	---------------------------------------


	@Override
	public void createScene() 
	{	
		// createFont must follow createLevelBox, which fills levelCount for the status line.
		firstLevelPageBoolean = false;
		lastLevelPageBoolean = false;
		levelCount = 0;
		levelSelectedBoolean = false;
		levelCurrentPage = 1;
		nextLevelBlockPadding=0;
		createBackground();
		createLevelBox();
		createFont();
		createlevelChildScene();
        
	}
	
	/**
	 * Builds six sprites or texts per level, for levels 1 to countOfLevels, adding each to its
	 * list at the same index, attaching it, and showing or hiding it by the level's locked and
	 * beaten state.
	 */
	private void createLevelBox() {
		
		asLevelBox = new ArrayList<AnimatedSprite>();
		levelBoxText = new ArrayList<Text>();
		levelBoxTextBlack = new ArrayList<Text>();
		levelDoneBullet = new ArrayList<Sprite>();
		levelClickArea = new ArrayList<Sprite>();
		levelLockedArr = new ArrayList<Sprite>();
		int tmpY = 0;
		int iTmp = 0;
		final int tmpX = 12;
		final int tmpXSelect = 23;
		
		
		levelCount = myDB.countOfLevels();
		// Pages needed, rounded up: 45 levels give 45/20 = 2.25, so 3; 0 levels give 0.
		maxPage = (int) Math.ceil(levelCount/(float)LEVELS_ON_PAGES);
		
		
		int iLevelOnPage = 0;
		for ( int i = 1 ; i <= levelCount ; i++ ){
			iLevelOnPage++;
			
			// уровни следующих страниц размещаются за пределами экрана
			if((iLevelOnPage % LEVELS_ON_PAGES == 1)&&(i > 1)){
				// Reached at levels 21, 41 and so on: the page counter and rows restart, and from
				// here on every entry sits 500 units right, so all later pages share one
				// off-screen spot.
				iLevelOnPage=1;
				nextLevelBlockPadding = 500;
				tmpY = 0;
			}
			iTmp++;
			// Levels 1, 6, 11, ... start a row: column iTmp returns to 1 and the row drops 120
			// units, so each page's first row is at tmpY 120, which holds while LEVELS_ON_PAGES is
			// a multiple of 5.
			int yResult = i % 5;  
			
			if( yResult == 1){
				iTmp = 1;
				tmpY += 120;
			}
		
			
			// нарисуй спрайт уровня
			
			asLevelBox.add(new AnimatedSprite(240,430,ResourcesManager.getInstance().level_box,vbom));
			// For column c the x is w/2 + 12c + (c-1)w plus the page offset, so boxes w wide stand
			// 12 units apart (c = 2 gives 1.5w + 24); y is 860 - h/2 - 38 - tmpY.
			asLevelBox.get(asLevelBox.size()-1).setPosition(( (asLevelBox.get(asLevelBox.size()-1).getWidth()/2) + tmpX * iTmp)+ nextLevelBlockPadding + asLevelBox.get(asLevelBox.size()-1).getWidth() * (iTmp -1), 860 - asLevelBox.get(asLevelBox.size()-1).getHeight()/2 -38 - tmpY);
			asLevelBox.get(asLevelBox.size()-1).setUserData(i);
			attachChild(asLevelBox.get(asLevelBox.size()-1));
			//выделение  нажатия
			Sprite levelBoxSelect = new Sprite (240,430,ResourcesManager.getInstance().level_box_select, vbom){
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY){

					// Acts on release and only once per scene: the shared flag makes every other
					// box ignore touches after the first choice.
					if(pSceneTouchEvent.isActionUp() && !levelSelectedBoolean){
						levelSelectedBoolean = true;
						shotgunSound();
						// This sprite's userData is the 0-based list index, so it picks the
						// matching entries in the parallel lists and index + 1 is the level
						// number.
						levelSelected = (Integer) getUserData()+1;
						unregisterTouchArea(this);
						levelBoxText.get((Integer) getUserData()).setVisible(false);;
						levelBoxTextBlack.get((Integer) getUserData()).setVisible(false);
						levelDoneBullet.get((Integer) getUserData()).setVisible(false);
						// The game scene is loaded only from onAnimationFinished, after the box
						// animation has played at 50 ms per frame.
						asLevelBox.get((Integer) getUserData()).animate(50,0, new AnimatedSprite.IAnimationListener() {

							@Override
							public void onAnimationStarted(
									AnimatedSprite pAnimatedSprite,
									int pInitialLoopCount) {
							}

							@Override
							public void onAnimationLoopFinished(
									AnimatedSprite pAnimatedSprite,
									int pRemainingLoopCount,
									int pInitialLoopCount) {

							}

							@Override
							public void onAnimationFrameChanged(
									AnimatedSprite pAnimatedSprite,
									int pOldFrameIndex, int pNewFrameIndex) {

							}

							@Override
							public void onAnimationFinished(
									AnimatedSprite pAnimatedSprite) {

								SceneManager.getInstance().loadGameScene(engine);
					
							}});

						return true;
					}
					return false;
				}
				
			};
			// The click area has its own geometry, a 23-unit step and width + 7 per column, and
			// the number texts and bullet reuse that formula with small offsets.
			levelBoxSelect.setPosition((levelBoxSelect.getWidth()/2) + tmpXSelect * iTmp+ nextLevelBlockPadding + (levelBoxSelect.getWidth()+7)*(iTmp -1),860 - levelBoxSelect.getHeight()/2 -38 - tmpY);
			levelBoxSelect.setUserData(i-1);
			levelClickArea.add(levelBoxSelect);
			registerTouchArea(levelBoxSelect);
			attachChild(levelBoxSelect);
			
			//нарисуй тень к тексту
			levelIntBlack = new Text(0,0,ResourcesManager.getInstance().fontLevelIntBlack,"0123456789",new TextOptions(HorizontalAlign.LEFT),vbom);
			// The digit string passed to the constructor is replaced at once by the level number;
			// this shadow sits 2 right and 2 down of the white number and, attached first, draws
			// under it.
			levelIntBlack.setText(""+i);
			levelIntBlack.setPosition((levelBoxSelect.getWidth()/2) + tmpXSelect * iTmp+ nextLevelBlockPadding + (levelBoxSelect.getWidth()+7)*(iTmp -1)+2,860 - levelBoxSelect.getHeight()/2 -38 - tmpY-2);
			levelBoxTextBlack.add(levelIntBlack);
			levelBoxTextBlack.get(asLevelBox.size()-1).setUserData(i);
			attachChild(levelIntBlack);
			// добавьте тексте на кнопку уровня
			levelInt = new Text(0,0,ResourcesManager.getInstance().fontLevelInt,"0123456789",new TextOptions(HorizontalAlign.LEFT),vbom);
			levelInt.setText(""+i);
			levelInt.setPosition((levelBoxSelect.getWidth()/2) + tmpXSelect * iTmp+ nextLevelBlockPadding + (levelBoxSelect.getWidth()+7)*(iTmp -1),860 - levelBoxSelect.getHeight()/2 -38 - tmpY);
			levelBoxText.add(levelInt);
			levelBoxText.get(asLevelBox.size()-1).setUserData(i);
			attachChild(levelInt);
			
				//добавь пулю на кнопку
			
			Sprite levelBoxDone = new Sprite(240,430,ResourcesManager.getInstance().level_box_done, vbom);
			// The beaten-level bullet sits 21 right and 22 down of the click-area position.
			levelBoxDone.setPosition((levelBoxDone.getWidth()/2) + tmpXSelect * iTmp+ nextLevelBlockPadding + (levelBoxDone.getWidth()+7)*(iTmp -1)+21,860 - levelBoxDone.getHeight()/2 -38 - tmpY-22);
			levelDoneBullet.add(levelBoxDone);
			levelDoneBullet.get(levelDoneBullet.size()-1).setUserData(i);
			attachChild(levelBoxDone);
			// a levelLocked
			Sprite levelLocked = new Sprite(240,430,ResourcesManager.getInstance().level_locked, vbom);
			levelLocked.setPosition((levelLocked.getWidth()/2)+tmpX*iTmp+ nextLevelBlockPadding + (levelLocked.getWidth())*(iTmp -1),860 - levelLocked.getHeight()/2 -38 - tmpY);
			levelLockedArr.add(levelLocked);
			levelLockedArr.get(levelLockedArr.size()-1).setUserData(i);
			attachChild(levelLocked);
			
			// The database answers with strings: a level whose value is "false" loses its box and
			// bullet, has the click area registered above taken out of touch handling, and shows
			// the locked overlay; an unlocked one shows the bullet only when isLevelBeat gives
			// "true".
			if(myDB.isLevelUnLocked(i).equals("false")){
				asLevelBox.get(asLevelBox.size()-1).setVisible(false);
				levelDoneBullet.get(levelDoneBullet.size()-1).setVisible(false);
				unregisterTouchArea(levelClickArea.get(levelClickArea.size()-1));
				levelLocked.setVisible(true);
			}else{
				levelLocked.setVisible(false);
				if(myDB.isLevelBeat(i).equals("true")){
					levelDoneBullet.get(levelDoneBullet.size()-1).setVisible(true);
				}else{
					levelDoneBullet.get(levelDoneBullet.size()-1).setVisible(false);
				}
			}
			
			
		}
	}

	/**
	 * Draws the "Levels completed X of Y..." line twice, black then white, as a shadowed caption;
	 * Y is levelCount, so this must run after createLevelBox.
	 */
	private void createFont(){
		statusTextBlack = new Text(0,0,ResourcesManager.getInstance().fontLevelBlack,"Levels completed0123456789.",new TextOptions(HorizontalAlign.LEFT),vbom);
		// With the anchor at the bottom-left corner, an x of 240 - width/2 below centres the text
		// on x = 240.
		statusTextBlack.setAnchorCenter(0, 0);
		int beatLevelCount = myDB.countOfBeatLevels();
		statusTextBlack.setText("Levels completed "+beatLevelCount+" of "+levelCount+"...");
		attachChild(statusTextBlack);

		statusTextWhite = new Text(0,0,ResourcesManager.getInstance().fontLevelWhite,"Levels completed0123456789.",new TextOptions(HorizontalAlign.LEFT),vbom);
		statusTextWhite.setAnchorCenter(0, 0);
		statusTextWhite.setText("Levels completed "+beatLevelCount+" of "+levelCount+"...");
		attachChild(statusTextWhite);
		
		// Both copies are placed from the white text's size; the black one is 1 right and 1 down
		// and, attached earlier, stays behind.
		statusTextBlack.setPosition(240-statusTextWhite.getWidth()/2+1,statusTextWhite.getHeight()/2+720 - 1);
		statusTextWhite.setPosition(240-statusTextWhite.getWidth()/2,statusTextWhite.getHeight()/2+720);
		
	}
	
	/**
	 * Builds the menu overlay with four buttons and sets it as this scene's child scene, with its
	 * background off so the level grid stays visible beneath it.
	 */
	private void createlevelChildScene() {
		
		levelChildScene = new MenuScene(camera);
		levelChildScene.setPosition(0	, 0);
		
		
		IMenuItem menuLevelItem = new  AnimatedSpriteMenuItem (LEVEL_MENU,ResourcesManager.getInstance().level_menu_button,vbom){

			// Each button acts in onUnselected rather than in onMenuItemClicked, whose switch
			// handles no ID; tile 1 is shown while pressed and tile 0 restored after.
			public void onSelected(){
				super.onSelected();
				setCurrentTileIndex(1);
				
			}
			public void onUnselected(){
				super.onUnselected();
				buttonClickSound();
				setCurrentTileIndex(0); 
				SceneManager.getInstance().loadMenuScene(engine);
			}
		};
		
		IMenuItem menuHowToPlayItem = new  AnimatedSpriteMenuItem (LEVEL_HOW_TO_PLAY,ResourcesManager.getInstance().level_how_to_play,vbom){

			public void onSelected(){
				super.onSelected();
				setCurrentTileIndex(1);
			}
			public void onUnselected(){
				super.onUnselected();
				buttonClickSound();
				setCurrentTileIndex(0);
				// 0 stands for the how-to-play choice, since level numbers start at 1.
				levelSelected = 0;
				SceneManager.getInstance().loadGameScene(engine);
			}
		};
		

		
		menuNextLevelsItem = new  AnimatedSpriteMenuItem (NEXT_LEVELS,ResourcesManager.getInstance().level_next_levels_button,vbom){

			public void onSelected(){
				super.onSelected();
				setCurrentTileIndex(1);
			}
			public void onUnselected(){
				super.onUnselected();
				setCurrentTileIndex(0);
				// The flag, not the button's visibility, stops paging past the last page; paging
				// forward makes the previous button available again, and the checks below hide
				// next on arriving at the last page.
				if(!lastLevelPageBoolean){
					menuPrevLevelsItem.setVisible(true);
					firstLevelPageBoolean = false;
					buttonClickSound();
					nextBlockOfLevels();
				}
				
				checkForVisibleNextButton();
				checkForVisiblePrevButton();
			}
		};
		
		menuPrevLevelsItem = new  AnimatedSpriteMenuItem (1,ResourcesManager.getInstance().level_prev_levels_button,vbom){

			public void onSelected(){
				super.onSelected();
				setCurrentTileIndex(1);
			}
			public void onUnselected(){
				super.onUnselected();
				setCurrentTileIndex(0);
				// Mirror of the next button: paging back re-enables next, and the checks below
				// hide this button on reaching page 1.
				if(!firstLevelPageBoolean){
					menuNextLevelsItem.setVisible(true);
					lastLevelPageBoolean = false;
					buttonClickSound();
					prevBlockOfLevels();
				}
				checkForVisiblePrevButton();
				checkForVisibleNextButton();
			
			}
		};

		// Run once with page 1 current: the previous button always starts hidden, and the next
		// button too when there are 20 levels or fewer.
		checkForVisibleNextButton();
		checkForVisiblePrevButton();
		
		
	
		levelChildScene.addMenuItem(menuLevelItem);
		levelChildScene.addMenuItem(menuHowToPlayItem);
		levelChildScene.addMenuItem(menuNextLevelsItem);
		levelChildScene.addMenuItem(menuPrevLevelsItem);
		levelChildScene.buildAnimations();
		
		levelChildScene.setBackgroundEnabled(false);
		
		menuLevelItem.setPosition(menuLevelItem.getWidth() / 2,  menuLevelItem.getHeight() / 2+781);
		menuHowToPlayItem.setPosition(menuHowToPlayItem.getWidth() / 2 +480 -95,  menuHowToPlayItem.getHeight() / 2+781);
		menuNextLevelsItem.setPosition(menuNextLevelsItem.getWidth() /2 + 256,  menuNextLevelsItem.getHeight() / 2 +144);
		menuPrevLevelsItem.setPosition(menuPrevLevelsItem.getWidth() / 2 + 51,  menuPrevLevelsItem.getHeight() / 2 +144);

		levelChildScene.setOnMenuItemClickListener(this);
		
		setChildScene(levelChildScene);
	}
	
	private void checkForVisibleNextButton(){
		// With 45 levels, page 2 gives 40 < 45 and keeps the button, page 3 gives 60 >= 45 and
		// hides it; with 0 levels it hides on page 1.
		if((levelCurrentPage * LEVELS_ON_PAGES >= levelCount) &&(!lastLevelPageBoolean)){
			menuNextLevelsItem.setVisible(false);
			lastLevelPageBoolean = true;
		}
	}
	private void checkForVisiblePrevButton(){
		if((levelCurrentPage * LEVELS_ON_PAGES <= LEVELS_ON_PAGES) &&(!firstLevelPageBoolean)){
			menuPrevLevelsItem.setVisible(false);
			firstLevelPageBoolean = true;
		}
	}
	
    private void createBackground()
    {
        attachChild(new Sprite(240, 430, ResourcesManager.getInstance().level_background_region, vbom){
        	@Override
    		protected void preDraw(GLState pGLState, Camera pCamera){
        		super.preDraw(pGLState, pCamera);
        		pGLState.enableDither();
        		
        	}
        });
    }
	
	@Override
	public void onBackKeyPressed()	
	{
		SceneManager.getInstance().loadMenuScene(engine);
	}

	@Override
	public SceneManager.SceneType getSceneType() 
	{
		return SceneManager.SceneType.SCENE_LEVEL;
	}

	@Override
	public void disposeScene() 
	{
		
	}
	
	/**
	 * Every ID falls to default and returns false; the buttons' own onUnselected overrides do the
	 * work.
	 */
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,float pMenuItemLocalX, float pMenuItemLocalY)
	{
	    switch (pMenuItem.getID())
	    {   
	        default:
	            return false;
	    }
	}
	
    
    private static void buttonClickSound(){
  	  // Sounds play only when MainMenuScene.booleanSounds is on; the volume is set before each
  	  // play.
  	  if(MainMenuScene.booleanSounds){
  		  ResourcesManager.getInstance().buttonClickSound.setVolume(0.3f);
  		ResourcesManager.getInstance().buttonClickSound.play();
  		
  	  }
  	  
    }
    private void shotgunSound(){
    	  if(MainMenuScene.booleanSounds){
    		  ResourcesManager.getInstance().shotgunSound.setVolume(0.2f);
    		  ResourcesManager.getInstance().shotgunSound.play();
    		
    	  }
    }
    
    /**
     * Swaps in the next page: the current page's entries move right by the offset, the page number
     * grows, and the new page's entries move left into view. With 45 levels, page 2 to 3 moves
     * indexes 20 to 39 right by 500 and 40 to 59, clamped to 44, left. Nothing happens on the last
     * page.
     */
    private void nextBlockOfLevels(){
    	
    	if(levelCurrentPage < maxPage){
    		
    	
	    	int startFromBox = (levelCurrentPage - 1)*LEVELS_ON_PAGES;
	    	int endFromBox = ((levelCurrentPage-1)*LEVELS_ON_PAGES)+LEVELS_ON_PAGES-1; 
	    	
	    	//нужно когда на последней странице кнопок меньше чем вместительность экрана
	    	if(endFromBox > asLevelBox.size()-1){
	    		endFromBox = asLevelBox.size()-1;
	    	}
	    	for(int i = startFromBox;i<=endFromBox;i++){
	    		levelClickArea.get(i).setPosition(levelClickArea.get(i).getX()+nextLevelBlockPadding, levelClickArea.get(i).getY());
	    		asLevelBox.get(i).setPosition(asLevelBox.get(i).getX()+nextLevelBlockPadding, asLevelBox.get(i).getY());
	    		levelBoxText.get(i).setPosition(levelBoxText.get(i).getX()+nextLevelBlockPadding, levelBoxText.get(i).getY());
	    		levelBoxTextBlack.get(i).setPosition(levelBoxTextBlack.get(i).getX()+nextLevelBlockPadding, levelBoxTextBlack.get(i).getY());
	    		levelDoneBullet.get(i).setPosition(levelDoneBullet.get(i).getX()+nextLevelBlockPadding, levelDoneBullet.get(i).getY());
	    		levelLockedArr.get(i).setPosition(levelLockedArr.get(i).getX()+nextLevelBlockPadding, levelLockedArr.get(i).getY());
	    	}
	    	
	    	levelCurrentPage++;
	    	
	    	startFromBox = (levelCurrentPage - 1)*LEVELS_ON_PAGES;
	    	endFromBox = ((levelCurrentPage-1)*LEVELS_ON_PAGES)+LEVELS_ON_PAGES-1;
	    	
	    	if(endFromBox > asLevelBox.size()-1){
	    		endFromBox = asLevelBox.size()-1;
	    	}
	    	for(int i = startFromBox;i<=endFromBox;i++){
	    		
	    		levelClickArea.get(i).setPosition(levelClickArea.get(i).getX()-nextLevelBlockPadding, levelClickArea.get(i).getY());
	    		asLevelBox.get(i).setPosition(asLevelBox.get(i).getX()-nextLevelBlockPadding, asLevelBox.get(i).getY());
	    		levelBoxText.get(i).setPosition(levelBoxText.get(i).getX()-nextLevelBlockPadding, levelBoxText.get(i).getY());
	    		levelBoxTextBlack.get(i).setPosition(levelBoxTextBlack.get(i).getX()-nextLevelBlockPadding, levelBoxTextBlack.get(i).getY());
	    		levelDoneBullet.get(i).setPosition(levelDoneBullet.get(i).getX()-nextLevelBlockPadding, levelDoneBullet.get(i).getY());
	    		levelLockedArr.get(i).setPosition(levelLockedArr.get(i).getX()-nextLevelBlockPadding, levelLockedArr.get(i).getY());
	    	}
    	}
    }
    
    /**
     * Mirror of nextBlockOfLevels for any page but the first: from page 2 of 45 levels, indexes 20
     * to 39 move right by 500 and 0 to 19 move left into view.
     */
    private void prevBlockOfLevels(){
    	
    	if(levelCurrentPage > 1){
	    	int startFromBox = (levelCurrentPage - 1)*LEVELS_ON_PAGES;
	    	int endFromBox = ((levelCurrentPage-1)*LEVELS_ON_PAGES)+LEVELS_ON_PAGES-1; 
	    	
	    	//нужно когда на последней странице кнопок меньше чем вместительность экрана
	    	if(endFromBox > asLevelBox.size()-1){
	    		endFromBox = asLevelBox.size()-1;
	    	}
	    	for(int i = startFromBox;i<=endFromBox;i++){
	    		levelClickArea.get(i).setPosition(levelClickArea.get(i).getX()+nextLevelBlockPadding, levelClickArea.get(i).getY());
	    		asLevelBox.get(i).setPosition(asLevelBox.get(i).getX()+nextLevelBlockPadding, asLevelBox.get(i).getY());
	    		levelBoxText.get(i).setPosition(levelBoxText.get(i).getX()+nextLevelBlockPadding, levelBoxText.get(i).getY());
	    		levelBoxTextBlack.get(i).setPosition(levelBoxTextBlack.get(i).getX()+nextLevelBlockPadding, levelBoxTextBlack.get(i).getY());
	    		levelDoneBullet.get(i).setPosition(levelDoneBullet.get(i).getX()+nextLevelBlockPadding, levelDoneBullet.get(i).getY());
	    		levelLockedArr.get(i).setPosition(levelLockedArr.get(i).getX()+nextLevelBlockPadding, levelLockedArr.get(i).getY());
	    	}
	    	
	    	levelCurrentPage--;
	    	
	    	startFromBox = (levelCurrentPage - 1)*LEVELS_ON_PAGES;
	    	endFromBox = ((levelCurrentPage-1)*LEVELS_ON_PAGES)+LEVELS_ON_PAGES-1;
	    	
	    	if(endFromBox > asLevelBox.size()-1){
	    		endFromBox = asLevelBox.size()-1;
	    	}
	    	for(int i = startFromBox;i<=endFromBox;i++){
	    		
	    		levelClickArea.get(i).setPosition(levelClickArea.get(i).getX()-nextLevelBlockPadding, levelClickArea.get(i).getY());
	    		asLevelBox.get(i).setPosition(asLevelBox.get(i).getX()-nextLevelBlockPadding, asLevelBox.get(i).getY());
	    		levelBoxText.get(i).setPosition(levelBoxText.get(i).getX()-nextLevelBlockPadding, levelBoxText.get(i).getY());
	    		levelBoxTextBlack.get(i).setPosition(levelBoxTextBlack.get(i).getX()-nextLevelBlockPadding, levelBoxTextBlack.get(i).getY());
	    		levelDoneBullet.get(i).setPosition(levelDoneBullet.get(i).getX()-nextLevelBlockPadding, levelDoneBullet.get(i).getY());
	    		levelLockedArr.get(i).setPosition(levelLockedArr.get(i).getX()-nextLevelBlockPadding, levelLockedArr.get(i).getY());
	    	}
    	}
    }
	
}
