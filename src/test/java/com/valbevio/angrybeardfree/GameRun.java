package com.valbevio.angrybeardfree;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the game as a player does: launches GameActivity, lets game time pass on the main
 * looper, touches the activity's view at camera coordinates (480 x 860, y upward) and presses
 * Back. SceneManager keeps its first engine for the JVM's life, so each test class launches once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h860dp-port-mdpi")
public abstract class GameRun
{
    protected GameActivity activity;

    protected void launch()
    {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    /** Launches and waits out the splash, so the main menu shows. */
    protected void launchToMenu()
    {
        launch();
        idle(2.5);
    }

    protected void idle(double seconds)
    {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    protected void touch(int action, float x, float y)
    {
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 480f,
                (860 - y) * view.getHeight() / 860f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A press and release at one point, then a moment of game time. */
    protected void tap(float x, float y)
    {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        idle(0.05);
    }

    protected void back()
    {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    protected SceneManager.SceneType sceneType()
    {
        return SceneManager.getInstance().getCurrentSceneType();
    }

    protected BaseScene scene()
    {
        return SceneManager.getInstance().getCurrentScene();
    }

    protected myDatabase db()
    {
        return ResourcesManager.getInstance().myDB;
    }

    /** From the menu (Play) or the level select: page to the level's box and tap it. */
    protected void openLevel(int level)
    {
        if (sceneType() == SceneManager.SceneType.SCENE_MENU)
        {
            tap(240, 427);
            idle(0.3);
        }
        int index = level - 1;
        for (int page = 0; page < index / 20; page++)
        {
            tap(341, 179);
        }
        int row = index % 20 / 5, column = index % 5 + 1;
        tap(33 + 23 * column + 73 * (column - 1), 652 - 120 * row);
        idle(1);
    }

    /** A touch in the wedge on that side of the hero, then a second of game time. */
    protected void move(String direction)
    {
        String[] cell = GameScene.currentHeroPosition.split("::");
        float x = 65 + 70 * Integer.parseInt(cell[0]), y = 236 + 33 * Integer.parseInt(cell[1]);
        if (direction.equals("right")) x += 100;
        if (direction.equals("left")) x -= 100;
        if (direction.equals("up")) y += 100;
        if (direction.equals("down")) y -= 100;
        tap(x, y);
        idle(1);
    }

    /** Plays a level to the end: the levels ending in 2 by their shot path, the rest the plain one. */
    protected void finishLevel(int level)
    {
        String[] path = level % 10 == 2 ? new String[] {"right", "left", "up", "down", "left"}
                : new String[] {"up", "down", "right", "right"};
        for (String direction : path)
        {
            move(direction);
        }
        idle(4);
    }

    protected static Object field(Object target, String name)
    {
        try
        {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        }
        catch (ReflectiveOperationException e)
        {
            throw new AssertionError(e);
        }
    }

    protected static boolean visible(Object target, String name)
    {
        return ((org.andengine.entity.Entity) field(target, name)).isVisible();
    }

    /** How many times the audio stand-in logged this line, e.g. "play mfx/hint.ogg". */
    protected int played(String prefix)
    {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Audio"))
        {
            if (item.msg.startsWith(prefix))
            {
                count++;
            }
        }
        return count;
    }
}
