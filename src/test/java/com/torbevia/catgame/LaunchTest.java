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

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    @Test
    public void launcherShowsSplashThenStartsTheGame() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, launchers.size());
        Class<?> launcher = Class.forName(launchers.get(0).activityInfo.name);
        assertSame(GameSplashActivity.class, launcher);

        @SuppressWarnings("unchecked")
        Activity splash = Robolectric.buildActivity((Class<Activity>) launcher, main).setup().get();
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(android.widget.ImageView.class, content.getChildAt(0).getClass());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(logs("HbSdk").containsAll(java.util.Arrays.asList(
                "Splash onAdReady...", "Splash onAdShow...", "Splash onAdDismissed...")));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class, next).setup().get();
        assertTrue(game.mUnityPlayer.hasFocus());
    }

    @Test
    public void gameScreenStartsSdksAndUnity() {
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        assertTrue(logs("UMeng").get(0).endsWith("channel=official"));
        assertEquals(1, logs("MtPay").size());
        ViewGroup content = game.findViewById(android.R.id.content);
        assertSame(game.mUnityPlayer, content.getChildAt(0));
        assertTrue(game.mUnityPlayer instanceof UnityPlayer && game.mUnityPlayer.isFocused());
    }
}
