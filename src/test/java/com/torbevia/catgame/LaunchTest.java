/*
 * Checks the launch path end to end. The app must have exactly one launcher activity,
 * GameSplashActivity, and it must first show an image. Once the main looper runs, the splash must
 * log its ad callbacks, start UnityPlayerActivity and finish itself. The game built from that
 * intent must then have its player view focused.
 */
package com.torbevia.catgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherShowsSplashThenHandsOverToTheGame() throws Exception {
        // setPackage limits the query to this app's own activities, so the expected count of 1 is
        // not affected by other installed launchers.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, launchers.size());
        @SuppressWarnings("unchecked")
        Class<Activity> launcher = (Class<Activity>) Class.forName(launchers.get(0).activityInfo.name);
        assertSame(GameSplashActivity.class, launcher);

        // The launcher intent is passed in so the splash starts the same way a tap on the home
        // screen would start it.
        Activity splash = Robolectric.buildActivity(launcher, main).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof ImageView);
        // Idling runs the tasks queued on the main looper. The hand-over asserted below only
        // happens once they have run.
        shadowOf(Looper.getMainLooper()).idle();

        // With a single tag, logs returns bare messages. containsAll ignores their order and any
        // extra lines.
        assertTrue(UnityPlayerActivityTest.logs("HbSdk").containsAll(Arrays.asList(
                "Splash onAdReady...", "Splash onAdShow...", "Splash onAdDismissed...")));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The game is built from the exact intent the splash started, as the system would do.
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class, next).setup().get();
        assertTrue(game.mUnityPlayer.isFocused());
    }
}
