/*
 * Drives UnityPlayerActivity under Robolectric and checks what it does through the views on
 * screen, toasts, dialogs and the log lines its SDK calls write. Each test gets a freshly set-up
 * activity from startGame. Two helpers read ShadowLog: logs filters by tag, and unityMessages
 * picks out the UnitySendMessage calls. Because of this, most assertions compare exact, ordered
 * lists of logged text, so any extra or missing call fails a test. The tests cover startup, the
 * three ad kinds, exchange-code redemption, the exit dialog, lifecycle forwarding, memory trims,
 * input and the order query.
 */
package com.torbevia.catgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.Process;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hb.api.HbAdType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * The controller is kept so a test can drive later lifecycle steps on the same activity that
     * startGame created.
     */
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity game;

    /**
     * With one tag it returns bare messages. With several tags it prefixes each message with its
     * tag, so interleaved sources stay distinguishable, which the lifecycle test relies on. With
     * no tags neither branch matches, and the list is empty.
     */
    static List<String> logs(String... tags) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (tags.length == 1 && item.tag.equals(tags[0])) lines.add(item.msg);
            else if (tags.length > 1 && Arrays.asList(tags).contains(item.tag)) lines.add(item.tag + ": " + item.msg);
        }
        return lines;
    }

    private static List<String> unityMessages() {
        List<String> messages = new ArrayList<>();
        for (String line : logs("UnityPlayer")) {
            // substring(17) drops the 17-character prefix "UnitySendMessage ", leaving text such
            // as "IAPController.callback_InterSucc(2)".
            if (line.startsWith("UnitySendMessage ")) messages.add(line.substring(17));
        }
        return messages;
    }

    @Before
    public void startGame() {
        // setup() runs create, start, resume and makes the window visible, so the game is fully on
        // screen before each test.
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        game = controller.get();
    }

    @Test
    public void startTellsUmengTheChannelStartsPayAndShowsUnity() {
        // An exact one-element list: UMeng must be initialised once, with these key and channel
        // values.
        assertEquals(Arrays.asList("init appKey=YOUR_UMENG_APPKEY channel=official"), logs("UMeng"));
        assertEquals(1, logs("MtPay").size());
        ViewGroup content = game.findViewById(android.R.id.content);
        // The Unity player must be the first child of the content frame, beneath any ad views
        // added later.
        assertSame(game.mUnityPlayer, content.getChildAt(0));
        assertTrue(game.mUnityPlayer.isFocused());
    }

    // Ads

    @Test
    public void bannersReplaceTheLastAndDeleteRemovesBoth() {
        game.addBanner();
        game.addBanner();
        ViewGroup content = game.findViewById(android.R.id.content);
        // After two calls there are three children: the player, one centred banner at index 1 and
        // one more view. A second call that stacked instead of replacing would raise the count.
        assertEquals(3, content.getChildCount());
        View marsBanner = content.getChildAt(1);
        assertEquals(Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) marsBanner.getLayoutParams()).gravity);
        assertNotNull(game.findViewById(R.id.banner_container).findViewWithTag(HbAdType.BANNER));

        game.deleteBanner();
        // Deleting must remove both added views, leaving only the player.
        assertEquals(1, content.getChildCount());
        // The exact list also proves that nothing else was logged under HbAd during this test.
        assertEquals(Arrays.asList("BANNER onDestory", "BANNER onDestory"), logs("HbAd"));
    }

    @Test
    public void interstitialEntriesShowTheAdAndOnlyTheTipsOnesTellUnity() {
        game.addInsertNoTips();
        game.addVideoNoTips();
        assertNotNull(game.findViewById(R.id.interstial_container).findViewWithTag(HbAdType.INTERSTIAL));
        // The content frame holds the player plus one container, even after two NoTips calls.
        assertEquals(2, ((ViewGroup) game.findViewById(android.R.id.content)).getChildCount());
        assertEquals(Arrays.asList("INTERSTIAL onDestory"), logs("HbAd"));
        assertTrue(unityMessages().isEmpty());

        game.addInsert();
        game.addVideo();
        // Each tips entry, including addVideo, reports success to Unity as callback_InterSucc with
        // argument 2.
        assertEquals(Arrays.asList("IAPController.callback_InterSucc(2)", "IAPController.callback_InterSucc(2)"), unityMessages());
    }

    @Test
    public void videoTellsUnityOnlyWhenShownAndWithTips() {
        game.requestVideoNoTips();
        assertTrue(unityMessages().isEmpty());
        // An empty video id makes the ad report a failure, so no success message may reach Unity.
        game.strVideoId = "";
        game.requestVideo();
        assertTrue(unityMessages().isEmpty());
        // With a non-empty id the ad shows, and exactly one message arrives.
        game.strVideoId = "100000353";
        game.requestVideo();
        assertEquals(Arrays.asList("IAPController.callback_InterSucc(2)"), unityMessages());
        assertEquals(Arrays.asList("VIDEO onDestory", "VIDEO onDestory"), logs("HbAd"));
    }

    // Exchange codes

    @Test
    public void validCodeRedeemsOnceThenReportsUsed() {
        // The wait toast is shown first. The check goes through runOnUiThread, which runs at once
        // on the main thread, so the result toast is already the latest when the next assertions
        // run.
        game.verifyExchangeCode("CATFISH100");
        assertTrue(ShadowToast.showedToast("验证兑换码中...请勿重复点击"));
        assertTrue(logs("MtSdk").get(0).startsWith("exchange gifts:["));
        assertEquals("兑换成功!", ShadowToast.getTextOfLatestToast());
        // The first redemption was recorded in shared preferences, so the same code now reports as
        // used. Robolectric gives each test fresh app storage, so the code starts out unredeemed.
        game.verifyExchangeCode("CATFISH100");
        assertEquals("兑换码已经兑换过!", ShadowToast.getTextOfLatestToast());
        game.verifyExchangeCode("CATCOIN500");
        // The format is state, prop name and count joined by underscores: 1 for success, 2 for
        // already used, 3 for expired. CATFISH100 gives 1_fish_100 and then 2_fish_100.
        assertEquals(Arrays.asList("IAPController.callback_exchangeCode(1_fish_100)",
                "IAPController.callback_exchangeCode(2_fish_100)", "IAPController.callback_exchangeCode(1_coin_500)"), unityMessages());
    }

    @Test
    public void expiredCodeReportsTimeout() {
        // This code's expiry date is in 2020, so today is after it and the result is a timeout.
        // The gift is still reported to Unity, as 3_coin_50.
        game.verifyExchangeCode("CATOLD2020");
        assertEquals("兑换码已过期!", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("IAPController.callback_exchangeCode(3_coin_50)"), unityMessages());
    }

    @Test
    public void twoPropGiftAndUnknownCodesTellUnityNothing() {
        // A gift holding two props is rejected with a toast naming its id and name, and Unity is
        // told nothing.
        game.verifyExchangeCode("CATDUO2");
        assertEquals("礼物数量配置错误,请检查配置id:3 名称:双份礼包", ShadowToast.getTextOfLatestToast());
        for (String code : new String[] {"NOSUCHCODE", ""}) {
            // Clearing toasts before each call makes sure the assertion checks the toast from this
            // call and not one left over from earlier.
            ShadowToast.reset();
            game.verifyExchangeCode(code);
            assertEquals("礼物为空，请核对兑换码", ShadowToast.getTextOfLatestToast());
        }
        assertTrue(unityMessages().isEmpty());
    }

    // Back key, lifecycle, input, order query

    @Test
    public void backKeyOpensExitDialogThatCancelsOrLeaves() {
        // Keys other than back are not consumed and open no dialog.
        assertFalse(game.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertNull(ShadowDialog.getLatestDialog());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idling lets the dialog's dismissal run before its state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());

        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
        // ShadowProcess only records the kill of this process, so the test JVM keeps running.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void lifecycleReachesUnityPaySdkAndShownAdsInOrder() {
        game.addInsert();
        // addInsert runs first so an interstitial exists to receive lifecycle calls. The log is
        // then cleared so only the calls below are compared.
        ShadowLog.clear();
        controller.pause().stop().restart().resume();
        Intent intent = new Intent("again");
        game.onNewIntent(intent);
        assertSame(intent, game.getIntent());
        game.onActivityResult(7, Activity.RESULT_OK, null);
        Configuration config = new Configuration();
        game.onConfigurationChanged(config);
        game.onWindowFocusChanged(false);
        controller.pause().stop().destroy();
        // Within each step Unity goes first, then ControlCenter, then the shown ad. Stop has no
        // ControlCenter call. On destroy the ad is destroyed before ControlCenter, and Unity quits
        // last.
        assertEquals(Arrays.asList(
                "UnityPlayer: pause", "ControlCenter: onPause", "HbAd: INTERSTIAL onPause",
                "UnityPlayer: stop", "HbAd: INTERSTIAL onStop",
                "ControlCenter: onRestart", "UnityPlayer: start", "ControlCenter: onStart",
                "UnityPlayer: resume", "ControlCenter: onResume", "HbAd: INTERSTIAL onResume",
                "ControlCenter: onNewIntent " + intent, "ControlCenter: onActivityResult 7 -1",
                "UnityPlayer: configurationChanged " + config, "UnityPlayer: windowFocusChanged false",
                "UnityPlayer: pause", "ControlCenter: onPause", "HbAd: INTERSTIAL onPause",
                "UnityPlayer: stop", "HbAd: INTERSTIAL onStop",
                "HbAd: INTERSTIAL onDestory", "ControlCenter: onDestroy", "UnityPlayer: quit"),
                logs("UnityPlayer", "ControlCenter", "HbAd"));
    }

    @Test
    public void unityHearsOfLowMemoryOnlyWhenCritical() {
        // TRIM_MEMORY_RUNNING_LOW is below the critical level and must not reach Unity.
        game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        assertFalse(logs("UnityPlayer").contains("lowMemory"));
        game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        game.onLowMemory();
        // Two lowMemory calls are expected: one from the critical trim and one from onLowMemory.
        assertEquals(2, logs("UnityPlayer").stream().filter("lowMemory"::equals).count());
    }

    @Test
    public void keyUpMultipleTouchAndMotionEventsGoToUnity() {
        // The same touch event is reused for both the touch and the generic motion path.
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        // This KeyEvent constructor builds an ACTION_MULTIPLE event carrying a string. Together
        // with key up, touch and generic motion, it makes the four injectEvent lines expected
        // below.
        assertTrue(game.dispatchKeyEvent(new KeyEvent(0, "喵", 0, 0)));
        assertTrue(game.onKeyUp(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        assertTrue(game.onTouchEvent(touch));
        assertTrue(game.onGenericMotionEvent(touch));
        assertEquals(4, logs("UnityPlayer").stream().filter(line -> line.startsWith("injectEvent ")).count());
    }

    @Test
    public void orderQueryRunsThePaySdkQuery() {
        game.getOrderDetail();
        // "getOrderDetail 0" means the pay query ran with order type 0.
        assertTrue(logs("ControlCenter").contains("getOrderDetail 0"));
    }
}
