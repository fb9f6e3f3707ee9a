/*
 * Checks that Quit on the menu, and Back on the menu, both ask the JVM to exit with status 0,
 * using a security manager that throws instead of exiting.
 */
package com.valbevio.angrybeardfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class QuitTest extends GameRun
{
    /** Thrown in place of ending the JVM. */
    private static class Exit extends SecurityException
    {
        final int status;

        Exit(int status)
        {
            this.status = status;
        }
    }

    @Before
    public void catchExit()
    {
        // Installed before each test so that System.exit throws Exit rather than stopping the test
        // JVM.
        System.setSecurityManager(new SecurityManager()
        {
            @Override
            public void checkPermission(Permission permission)
            {
            }

            @Override
            public void checkExit(int status)
            {
                throw new Exit(status);
            }
        });
    }

    @After
    public void releaseExit()
    {
        // Removed after each test so that later test classes in the same JVM can exit normally.
        System.setSecurityManager(null);
    }

    @Test
    public void quitAndBackOnTheMenuEndTheProcess()
    {
        launchToMenu();
        try
        {
            // Quit is the lowest menu item, at y 135.
            tap(240, 135);
            fail("Quit did not end the process");
        }
        catch (Exit exit)
        {
            assertEquals(0, exit.status);
        }
        // The exit was stopped by the throw, so the menu is still current and Back can be tried
        // next.
        assertEquals(SceneManager.SceneType.SCENE_MENU, sceneType());
        try
        {
            back();
            fail("Back did not end the process");
        }
        catch (Exit exit)
        {
            assertEquals(0, exit.status);
        }
    }
}
