/*
 * An animated zombie that starts a looping four-frame idle animation when it is built, with a
 * random starting frame so zombies are out of step. blowZombie swaps any such sprite to a one-shot
 * burst animation that plays the blow sound at its start and hides the sprite at its end.
 */
package com.valbevio.angrybeardfree;

import java.util.Random;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Zombie extends AnimatedSprite
{

    public Zombie(float pX, float pY, VertexBufferObjectManager vbo)
    {
	super(pX, pY, ResourcesManager.getInstance().game_zombie, vbo);
	attachZombie();
    }

    private void attachZombie()
    {
	// Each of the four idle frames shows for 500 ms, so a full idle cycle takes 2 s.
	long[] ZOMBIE_STAY_TIME_ANIMATE = {500, 500, 500, 500};
	int[] ZOMBIE_STAY_FRAME_ANIMATE = {0, 1, 2, 3};

	Random rand = new Random();
	// Picks 1 to 4 so zombies start the idle loop on different frames and don't move in step.
	int curIndex = rand.nextInt(4) + 1;

	// new int[4] is zero-filled, so the unset slot becomes frame 0. Case 1 gives {0,1,2,3}, case 2
	// {1,2,3,0}, case 3 {2,3,0,1} and case 4 {3,0,1,2}: the same cycle rotated.
	if (curIndex == 1)
	{
	    // First animate
	    ZOMBIE_STAY_FRAME_ANIMATE = new int[4];
	    ZOMBIE_STAY_FRAME_ANIMATE[1] = 1;
	    ZOMBIE_STAY_FRAME_ANIMATE[2] = 2;
	    ZOMBIE_STAY_FRAME_ANIMATE[3] = 3;
	}
	else if (curIndex == 2)
	{
	    // Second animate
	    ZOMBIE_STAY_FRAME_ANIMATE = new int[4];
	    ZOMBIE_STAY_FRAME_ANIMATE[0] = 1;
	    ZOMBIE_STAY_FRAME_ANIMATE[1] = 2;
	    ZOMBIE_STAY_FRAME_ANIMATE[2] = 3;
	}
	else if (curIndex == 3)
	{
	    // Third animate
	    ZOMBIE_STAY_FRAME_ANIMATE = new int[4];
	    ZOMBIE_STAY_FRAME_ANIMATE[0] = 2;
	    ZOMBIE_STAY_FRAME_ANIMATE[1] = 3;
	    ZOMBIE_STAY_FRAME_ANIMATE[3] = 1;
	}
	else if (curIndex == 4)
	{
	    // Fourth animate
	    ZOMBIE_STAY_FRAME_ANIMATE = new int[4];
	    ZOMBIE_STAY_FRAME_ANIMATE[0] = 3;
	    ZOMBIE_STAY_FRAME_ANIMATE[2] = 1;
	    ZOMBIE_STAY_FRAME_ANIMATE[3] = 2;
	}

	// true loops the idle animation until another animate call replaces it.
	animate(ZOMBIE_STAY_TIME_ANIMATE, ZOMBIE_STAY_FRAME_ANIMATE, true);
    }

    /**
     * Plays frames 4 to 15, twelve frames at 100 ms each, so 1.2 s, without looping; this replaces
     * whatever animation the sprite was running.
     */
    public static void blowZombie(AnimatedSprite zombieSprite)
    {
	final long[] ZOMBIE_BLOW_TIME_ANIMATE = {100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100};
	final int[] ZOMBIE_BLOWFRAME_ANIMATE = {4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};

	zombieSprite.animate(ZOMBIE_BLOW_TIME_ANIMATE, ZOMBIE_BLOWFRAME_ANIMATE, false, new IAnimationListener()
	{
            @Override
            public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount)
            {
        	zombieBlowSound();
            }

            @Override
            public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount)
            {

            }

            @Override
            public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex)
            {

            }

            @Override
            public void onAnimationFinished(AnimatedSprite pAnimatedSprite)
            {
        	// The sprite is hidden, not detached, so it stays in the scene after the burst.
        	pAnimatedSprite.setVisible(false);
            }
	});
    }

    /**
     * Plays at volume 0.3 only while MainMenuScene.booleanSounds is true.
     */
    private static void zombieBlowSound()
    {
	if (MainMenuScene.booleanSounds == true)
	{
	    ResourcesManager.getInstance().zombieBlowSound.setVolume(0.3f);
	    ResourcesManager.getInstance().zombieBlowSound.play();
	}
    }
}
