package com.valbevio.angrybeardfree;

import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

/** The rate popup counts launches in SharedPreferences "apprater"; a run starts at a given count. */
public abstract class RateRun extends GameRun
{
    protected SharedPreferences prefs()
    {
        return RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
    }

    /** Launches as launch number launchesBefore + 1. */
    protected void launchAfter(long launchesBefore, boolean dontShowAgain)
    {
        prefs().edit().putLong("launch_count", launchesBefore).putBoolean("dontshowagain", dontShowAgain).commit();
        launchToMenu();
    }

    protected boolean popupShows()
    {
        return MainMenuScene.menuPopupBg.isVisible() && visible(scene(), "popupRateButton");
    }
}
