/*
 * Tests the platform messages: videos, the store page, redeem codes, text checks, switches, play
 * state, guides, levels and props. Platform state is set through ZeusPlatform and ZeusCdkey before
 * ScriptSide starts the game. Calls that return nothing are checked through the lines logged under
 * each class's tag. All tests use one device id.
 */
package com.fennotor.SdkTool;

import static com.cocos.game.ScriptSide.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.cocos.game.ScriptSide;
import com.zeus.cdkey.api.ZeusCdkey;
import com.zeus.core.api.ZeusPlatform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ZeusCtrlTest {
    /**
     * A fixed id, so the last test can look for it in the device_id it expects to be reported.
     */
    private static final String ANDROID_ID = "5e5e5e5e12345678";

    @Test
    public void hadVideoRepliesOneWhileAVideoCanBeShownAndBackBtnEndsTheGame() {
        ScriptSide game = new ScriptSide(ANDROID_ID);
        game.send("hadVideo", "");
        game.send("backBtn", "");
        // backBtn is expected to finish the activity, after which hadVideo is expected to answer 0
        // instead of 1.
        assertTrue(game.controller.get().isFinishing());
        game.send("hadVideo", "");
        assertEquals(Arrays.asList("1", "0"), game.replies("hadVideo"));
    }

    @Test
    public void showVideoRepliesSuccThenDismissedAndFailWithoutPlacement() {
        ScriptSide game = new ScriptSide(ANDROID_ID);
        game.send("showVideo", "double_coins");
        // A placement such as double_coins gives two replies, SUCC then DISMISSED; an empty
        // placement gives FAIL alone.
        game.send("showVideo", "");
        assertEquals(Arrays.asList(Enum.SUCC.getValue(), Enum.DISMISSED.getValue(), Enum.FAIL.getValue()), game.replies("showVideo"));
    }

    @Test
    public void gotoMarketOpensTheStorePageAndCentresReachTheSdks() {
        ScriptSide game = new ScriptSide(ANDROID_ID);
        game.send("gotoMarket", "");
        // Robolectric records started activities instead of launching them; the intent must be a
        // view of the market link built from the app's package name.
        Intent intent = shadowOf(game.controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.cocos.game", intent.getDataString());
        game.send("playerCenter", "");
        game.send("sdkMoreGame", "");
        assertTrue(logs("ZeusPlatform").contains("showUserCenter"));
        // Exactly one ZeusUser line is expected, so nothing else may log under that tag in this
        // test.
        assertEquals(Collections.singletonList("leisureGameSubject"), logs("ZeusUser"));
    }

    @Test
    public void showCdKeyRedeemsAGoodKeyOnceAndRepliesCodeAndMessageOtherwise() {
        // Registered before the game starts; a good redeem is expected to reply the reward text.
        ZeusCdkey.getInstance().addKey("SPRING-2026", "gems x50");
        ScriptSide game = new ScriptSide(ANDROID_ID);
        for (String key : new String[]{"SPRING-2026", "SPRING-2026", "NOPE", ""}) {
            // Each showCdKey opens a dialog, which confirmDialog fills with one key and confirms.
            game.send("showCdKey", "");
            ScriptSide.confirmDialog(key);
        }
        // A key redeems only once. A second use, an unknown key and empty text reply as "code:
        // message", with codes 3, 2 and 1.
        assertEquals(Arrays.asList("gems x50", "3: key already used", "2: unknown key", "1: empty key"), game.replies("showCdKey"));
    }

    @Test
    public void sensitiveRepliesSuccForCleanTextAndFailForABlockedWord() {
        ScriptSide game = new ScriptSide(ANDROID_ID);
        game.send("sensitive", "Brave Knight");
        game.send("sensitive", "ShitLord");
        // The first text is expected to pass with SUCC, 1, and the second to be rejected with
        // FAIL, 0.
        assertEquals(Arrays.asList(Enum.SUCC.getValue(), Enum.FAIL.getValue()), game.replies("sensitive"));
    }

    @Test
    public void timeStateAndChannelComeFromThePlatform() {
        ZeusPlatform.getInstance().setChannelName("taptap");
        ZeusPlatform.getInstance().setSwitchState("show_shop", true);
        ScriptSide game = new ScriptSide(ANDROID_ID);
        long before = System.currentTimeMillis();
        game.send("getTime", "");
        // getTime replies milliseconds as a string, which must lie between the time read before
        // sending and the time read after the reply.
        long time = Long.parseLong((String) game.replies("getTime").get(0));
        assertTrue(time >= before && time <= System.currentTimeMillis());
        game.send("getState", "show_shop");
        game.send("getState", "show_ads");
        // A switch that was turned on gives 1, and one never set gives 0.
        assertEquals(Arrays.asList("1", "0"), game.replies("getState"));
        game.send("getChannelName", "");
        assertEquals(Collections.singletonList("taptap"), game.replies("getChannelName"));
    }

    @Test
    public void ingameIsPlayingOnlyForExactlyIn() {
        ScriptSide game = new ScriptSide(ANDROID_ID);
        game.send("ingame", "in");
        game.send("ingame", "IN");
        // Only the exact lowercase "in" counts as playing; "IN" is expected to set false.
        assertEquals(Arrays.asList("setPlayingGame true", "setPlayingGame false"), logs("ZeusIndulgence"));
    }

    @Test
    public void startGuidesAndLevelsReachAnalytics() {
        ScriptSide game = new ScriptSide(ANDROID_ID);
        game.send("pStart", "");
        game.send("pStartGuide", "3");
        // "3.0" is expected to produce no second startNewUserGuide line, so the guide value must
        // be a plain integer string.
        game.send("pStartGuide", "3.0");
        game.send("pEndGuide", "3");
        for (String event : new String[]{"onUnlockLevel", "onLevelStart", "onLevelGiveUp", "onLevelFailed", "onLevelFinish"}) {
            game.send(event, "12");
        }
        assertEquals(Arrays.asList("startPlayingGame", "startNewUserGuide 3", "endNewUserGuide 3", "onUnlockLevel 12",
                "onLevelStart 12 ", "onLevelGiveUp 12", "onLevelFailed 12", "onLevelFinish 12"), logs("ZeusAnalytics"));
    }

    @Test
    public void propsReachAnalyticsAndAReportMissingAKeyIsDropped() {
        ScriptSide game = new ScriptSide(ANDROID_ID);
        String item = "[{\"propsId\":\"bomb\",\"propsNum\":2,\"beforeNum\":1,\"afterNum\":3}]";
        game.send("propsGet", "{\"scene\":\"shop\",\"reason\":\"buy\",\"propsInfoList\":" + item + "}");
        // An extra key x in an item is expected not to block the report; the item still prints its
        // four fields.
        game.send("propsConsume", "{\"scene\":\"level\",\"reason\":\"use\",\"propsInfoList\":" + item.replace("3}", "3,\"x\":0}") + "}");
        // This report has no reason, so it is expected to be dropped, leaving only two logged
        // lines.
        game.send("propsConsume", "{\"scene\":\"level\",\"propsInfoList\":" + item + "}");
        String props = "[PropsInfo{propsId=bomb, propsNum=2, beforeNum=1, afterNum=3}]";
        assertEquals(Arrays.asList("propsGet shop buy " + props, "propsConsume level use " + props), logs("ZeusAnalytics"));
    }

    @Test
    public void acceptingPrivacyReportsTheDeviceToAnalytics() {
        new ScriptSide(ANDROID_ID);
        // No message is sent: starting the game alone is expected to report device_id with area US
        // through userSet.
        assertTrue(logs("YFDataAgent").stream().anyMatch(m -> m.startsWith("userSet {\"device_id\":\"" + ANDROID_ID + "\",\"area\":\"US\"}")));
    }
}
