/*
 * Moves the hero sprite across a grid level. Each jump plays its frames while a 0.4 s PathModifier
 * carries the sprite one cell. As the move starts, it lowers the strength of a neighbouring block
 * in GameScene.mapMatrix. On landing it collects a bullet, plays a surface sound, bounces and sets
 * GameScene.jumpTouch back to true. Shared state lives in static GameScene fields, with the hero
 * cell kept as an "x::y" string. Each jump returns its direction, which comes back as prevJump to
 * pick the start offset; shots shift the sprite, fire, then call the matching jump with
 * zombieBoolean true.
 */
package com.valbevio.angrybeardfree;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.PathModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;

/**
 * Every method indexes the hero texture's frames directly: 0–2 right jump, 3–5 up, 6–8 down, 9–11
 * left, 12–19 right shot, 20–25 left shot, 26–32 down shot and 33–35 up shot. Changing the texture
 * layout means changing every frame array below.
 */
public class Player extends AnimatedSprite {

	
	// used for no bullets hint
	private AnimatedSprite heroNoAmmoHint;
	// used for no keys hint
	private AnimatedSprite heroNoKeyHint;
	// used for no blocks hint
	private AnimatedSprite heroNoBlocksHint;
	
    /**
     * Kept only so removeBullet can post work to the engine's update thread.
     */
    private Engine engine;
 	
	/**
	 * Starts on the game_hero_jump texture and attaches all three hint sprites at once, so the
	 * show methods can rely on the hint fields being set.
	 */
	public Player(float pX, float pY, VertexBufferObjectManager vbo, Camera camera, Engine tmpEngine) {
	    super(pX, pY, ResourcesManager.getInstance().game_hero_jump, vbo);
	    
	    this.engine = tmpEngine;

	    attachHints(vbo);
	    
	}
	
	/**
	 * Each hint is a hidden child placed at local (90, 146), so it moves with the hero. The show
	 * methods only toggle its visibility and animate it; nothing here creates it again.
	 */
	private void attachHints(VertexBufferObjectManager vbo) {
		heroNoAmmoHint = new AnimatedSprite(90, 146, ResourcesManager.getInstance().game_hero_no_ammo, vbo);
		heroNoAmmoHint.setVisible(false);
		this.attachChild(heroNoAmmoHint);
		
		heroNoKeyHint = new AnimatedSprite(90, 146, ResourcesManager.getInstance().game_hero_no_key, vbo);
		heroNoKeyHint.setVisible(false);
		this.attachChild(heroNoKeyHint);
		
		heroNoBlocksHint = new AnimatedSprite(90, 146, ResourcesManager.getInstance().game_hero_no_blocks, vbo);
		heroNoBlocksHint.setVisible(false);
		this.attachChild(heroNoBlocksHint);
	}
	
