/* Stand-in for the 2D engine (org.andengine), written from the game's calls; not the engine's code. */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Ticks on the main Looper about every 16 ms once started. Each tick runs the runOnUpdateThread
 * queue, the update handlers, then the current scene. Touches on the view reach the scene in
 * camera coordinates, y growing upward.
 */
public class Engine implements View.OnTouchListener {
    private static final long TICK_MILLIS = 16;

    private final EngineOptions mEngineOptions;
    private final TextureManager mTextureManager = new TextureManager();
    private final FontManager mFontManager = new FontManager();
    private final SoundManager mSoundManager = new SoundManager();
    private final MusicManager mMusicManager = new MusicManager();
    private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
    private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
    private final List<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Scene mScene;
    private boolean mRunning;
    private long mLastTickMillis;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            onUpdate((now - mLastTickMillis) / 1000f);
            mLastTickMillis = now;
            mHandler.postDelayed(this, TICK_MILLIS);
        }
    };

    public Engine(EngineOptions pEngineOptions) {
        mEngineOptions = pEngineOptions;
    }

    public void start() {
        if (!mRunning) {
            mRunning = true;
            mLastTickMillis = SystemClock.uptimeMillis();
            mHandler.postDelayed(mTick, TICK_MILLIS);
        }
    }

    public void stop() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    private void onUpdate(float pSecondsElapsed) {
        List<Runnable> runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
        mUpdateThreadRunnables.clear();
        for (Runnable runnable : runnables) {
            runnable.run();
        }
        for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
            handler.onUpdate(pSecondsElapsed);
        }
        if (mScene != null) {
            mScene.onUpdate(pSecondsElapsed);
        }
    }

    /**
     * Touches reach the scene here even while the engine is stopped, and the method always returns
     * true. AndEngine's own Engine handles a touch only while running and returns false otherwise.
     */
    @Override
    public boolean onTouch(View pView, MotionEvent pEvent) {
        Camera camera = getCamera();
        float scaleX = pView.getWidth() > 0 ? camera.getWidth() / pView.getWidth() : 1;
        float scaleY = pView.getHeight() > 0 ? camera.getHeight() / pView.getHeight() : 1;
        if (mScene != null) {
            mScene.onSceneTouchEvent(new TouchEvent(pEvent.getActionMasked(), pEvent.getX() * scaleX,
                    camera.getHeight() - pEvent.getY() * scaleY));
        }
        return true;
    }

    public void runOnUpdateThread(Runnable pRunnable) {
        mUpdateThreadRunnables.add(pRunnable);
    }

    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.add(pUpdateHandler);
    }

    public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
        mUpdateHandlers.remove(pUpdateHandler);
    }

    public void setScene(Scene pScene) {
        mScene = pScene;
    }

    public Scene getScene() {
        return mScene;
    }

    public Camera getCamera() {
        return mEngineOptions.getCamera();
    }

    public TextureManager getTextureManager() { return mTextureManager; }

    public FontManager getFontManager() { return mFontManager; }

    public SoundManager getSoundManager() { return mSoundManager; }

    public MusicManager getMusicManager() { return mMusicManager; }

    public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }
}
