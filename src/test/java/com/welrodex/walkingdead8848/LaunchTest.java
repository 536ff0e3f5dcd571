/*
 * Launches the app the way a launcher does and follows it from the splash screen into
 * GameActivity. The Application is checked first, since creating it must already have called
 * Utils.initSDK once. Then the launcher activity named by the package manager is built and
 * resumed, and the main looper is advanced by hand to show that the handover happens at 2000 ms
 * and not before. The intent that the splash started is used to set up GameActivity, whose first
 * view must be the cocos2d-x GL surface.
 */
package com.welrodex.walkingdead8848;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a launcher would; the README's start command runs this test and prints each step. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherSplashHandsOverToGameActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        step("application: " + app.getClass().getName());
        assertTrue(app instanceof GameApplication);
        assertEquals("[initSDK]", TestGame.logs("Utils").toString());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        step("launcher: " + launch.getComponent().getClassName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // The IMSI is set before the splash so that the GameActivity started from it later sees a
        // known carrier.
        TestGame.setImsi(TestGame.MOBILE);
        Activity splash = Robolectric.buildActivity(launcher, launch).create().start().resume().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        step("splash shows its layout: " + content.getChildAt(0).getClass().getSimpleName());
        assertEquals(1, content.getChildCount());

        // The main looper's clock is moved by hand: at 1999 ms nothing has started, and the last 1
        // ms triggers the handover, so the splash delay is exactly 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        step("after 2000 ms splash starts " + next.getComponent().getClassName() + ", finishing: " + splash.isFinishing());
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // GameActivity is set up with the very intent the splash sent, as the system would deliver
        // it.
        GameActivity game = Robolectric.buildActivity(GameActivity.class, next).setup().get();
        ViewGroup gameContent = game.findViewById(android.R.id.content);
        step("game activity resumed: " + game.isResumed() + ", view: " + gameContent.getChildAt(0).getClass().getSimpleName());
        assertTrue(game.isResumed());
        assertTrue(gameContent.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertFalse(game.isFinishing());
    }

    private static void step(String text) {
        System.out.println("[start] " + text);
    }
}