	public void showNoAmmoHint() {
		heroNoAmmoHint.setVisible(true);
		
		// Eight 50 ms frames, then a last frame held for 800 ms, 1200 ms in all. jumpTouch is set
		// true only when the whole run ends.
		final long HERO_NO_AMMO_HINT_TIME_ANIMATE[] = new long[] {50L, 50L, 50L, 50L, 50L, 50L, 50L, 50L, 800L};
		// A new int array is zero-filled, so index 0 keeps frame 0 and only indices 1–8 are
		// assigned, giving frames 0 through 8 in order.
		final int HERO_NO_AMMO_HINT_FRAME_ANIMATE[] = new int[HERO_NO_AMMO_HINT_TIME_ANIMATE.length];
		HERO_NO_AMMO_HINT_FRAME_ANIMATE[1] = 1;
		HERO_NO_AMMO_HINT_FRAME_ANIMATE[2] = 2;
		HERO_NO_AMMO_HINT_FRAME_ANIMATE[3] = 3;
		HERO_NO_AMMO_HINT_FRAME_ANIMATE[4] = 4;
		HERO_NO_AMMO_HINT_FRAME_ANIMATE[5] = 5;
		HERO_NO_AMMO_HINT_FRAME_ANIMATE[6] = 6;
		HERO_NO_AMMO_HINT_FRAME_ANIMATE[7] = 7;
		HERO_NO_AMMO_HINT_FRAME_ANIMATE[8] = 8;
		
		// Plays once without looping. The listener sounds the hint at the start, and at the end
		// hands touch control back and hides the sprite again.
		heroNoAmmoHint.animate(HERO_NO_AMMO_HINT_TIME_ANIMATE, HERO_NO_AMMO_HINT_FRAME_ANIMATE, false, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationStarted(
					AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
				hintSound();
			}

			@Override
			public void onAnimationFrameChanged(
					AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
					int pNewFrameIndex) {
				
			}

			@Override
			public void onAnimationLoopFinished(
					AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
					int pInitialLoopCount) {
				
			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				GameScene.jumpTouch = true;
				heroNoAmmoHint.setVisible(false);
			}
			
		});

	}
	
	public void showNoBlocksHint() {
		heroNoBlocksHint.setVisible(true);
		
		// Same timing and frame order as the no-ammo hint: frames 0–8, 1200 ms in total.
		final long HERO_NO_BLOCKS_HINT_TIME_ANIMATE[] = new long[] {50L, 50L, 50L, 50L, 50L, 50L, 50L, 50L, 800L};
		final int HERO_NO_BLOCKS_HINT_FRAME_ANIMATE[] = new int[HERO_NO_BLOCKS_HINT_TIME_ANIMATE.length];
		HERO_NO_BLOCKS_HINT_FRAME_ANIMATE[1] = 1;
		HERO_NO_BLOCKS_HINT_FRAME_ANIMATE[2] = 2;
		HERO_NO_BLOCKS_HINT_FRAME_ANIMATE[3] = 3;
		HERO_NO_BLOCKS_HINT_FRAME_ANIMATE[4] = 4;
		HERO_NO_BLOCKS_HINT_FRAME_ANIMATE[5] = 5;
		HERO_NO_BLOCKS_HINT_FRAME_ANIMATE[6] = 6;
		HERO_NO_BLOCKS_HINT_FRAME_ANIMATE[7] = 7;
		HERO_NO_BLOCKS_HINT_FRAME_ANIMATE[8] = 8;
		
		heroNoBlocksHint.animate(HERO_NO_BLOCKS_HINT_TIME_ANIMATE, HERO_NO_BLOCKS_HINT_FRAME_ANIMATE, false, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationStarted(
					AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
				hintSound();
			}

			@Override
			public void onAnimationFrameChanged(
					AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
					int pNewFrameIndex) {
				
			}

			@Override
			public void onAnimationLoopFinished(
					AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
					int pInitialLoopCount) {
				
			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				GameScene.jumpTouch = true;
				heroNoBlocksHint.setVisible(false);
			}
			
		});

	}
	
	public void showNoKeyHint() {
		heroNoKeyHint.setVisible(true);
		// The second key hint is a static GameScene sprite, not a child of this one. It is shown
		// and hidden here together with heroNoKeyHint.
		GameScene.heroNoKeyHintTwo.setVisible(true);

		
		final long HERO_NO_KEY_HINT_TIME_ANIMATE[] = new long[] {50L, 50L, 50L, 50L, 50L, 50L, 50L, 50L, 800L};
		final int HERO_NO_KEY_HINT_FRAME_ANIMATE[] = new int[HERO_NO_KEY_HINT_TIME_ANIMATE.length];
		HERO_NO_KEY_HINT_FRAME_ANIMATE[1] = 1;
		HERO_NO_KEY_HINT_FRAME_ANIMATE[2] = 2;
		HERO_NO_KEY_HINT_FRAME_ANIMATE[3] = 3;
		HERO_NO_KEY_HINT_FRAME_ANIMATE[4] = 4;
		HERO_NO_KEY_HINT_FRAME_ANIMATE[5] = 5;
		HERO_NO_KEY_HINT_FRAME_ANIMATE[6] = 6;
		HERO_NO_KEY_HINT_FRAME_ANIMATE[7] = 7;
		HERO_NO_KEY_HINT_FRAME_ANIMATE[8] = 8;
		
		// Eight 100 ms frames, 800 ms in total, so this animation ends before the 1200 ms main
		// hint. It has no listener of its own and is hidden only by the main hint's finish
		// callback.
		final long HERO_NO_KEY_TWO_HINT_TIME_ANIMATE[] = new long[] {100L, 100L, 100L, 100L, 100L, 100L, 100L, 100L};
		final int HERO_NO_KEY_TWO_HINT_FRAME_ANIMATE[] = new int[HERO_NO_KEY_TWO_HINT_TIME_ANIMATE.length];
		HERO_NO_KEY_TWO_HINT_FRAME_ANIMATE[1] = 1;
		HERO_NO_KEY_TWO_HINT_FRAME_ANIMATE[2] = 2;
		HERO_NO_KEY_TWO_HINT_FRAME_ANIMATE[3] = 3;
		HERO_NO_KEY_TWO_HINT_FRAME_ANIMATE[4] = 4;
		HERO_NO_KEY_TWO_HINT_FRAME_ANIMATE[5] = 5;
		HERO_NO_KEY_TWO_HINT_FRAME_ANIMATE[6] = 6;
		HERO_NO_KEY_TWO_HINT_FRAME_ANIMATE[7] = 7;
		
		GameScene.heroNoKeyHintTwo.animate(HERO_NO_KEY_TWO_HINT_TIME_ANIMATE, HERO_NO_KEY_TWO_HINT_FRAME_ANIMATE, false);
		
		
		heroNoKeyHint.animate(HERO_NO_KEY_HINT_TIME_ANIMATE, HERO_NO_KEY_HINT_FRAME_ANIMATE, false, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationStarted(
					AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
				hintSound();
			}

			@Override
			public void onAnimationFrameChanged(
					AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
					int pNewFrameIndex) {
				
			}

			@Override
			public void onAnimationLoopFinished(
					AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
					int pInitialLoopCount) {
				
			}

			@Override
			public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
				GameScene.jumpTouch = true;
				heroNoKeyHint.setVisible(false);
				GameScene.heroNoKeyHintTwo.setVisible(false);
			}
			
		});
		
	}
	
	// ■■■■■■■■■■■■■■■ JUMPS ■■■■■■■■■■■■■■■■■■■■
	// ■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■
	public String rightJump(String prevJump, boolean zombieBoolean) {
		// Jumps one cell right and returns "right" at once, while the 0.4 s arc still runs. The
		// arc passes 20 px and 40 px up and ends 70 px to the right of the start. prevJump must
		// not be null, since equals is called on it.
		GameScene.jumpAreaHide();
		
		int playerPosX = 0;
		int playerPosY = 0;
		
		
		// The offset lines the right-jump frames up after another pose. For example, after "left"
		// the start moves 18 px right, so a hero at x 100 arcs from 118 to 188. With zombieBoolean
		// true, a shot has already shifted the sprite, so only the "down" case still needs its 1
		// px y step.
		if (prevJump.equals("left") && zombieBoolean == false) {
			playerPosX = 18;
		} else if (prevJump.equals("down") && zombieBoolean == false) {
			playerPosX = 9;
		} else if (prevJump.equals("up") && zombieBoolean == false) {
			playerPosX = 9;
		} else if (prevJump.equals("down") && zombieBoolean == true) {
			playerPosY = 1;
		}
		
		final float playerX = this.getX() + playerPosX;
		final float playerY = this.getY() + playerPosY;
		
		// The frames run 0,1,2,1,0, with the peak frame held for 200 ms. Indices 0 and 4 stay
		// frame 0 because the array starts zero-filled. The frame run lasts 600 ms against the 0.4
		// s path.
		final long RIGHT_JUMP_TIME_ANIMATE[] = new long[] {100L, 100L, 200L, 100L, 100L};
		final int RIGHT_JUMP_FRAME_ANIMATE[] = new int[RIGHT_JUMP_TIME_ANIMATE.length];
		RIGHT_JUMP_FRAME_ANIMATE[1] = 1;
		RIGHT_JUMP_FRAME_ANIMATE[2] = 2;
		RIGHT_JUMP_FRAME_ANIMATE[3] = 1;
		
		PathModifier.Path path = new PathModifier.Path(5).to(playerX, playerY).to(playerX + 17, playerY + 20).to(playerX + 35, playerY + 40).to(playerX + 52, playerY + 20).to(playerX + 70, playerY);
		this.animate(RIGHT_JUMP_TIME_ANIMATE, RIGHT_JUMP_FRAME_ANIMATE, false);
		
		final PathModifier mod = new PathModifier(0.4f, path);
		this.registerEntityModifier(mod);
		final Player player = this;
		
		mod.addModifierListener(new IModifier.IModifierListener<IEntity>() {

			@Override
			public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
				// The hero cell is read when the modifier starts, not when rightJump is called.
				// The damaged block is the cell at x-1 of that stored position.
				String[] tmpSplit = GameScene.currentHeroPosition.split("::");
				int heroTmpX = Integer.parseInt(tmpSplit[0]);
				int heroTmpY = Integer.parseInt(tmpSplit[1]);
				
				GameScene.blockBlowAnimation(heroTmpX - 1, heroTmpY);
				
				// Block strength drops by one and is clamped at 0, and the sound then tells
				// whether the block is gone. A 2 becomes 1 and plays dust; a 1 becomes 0 and plays
				// flame; an already empty 0 stays 0 and also plays flame.
				GameScene.mapMatrix[heroTmpX - 1][heroTmpY] -= 1;
				if (GameScene.mapMatrix[heroTmpX - 1][heroTmpY] < 0) {
					GameScene.mapMatrix[heroTmpX - 1][heroTmpY] = 0;
				}
				
				if (GameScene.mapMatrix[heroTmpX - 1][heroTmpY] == 0) {
					flameSound();
				} else if (GameScene.mapMatrix[heroTmpX - 1][heroTmpY] > 0) {
					dustSound();
				}
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				// The landing steps run in this order: bullet pickup and the surface sound read
				// the hero cell now, after the arc; then blockMoveDownAndUp runs, and then the
				// short bounce.
				checkForBullets();

				jumpSound();
				
				
				GameScene.blockMoveDownAndUp();
				
		    	// The bounce is built from where the arc left the sprite: 5 px along y and back in
		    	// 0.1 s, so it starts and ends on the landing spot.
		    	PathModifier.Path path = new PathModifier.Path(3).to(player.getX(), player.getY()).to(player.getX(), player.getY() - 5).to(player.getX(), player.getY());
		    	final PathModifier pathMod = new PathModifier(0.1f, path);
		    	player.registerEntityModifier(pathMod);
		    	
		    	pathMod.addModifierListener(new IModifier.IModifierListener<IEntity>() {

					@Override
					public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
						
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						// The jump areas are moved and checkForGameOver runs before jumpTouch is
						// restored, so input comes back only after the scene has been updated for
						// the new cell.
						GameScene.leftJumpAreaPosition();
				    	GameScene.rightJumpAreaPosition();
				    	GameScene.upJumpAreaPosition();
				    	GameScene.downJumpAreaPosition();
				    	
				    	GameScene.checkForGameOver();
				    	// give touch control
						GameScene.jumpTouch = true;
						
						pathMod.removeModifierListener(null);
					}
		    		
		    	});
		    	
		    	mod.removeModifierListener(null);
				
			}
		});
	    
	    
	    	
		return "right";
	}
	
	public String leftJump(String prevJump, boolean zombieBoolean) {
		// Mirror of rightJump: the arc ends 70 px to the left, the damaged block is at x+1 instead
		// of x-1, and it returns "left".
		GameScene.jumpAreaHide();
		
		int playerPosX = 0;
		int playerPosY = 0;
		
		
		// After "right", a plain jump starts 18 px further left. With zombieBoolean true, every
		// non-left case uses (-1, +1) instead, which gives the same net start once leftShot's
		// shift is added. After "right" that is -39+22-1 = -18 in x and 0-1+1 = 0 in y. Neither
		// "left" branch sets an offset.
		if (prevJump.equals("right") && zombieBoolean == false) {
			playerPosX = -18;
		} else if (prevJump.equals("right") && zombieBoolean == true) {
			playerPosX = -1;
			playerPosY = 1;
		} else if (prevJump.equals("down") && zombieBoolean == false) {
			playerPosX = -9;
		} else if (prevJump.equals("down") && zombieBoolean == true) {
			playerPosX = -1;
			playerPosY = 1;
		} else if (prevJump.equals("up") && zombieBoolean == false) {
			playerPosX = -9;
		} else if (prevJump.equals("up") && zombieBoolean == true) {
			playerPosX = -1;
			playerPosY = 1;
		} else if (prevJump.equals("left") && zombieBoolean == false) {
		} else if (prevJump.equals("left")) {
		}
		
		final float playerX = this.getX() + playerPosX;
		final float playerY = this.getY() + playerPosY;
		
		final long LEFT_JUMP_TIME_ANIMATE[] = new long[] {100L, 100L, 200L, 100L, 100L};
		// The left-jump frames run 9,10,11,10,9, with frame 11 held at the 200 ms peak.
		final int LEFT_JUMP_FRAME_ANIMATE[] = new int[] {9,10,11,10,9};
		
		PathModifier.Path path = new PathModifier.Path(5).to(playerX, playerY).to(playerX - 17, playerY + 20).to(playerX - 35, playerY + 40).to(playerX - 52, playerY + 20).to(playerX - 70, playerY);
		this.animate(LEFT_JUMP_TIME_ANIMATE, LEFT_JUMP_FRAME_ANIMATE, false);
		
		final PathModifier mod = new PathModifier(0.4f, path);
		this.registerEntityModifier(mod);
		final Player player = this;
		
		mod.addModifierListener(new IModifier.IModifierListener<IEntity>() {

			@Override
			public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
				// Damages the cell at x+1, the opposite side from rightJump, using the same
				// clamp-at-0 and sound rule.
				String[] tmpSplit = GameScene.currentHeroPosition.split("::");
				int heroTmpX = Integer.parseInt(tmpSplit[0]);
				int heroTmpY = Integer.parseInt(tmpSplit[1]);
				
				GameScene.blockBlowAnimation(heroTmpX + 1, heroTmpY);
				
				GameScene.mapMatrix[heroTmpX + 1][heroTmpY] -= 1;
				if (GameScene.mapMatrix[heroTmpX + 1][heroTmpY] < 0) {
					GameScene.mapMatrix[heroTmpX + 1][heroTmpY] = 0;
				}
				
				if (GameScene.mapMatrix[heroTmpX + 1][heroTmpY] == 0) {
					flameSound();
				} else if (GameScene.mapMatrix[heroTmpX + 1][heroTmpY] > 0) {
					dustSound();
				}
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				// The landing order matches rightJump: pickup, surface sound, block movement, then
				// the bounce and hand-back.
				checkForBullets();
				
				jumpSound();
				
				
				GameScene.blockMoveDownAndUp();
				
		    	PathModifier.Path path = new PathModifier.Path(3).to(player.getX(), player.getY()).to(player.getX(), player.getY() - 5).to(player.getX(), player.getY());
		    	final PathModifier pathMod = new PathModifier(0.1f, path);
		    	player.registerEntityModifier(pathMod);
		    	
		    	pathMod.addModifierListener(new IModifier.IModifierListener<IEntity>() {

					@Override
					public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
						
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						GameScene.leftJumpAreaPosition();
				    	GameScene.rightJumpAreaPosition();
				    	GameScene.upJumpAreaPosition();
				    	GameScene.downJumpAreaPosition();
				    	
				    	GameScene.checkForGameOver();
				    	// give touch control
						GameScene.jumpTouch = true;
						
						pathMod.removeModifierListener(null);
					}
		    		
		    	});
		    	
		    	mod.removeModifierListener(null);
				
			}
		});		
		
		return "left";
	}
	
	public String downJump(String prevJump, boolean zombieBoolean) {
		// Drops one cell. The path first dips 10 px the other way, returns to the start, then
		// falls to 33 px below. It damages the cell at y+1 and, unlike the side jumps, also
		// re-sorts z order on landing.
		GameScene.jumpAreaHide();
		
		int playerPosX = 0;
		int playerPosY = 0;
		
		// Only plain jumps after a side pose shift x by ±9. After a down shot, the shot's own
		// shift already totals this, for example after "right", -38 then +29 = -9.
		if (prevJump.equals("right") && zombieBoolean == false) {
			playerPosX = -9;
		} else if (prevJump.equals("left") && zombieBoolean == false) {
			playerPosX = 9;
		}
		
		final float playerX = this.getX() + playerPosX;
		final float playerY = this.getY() + playerPosY;
		
		final long DOWN_JUMP_TIME_ANIMATE[] = new long[] {100L, 100L, 200L, 100L, 100L};
		// The down-jump frames run 6,7,8,7,6.
		final int DOWN_JUMP_FRAME_ANIMATE[] = new int[] {6,7,8,7,6};
		
		// The position is split once, here at call time, and both listeners capture the result. So
		// the damaged cell and the z-index use the hero cell as it stood when downJump was called,
		// unlike rightJump, which reads the cell when the modifier starts.
		final String[] tmpSplit = GameScene.currentHeroPosition.split("::");
		
		PathModifier.Path path = new PathModifier.Path(5).to(playerX, playerY).to(playerX, playerY + 10).to(playerX, playerY).to(playerX, playerY - 17).to(playerX, playerY - 33);
		this.animate(DOWN_JUMP_TIME_ANIMATE, DOWN_JUMP_FRAME_ANIMATE, false);
		
		final PathModifier mod = new PathModifier(0.4f, path);
		this.registerEntityModifier(mod);
		final Player player = this;
		
		mod.addModifierListener(new IModifier.IModifierListener<IEntity>() {

			@Override
			public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
				
				int heroTmpX = Integer.parseInt(tmpSplit[0]);
				int heroTmpY = Integer.parseInt(tmpSplit[1]);
				
				GameScene.blockBlowAnimation(heroTmpX, heroTmpY + 1);
				
				GameScene.mapMatrix[heroTmpX][heroTmpY + 1] -= 1;
				if (GameScene.mapMatrix[heroTmpX][heroTmpY + 1] < 0) {
					GameScene.mapMatrix[heroTmpX][heroTmpY + 1] = 0;
				}
				
				if (GameScene.mapMatrix[heroTmpX][heroTmpY + 1] == 0) {
					flameSound();
				} else if (GameScene.mapMatrix[heroTmpX][heroTmpY + 1] > 0) {
					dustSound();
				}
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				checkForBullets();
				
				jumpSound();
				
				GameScene.blockMoveDownAndUp();
				
		    	PathModifier.Path path = new PathModifier.Path(3).to(player.getX(), player.getY()).to(player.getX(), player.getY() - 5).to(player.getX(), player.getY());
		    	final PathModifier pathMod = new PathModifier(0.1f, path);
		    	player.registerEntityModifier(pathMod);
		    	
		    	pathMod.addModifierListener(new IModifier.IModifierListener<IEntity>() {

					@Override
					public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
						
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						GameScene.leftJumpAreaPosition();
				    	GameScene.rightJumpAreaPosition();
				    	GameScene.upJumpAreaPosition();
				    	GameScene.downJumpAreaPosition();
				    	
				    	GameScene.checkForGameOver();
				    	
				    	// The z-index falls as the row number rises. For example, row 3 gives
				    	// HERO_INDEX - 3. Right and left jumps never set the z-index; only the
				    	// vertical jumps do.
				    	player.setZIndex(GameScene.HERO_INDEX - Integer.parseInt(tmpSplit[1]));
				    	
				    	
						// On level 0, the howToPlay, tapHere, orHere and point sprites get the
						// same z-index value as the hero.
						if (GameScene.loadingLevelInt == 0) {
							GameScene.howToPlayLeftSprite.setZIndex(GameScene.HERO_INDEX - Integer.parseInt(tmpSplit[1]));
							GameScene.howToPlayUpSprite.setZIndex(GameScene.HERO_INDEX - Integer.parseInt(tmpSplit[1]));
							GameScene.tapHere.setZIndex(GameScene.HERO_INDEX - Integer.parseInt(tmpSplit[1]));
							GameScene.orHereTwo.setZIndex(GameScene.HERO_INDEX - Integer.parseInt(tmpSplit[1]));
							GameScene.orHereThree.setZIndex(GameScene.HERO_INDEX - Integer.parseInt(tmpSplit[1]));
							GameScene.pointOne.setZIndex(GameScene.HERO_INDEX - Integer.parseInt(tmpSplit[1]));
							GameScene.pointTwo.setZIndex(GameScene.HERO_INDEX - Integer.parseInt(tmpSplit[1]));
							GameScene.pointThree.setZIndex(GameScene.HERO_INDEX - Integer.parseInt(tmpSplit[1]));
						}
						
						// give touch control
						GameScene.jumpTouch = true;
						
						pathMod.removeModifierListener(null);
					}
		    		
		    	});
		    	
		    	mod.removeModifierListener(null);
				
			}
		});	
		
		return "down";
	}
	
	public String upJump(String prevJump, boolean zombieBoolean) {
		// Rises one cell. The path climbs through 10 and 17 px to a 40 px peak, then settles 33 px
		// up. It damages the cell at y-1 and re-sorts the z order like downJump.
		GameScene.jumpAreaHide();
		
		int playerPosX = 0;
		int playerPosY = 0;
		
		// With zombieBoolean true, only a 1 px y step remains, plus 1 px in x after "left",
		// because upShot already moved x. After "left" that is -22+30+1 = +9, the same as the
		// plain +9.
		if (prevJump.equals("right") && zombieBoolean == false) {
			playerPosX = -9;
		} else if (prevJump.equals("right") && zombieBoolean == true) {
			playerPosY = 1;
		} else if (prevJump.equals("left") && zombieBoolean == false) {
			playerPosX = 9;
		} else if (prevJump.equals("left") && zombieBoolean == true) {
			playerPosX = 1;
			playerPosY = 1;
		} else if (prevJump.equals("up") && zombieBoolean == true) {
			playerPosY = 1;
		} else if (prevJump.equals("down") && zombieBoolean == true) {
			playerPosY = 1;
		}
		
		final float playerX = this.getX() + playerPosX;
		final float playerY = this.getY() + playerPosY;
		
		final long UP_JUMP_TIME_ANIMATE[] = new long[] {100L, 100L, 200L, 100L, 100L};
		// The up-jump frames run 3,4,5,4,3.
		final int UP_JUMP_FRAME_ANIMATE[] = new int[] {3,4,5,4,3};
		
		// Split at call time and captured, as in downJump, so the damaged row and the new z-index
		// come from the position when upJump was called.
		final String[] tmpSplit = GameScene.currentHeroPosition.split("::");
		
		PathModifier.Path path = new PathModifier.Path(5).to(playerX, playerY).to(playerX, playerY + 10).to(playerX, playerY + 17).to(playerX, playerY + 40).to(playerX, playerY + 33);
		this.animate(UP_JUMP_TIME_ANIMATE, UP_JUMP_FRAME_ANIMATE, false);
		
		final PathModifier mod = new PathModifier(0.4f, path);
		this.registerEntityModifier(mod);
		final Player player = this;
		
		mod.addModifierListener(new IModifier.IModifierListener<IEntity>() {

			@Override
			public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
				
				int heroTmpX = Integer.parseInt(tmpSplit[0]);
				int heroTmpY = Integer.parseInt(tmpSplit[1]);
				
				GameScene.blockBlowAnimation(heroTmpX, heroTmpY - 1);
				
				GameScene.mapMatrix[heroTmpX][heroTmpY - 1] -= 1;
				if (GameScene.mapMatrix[heroTmpX][heroTmpY - 1] < 0) {
					GameScene.mapMatrix[heroTmpX][heroTmpY - 1] = 0;
				}
				
				if (GameScene.mapMatrix[heroTmpX][heroTmpY - 1] == 0) {
					flameSound();
				} else if (GameScene.mapMatrix[heroTmpX][heroTmpY - 1] > 0) {
					dustSound();
				}
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				checkForBullets();
				
				jumpSound();
				
				GameScene.blockMoveDownAndUp();
				
		    	PathModifier.Path path = new PathModifier.Path(3).to(player.getX(), player.getY()).to(player.getX(), player.getY() - 5).to(player.getX(), player.getY());
		    	final PathModifier pathMod = new PathModifier(0.1f, path);
		    	player.registerEntityModifier(pathMod);
		    	
		    	pathMod.addModifierListener(new IModifier.IModifierListener<IEntity>() {

					@Override
					public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
						
					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
						GameScene.leftJumpAreaPosition();
				    	GameScene.rightJumpAreaPosition();
				    	GameScene.upJumpAreaPosition();
				    	GameScene.downJumpAreaPosition();
				    	
				    	GameScene.checkForGameOver();
				    	
				    	// Uses the same row-based z-index as downJump, with the same tutorial
				    	// sprites following on level 0.
				    	player.setZIndex(GameScene.HERO_INDEX - Integer.parseInt(tmpSplit[1]));
				    	
				    	
						if (GameScene.loadingLevelInt == 0) {
							GameScene.howToPlayLeftSprite.setZIndex(GameScene.HERO_INDEX - Integer.parseInt(tmpSplit[1]));
							GameScene.howToPlayUpSprite.setZIndex(GameScene.HERO_INDEX - Integer.parseInt(tmpSplit[1]));
							GameScene.tapHere.setZIndex(GameScene.HERO_INDEX - Integer.parseInt(tmpSplit[1]));
							GameScene.orHereTwo.setZIndex(GameScene.HERO_INDEX - Integer.parseInt(tmpSplit[1]));
							GameScene.orHereThree.setZIndex(GameScene.HERO_INDEX - Integer.parseInt(tmpSplit[1]));
							GameScene.pointOne.setZIndex(GameScene.HERO_INDEX - Integer.parseInt(tmpSplit[1]));
							GameScene.pointTwo.setZIndex(GameScene.HERO_INDEX - Integer.parseInt(tmpSplit[1]));
							GameScene.pointThree.setZIndex(GameScene.HERO_INDEX - Integer.parseInt(tmpSplit[1]));
						}
						
						// give touch control
						GameScene.jumpTouch = true;
						
						pathMod.removeModifierListener(null);
					}
		    		
		    	});
		    	
		    	mod.removeModifierListener(null);
				
			}
		});
		
		return "up";
	}
	
	private void checkForBullets() {
		// Runs on landing and picks up a bullet at the current hero cell only when mapBulletMatrix
		// holds 1 there. It clears the cell first, so a later landing on the same cell finds
		// nothing.
		String[] tmpSplit = GameScene.currentHeroPosition.split("::");
		final int heroTmpX = Integer.parseInt(tmpSplit[0]);
		final int heroTmpY = Integer.parseInt(tmpSplit[1]);
		if (GameScene.mapBulletMatrix[heroTmpX][heroTmpY] == 1) {
			
			GameScene.mapBulletMatrix[heroTmpX][heroTmpY] = 0;
			
			// The counter goes up immediately. The sprite then flies to screen point (305, 790)
			// while fading from 1 to 0, with both modifiers running in parallel over 0.4 s.
			addBulletAmount();
			PathModifier.Path bulletPath = new PathModifier.Path(2).to(GameScene.bulletsSprites[heroTmpX][heroTmpY].getX(), GameScene.bulletsSprites[heroTmpX][heroTmpY].getY()).to(305, 790);
			final PathModifier modBullet = new PathModifier(0.4f, bulletPath);
			final AlphaModifier alphaModBullet = new AlphaModifier(0.4f, 1f, 0f);
			final ParallelEntityModifier parMod = new ParallelEntityModifier(modBullet, alphaModBullet);
			GameScene.bulletsSprites[heroTmpX][heroTmpY].registerEntityModifier(parMod);
			parMod.addModifierListener(new IModifier.IModifierListener<IEntity>() {

				@Override
				public void onModifierStarted(final IModifier<IEntity> pModifier, final IEntity pItem) {
					reloadSound();
				}

				@Override
				public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
					
					parMod.removeModifierListener(null);
					// Removal waits until the flight and fade have finished.
					removeBullet(heroTmpX, heroTmpY);
					
				}
	    		
	    	});
		}
	}
	
	public void addBulletAmount() {
		// The bullet count exists only as the text of statusBulletText, so that text must parse as
		// an int. The value is incremented and written to both status texts, so both show the same
		// number.
		int bulletAmount = Integer.parseInt(GameScene.statusBulletText.getText().toString()); 
		bulletAmount += 1;
		GameScene.statusBulletText.setText(String.valueOf(bulletAmount));
		GameScene.statusBulletBlackText.setText(String.valueOf(bulletAmount));
	}
	
	public void removeBulletAmount() {
		// Uses the same text-based count, clamped at 0, so removing a bullet at 0 leaves 0.
		int bulletAmount = Integer.parseInt(GameScene.statusBulletText.getText().toString()); 
		bulletAmount -= 1;
		if (bulletAmount < 0) {
			bulletAmount = 0;
		}
		GameScene.statusBulletText.setText(String.valueOf(bulletAmount));
		GameScene.statusBulletBlackText.setText(String.valueOf(bulletAmount));
	}
	
	
	private void removeBullet(final int bulletX, final int bulletY) {
		
		// Detaching and disposing are posted to the engine's update thread instead of running
		// inside the modifier callback, so the scene tree changes between update passes.
		engine.runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
            	GameScene.bulletsSprites[bulletX][bulletY].detachSelf();
				GameScene.bulletsSprites[bulletX][bulletY].dispose();
            }
        });
	}
	// ■■■■■■■■■■■■■■■ DOWN SHOT ■■■■■■■■■■■■■■■■■■■■
	// ■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■

	public void downShot(String prevJump) {
		// Fires downward. It shifts the sprite so the firing frames line up, plays frames 26–32
		// and then 6 at 100 ms each, and then chains into downJump with zombieBoolean true,
		// storing the result in GameScene.prevJump.
		int playerPosX = 0;
		int playerPosY = 0;
		
		// This shift plus the +29, -1 correction on the last step gives the plain downJump offset.
		// After "right": -38+29 = -9 and 1-1 = 0. After "left": -20+29 = +9. After "up" or "down":
		// 0.
		if (prevJump.equals("right")) {
			playerPosX = -38;
			playerPosY = 1;
		} else if (prevJump.equals("down")) {
			playerPosX = -29;
			playerPosY = 1;
		} else if (prevJump.equals("up")) {
			playerPosX = -29;
			playerPosY = 1;
		} else if (prevJump.equals("left")) {
			playerPosX = -20;
			playerPosY = 1;
		}
		
		final float playerX = this.getX() + playerPosX;
		final float playerY = this.getY() + playerPosY;
		
		final long DOWN_SHOT_TIME_ANIMATE[] = new long[] {100L, 100L, 100L, 100L, 100L, 100L, 100L, 100L};
		final int DOWN_SHOT_FRAME_ANIMATE[] = new int[] {26,27,28,29,30,31,32,6};
		
		// Applied at once with setPosition rather than a modifier, so the later jump reads the
		// shifted position through getX and getY.
		this.setPosition(playerX, playerY);
		this.animate(DOWN_SHOT_TIME_ANIMATE, DOWN_SHOT_FRAME_ANIMATE, false, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationFinished(final AnimatedSprite pAnimatedSprite) {
				GameScene.prevJump = downJump(prevJump, true);
			}

			@Override
			public void onAnimationStarted(
					final AnimatedSprite pAnimatedSprite, final int pInitialLoopCount) {
				shotgunSound();
			}

			@Override
			public void onAnimationLoopFinished(
					AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
					int pInitialLoopCount) {
				
			}

			@Override
			public void onAnimationFrameChanged(
					AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
					int pNewFrameIndex) {
				
				// Index 7 is the last step and shows frame 6, the down-jump rest frame. Undoing
				// most of the shift here leaves only the net offset for downJump.
				if (pNewFrameIndex==7) {
				    pAnimatedSprite.setPosition(pAnimatedSprite.getX()+29, pAnimatedSprite.getY()-1);
				}
				
			}
			
		});
	}
	
	public void rightShot(String prevJump) {
		// Same pattern facing right: frames 12–19 and then rest frame 0, 900 ms in total, followed
		// by rightJump with zombieBoolean true.
		int playerPosX = 0;
		int playerPosY = 0;
		
		// For example, after "down" the sprite moves +9 here, -1 in y on the last step, then +1 in
		// y from rightJump's down zombie case. That nets (+9, 0), matching a plain rightJump after
		// "down".
		if (prevJump.equals("right")) {
			playerPosY = 1;
		} else if (prevJump.equals("down")) {
			playerPosX = 9;
		} else if (prevJump.equals("up")) {
			playerPosX = 9;
			playerPosY = 1;
		} else if (prevJump.equals("left")) {
			playerPosX = 18;
			playerPosY = 1;
		}
		
		final float playerX = this.getX() + playerPosX;
		final float playerY = this.getY() + playerPosY;
		
		final long RIGHT_SHOT_TIME_ANIMATE[] = new long[] {100L, 100L, 100L, 100L, 100L, 100L, 100L, 100L, 100L};
		final int RIGHT_SHOT_FRAME_ANIMATE[] = new int[] {12,13,14,15,16,17,18,19,0};
		
		this.setPosition(playerX, playerY);
		this.animate(RIGHT_SHOT_TIME_ANIMATE, RIGHT_SHOT_FRAME_ANIMATE, false, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationFinished(final AnimatedSprite pAnimatedSprite) {
				GameScene.prevJump = rightJump(prevJump, true);
			}

			@Override
			public void onAnimationStarted(
					final AnimatedSprite pAnimatedSprite, final int pInitialLoopCount) {
				shotgunSound();
			}

			@Override
			public void onAnimationLoopFinished(
					AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
					int pInitialLoopCount) {
				
			}

			@Override
			public void onAnimationFrameChanged(
					AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
					int pNewFrameIndex) {
				
				// Index 8 is the last step. Only y moves back, because the x shifts above already
				// equal the plain rightJump offsets.
				if (pNewFrameIndex==8) {
				    pAnimatedSprite.setPosition(pAnimatedSprite.getX(), pAnimatedSprite.getY()-1);
				}
				
			}
			
		});
	}
	
	public void leftShot(String prevJump) {
		// Frames 20–25 and then left rest frame 9, 700 ms in total, followed by leftJump with
		// zombieBoolean true.
		int playerPosX = 0;
		int playerPosY = 0;
		
		// After "left", -22, +1 here and +22, -1 on the last step net to 0, and leftJump adds
		// nothing for "left".
		if (prevJump.equals("right")) {
			playerPosX = -39;
		} else if (prevJump.equals("down")) {
			playerPosX = -30;
		} else if (prevJump.equals("up")) {
			playerPosX = -30;
		} else if (prevJump.equals("left")) {
			playerPosX = -22;
			playerPosY = 1;
		}
		
		final float playerX = this.getX() + playerPosX;
		final float playerY = this.getY() + playerPosY;
		
		final long LEFT_SHOT_TIME_ANIMATE[] = new long[] {100L, 100L, 100L, 100L, 100L, 100L, 100L};
		final int LEFT_SHOT_FRAME_ANIMATE[] = new int[] {20,21,22,23,24,25,9};
		
		this.setPosition(playerX, playerY);
		this.animate(LEFT_SHOT_TIME_ANIMATE, LEFT_SHOT_FRAME_ANIMATE, false, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationFinished(final AnimatedSprite pAnimatedSprite) {
				GameScene.prevJump = leftJump(prevJump, true);
			}

			@Override
			public void onAnimationStarted(
					final AnimatedSprite pAnimatedSprite, final int pInitialLoopCount) {
				shotgunSound();
			}

			@Override
			public void onAnimationLoopFinished(
					AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
					int pInitialLoopCount) {
				
			}

			@Override
			public void onAnimationFrameChanged(
					AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
					int pNewFrameIndex) {
				
				// Index 6 is the last step and shows frame 9, the left-jump rest frame.
				if (pNewFrameIndex==6) {
				    pAnimatedSprite.setPosition(pAnimatedSprite.getX()+22, pAnimatedSprite.getY()-1);
				}
				
			}
			
		});
	}
	
	public void upShot(String prevJump) {
		// The shortest shot: frames 33–35 and then up rest frame 3, 400 ms in total, followed by
		// upJump with zombieBoolean true. No branch here shifts y, so the -1 on the last step is
		// undone by upJump's +1 in every case.
		int playerPosX = 0;
		int playerPosY = 0;
		
		if (prevJump.equals("right")) {
			playerPosX = -39;
		} else if (prevJump.equals("down")) {
			playerPosX = -30;
		} else if (prevJump.equals("up")) {
			playerPosX = -30;
		} else if (prevJump.equals("left")) {
			playerPosX = -22;
		}
		
		final float playerX = this.getX() + playerPosX;
		final float playerY = this.getY() + playerPosY;
		
		final long UP_SHOT_TIME_ANIMATE[] = new long[] {100L, 100L, 100L, 100L};
		final int UP_SHOT_FRAME_ANIMATE[] = new int[] {33,34,35,3};
		
		this.setPosition(playerX, playerY);
		this.animate(UP_SHOT_TIME_ANIMATE, UP_SHOT_FRAME_ANIMATE, false, new AnimatedSprite.IAnimationListener() {

			@Override
			public void onAnimationFinished(final AnimatedSprite pAnimatedSprite) {
				GameScene.prevJump = upJump(prevJump, true);
			}

			@Override
			public void onAnimationStarted(
					final AnimatedSprite pAnimatedSprite, final int pInitialLoopCount) {
				shotgunSound();
			}

			@Override
			public void onAnimationLoopFinished(
					AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
					int pInitialLoopCount) {
				
			}

			@Override
			public void onAnimationFrameChanged(
					AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
					int pNewFrameIndex) {
				
				// Index 3 is the last step. The +30 cancels the -30 used after "up" or "down".
				if (pNewFrameIndex==3) {
				    pAnimatedSprite.setPosition(pAnimatedSprite.getX()+30, pAnimatedSprite.getY()-1);
				}
				
			}
			
		});
	}
	
	
	// ■■■■■■■■■■■■■■■ AMMO CHECK ■■■■■■■■■■■■■■■■■■■■
	// ■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■
	public boolean checkAmmo() {
		// Reads the same text counter and gives true only for a count above 0, so 0 or a negative
		// value means no ammo.
		boolean ammoCheckBoolean = false;
		int bulletAmount = Integer.parseInt(GameScene.statusBulletText.getText().toString()); 
		if (bulletAmount > 0) {
			ammoCheckBoolean = true;
		}
		return ammoCheckBoolean;
	}
	
	// ■■■■■■■■■■■■■■■ SOUNDS ■■■■■■■■■■■■■■■■■■■■
	// ■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■■
	private void jumpSound() {
		// Picks the landing sound from the block strength at the hero cell: 1 wooden, 2 rock, 3
		// metal. Any other value, including a block worn down to 0, plays nothing.
		String[] tmpSplit = GameScene.currentHeroPosition.split("::");
		final int heroTmpX = Integer.parseInt(tmpSplit[0]);
		final int heroTmpY = Integer.parseInt(tmpSplit[1]);
		
		if (GameScene.mapMatrix[heroTmpX][heroTmpY] == 1) {
			jumpWoodenSound();
		} else if (GameScene.mapMatrix[heroTmpX][heroTmpY] == 2) {
			jumpRockSound();
		} else if (GameScene.mapMatrix[heroTmpX][heroTmpY] == 3) {
			jumpMetalSound();
		}
		
	}
	
	private void flameSound() {
		// Every sound below is skipped while MainMenuScene.booleanSounds is false. Where a volume
		// is set, it is set again just before each play.
		if (MainMenuScene.booleanSounds) {
			ResourcesManager.getInstance().flameSound.setVolume(0.3f);
			ResourcesManager.getInstance().flameSound.play();
		}
	}
	
	private void dustSound() {
		if (MainMenuScene.booleanSounds) {
			ResourcesManager.getInstance().dustSound.play();
		}
	}
	
	private void shotgunSound() {
		// Vibration has its own flag, so it can still run with sounds off.
		if (MainMenuScene.booleanVibration) {
			ResourcesManager.getInstance().vibr.vibrate(80);
		}
		
		if (MainMenuScene.booleanSounds) {
			ResourcesManager.getInstance().shotgunSound.setVolume(0.2f);
			ResourcesManager.getInstance().shotgunSound.play();
		}
	}
	
	private void jumpWoodenSound() {
		if (MainMenuScene.booleanSounds) {
			ResourcesManager.getInstance().jumpWoodenSound.setVolume(0.3f);
			ResourcesManager.getInstance().jumpWoodenSound.play();
		}
	}
	
	private void jumpMetalSound() {
		if (MainMenuScene.booleanSounds) {
			ResourcesManager.getInstance().jumpMetalSound.setVolume(0.3f);
			ResourcesManager.getInstance().jumpMetalSound.play();
		}
	}
	
	private void jumpRockSound() {
		if (MainMenuScene.booleanSounds) {
			ResourcesManager.getInstance().jumpRockSound.setVolume(0.3f);
			ResourcesManager.getInstance().jumpRockSound.play();
		}
	}
	
	private void hintSound() {
		if (MainMenuScene.booleanSounds) {
			// The hint sound, like the dust sound, plays at whatever volume it already has.
			ResourcesManager.getInstance().hintSound.play();
		}
	}
	
	private void reloadSound() {
		if (MainMenuScene.booleanSounds) {
			ResourcesManager.getInstance().reloadSound.setVolume(0.3f);
			ResourcesManager.getInstance().reloadSound.play();
		}
	}
}
