/* Stand-in for the 2D engine (org.andengine), written from the game's calls; not the engine's code. */
package org.andengine.entity.scene.menu;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

/**
 * A press on an item selects it; the release calls the click listener, then the item's
 * onUnselected. A press on no item is not taken, so it reaches the parent scene.
 */
public class MenuScene extends Scene {
    private final List<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
    private IOnMenuItemClickListener mOnMenuItemClickListener;
    private IMenuItem mSelectedMenuItem;

    public MenuScene(Camera pCamera) {
    }

    public void addMenuItem(IMenuItem pMenuItem) {
        mMenuItems.add(pMenuItem);
        attachChild(pMenuItem);
    }

    /** The callers place every item themselves, so there is nothing to lay out. */
    public void buildAnimations() {
    }

    public void setOnMenuItemClickListener(IOnMenuItemClickListener pOnMenuItemClickListener) {
        mOnMenuItemClickListener = pOnMenuItemClickListener;
    }

    @Override
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
        if (pSceneTouchEvent.isActionDown()) {
            for (IMenuItem item : mMenuItems) {
                if (item.contains(x, y)) {
                    mSelectedMenuItem = item;
                    item.onSelected();
                    return true;
                }
            }
            return false;
        }
        IMenuItem item = mSelectedMenuItem;
        if (item == null) {
            return false;
        }
        if (pSceneTouchEvent.isActionUp()) {
            mSelectedMenuItem = null;
            if (mOnMenuItemClickListener != null) {
                mOnMenuItemClickListener.onMenuItemClicked(this, item, x - item.getSceneLeft(), y - item.getSceneBottom());
            }
            item.onUnselected();
        }
        return true;
    }

    public interface IOnMenuItemClickListener {
        boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
    }
}
