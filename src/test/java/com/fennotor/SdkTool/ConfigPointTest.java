/*
 * Tests the remote-config and tracking messages. Server values are put into YFRemoteConfig before
 * the game starts, and tracking calls are checked through the lines logged under the YFDataAgent
 * tag.
 */
package com.fennotor.SdkTool;

import static com.cocos.game.ScriptSide.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cocos.game.ScriptSide;
import com.fennotor.FennoTorSdk;
import com.zenratra.sdk.cconfig.YFRemoteConfig;
import com.zenratra.sdk.dataacqu.YFDataAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ConfigPointTest {

    @Test
    public void cloudCnfRepliesEachNamedKeyThatHasAValueAbFirst() {
        YFRemoteConfig config = YFRemoteConfig.getInstance();
        // coin has both a plain value and an AB value; the reply is expected to use the AB one,
        // 200.
        config.putServerValue("coin", "100");
        config.putServerABValue("coin", "200");
        config.putServerValue("hp", "5");
        // hp's AB value is an empty JSON object, and the reply is expected to fall back to the
        // plain 5, so an AB value of {} counts as unset.
        config.putServerABValue("hp", "{}");
        config.putServerValue("lvB", "boss");
        // repay_3 and cheat are never named in the request, yet they are expected in the reply
        // after the named keys.
        config.putServerValue("repay_3", "r3");
        config.putServerValue("cheat", "0");
        ScriptSide game = new ScriptSide("cccc000011112222");
        // gem has no value, so it is left out. Each map entry is joined with each mapCnf suffix,
        // so lv with A and B asks for lvA and lvB, and only lvB has a value.
        game.send("cloudCnf", "{\"base\":[\"coin\",\"hp\",\"gem\"],\"map\":[\"lv\"],\"mapCnf\":[\"A\",\"B\"]}");
        assertEquals(Arrays.asList("coin#200", "hp#5", "lvB#boss", "repay_3#r3", "cheat#0"), game.replies("cloudCnf"));
        game.send("cloudCnf", "{\"base\":[\"hp\"],\"map\":[\"lv\"]}");
        // The second request has no mapCnf, and the reply count is expected to stay at 5, so it
        // adds nothing.
        assertEquals(5, game.replies("cloudCnf").size());
    }

    @Test
    public void pointEventsReachTrackingAndEasIapCarriesTheOrderId() {
        ScriptSide game = new ScriptSide("cccc000011112222");
        // Set on the static field before sending; eas_iap is expected to add it to the event's
        // JSON as eas_orderid.
        FennoTorSdk.payOrderId = "order-7";
        game.send("eas_level", "{\"lv\":3}");
        game.send("eas_iap", "{\"sku\":\"gems\"}");
        // Plain text that is not JSON: no trackEvents line is expected for it, so the last two
        // lines logged are the two events before it.
        game.send("eas_iap", "gems");
        assertEquals(Arrays.asList("trackEvents eas_level {\"lv\":3}", "trackEvents eas_iap {\"sku\":\"gems\",\"eas_orderid\":\"order-7\"}"),
                logs("YFDataAgent").subList(logs("YFDataAgent").size() - 2, logs("YFDataAgent").size()));
    }

    @Test
    public void userEventsSetTheUserPropertiesAndEmptyInfoSendsTheVersion() {
        ScriptSide game = new ScriptSide("cccc000011112222");
        game.send("runUserFirst", "{\"first_day\":\"2026-12-14\"}");
        game.send("runUserInfo", "{\"nick\":\"Al\"}");
        // An empty value is expected to send current_version with 1.0.0 instead.
        game.send("runUserInfo", "");
        game.send("runUserAdd", "{\"games\":1}");
        String[] expected = {"userSetOnce {\"first_day\":\"2026-12-14\"}", "userSet {\"nick\":\"Al\"}",
                "userSet {\"current_version\":\"1.0.0\"}", "userAdd {\"games\":1}"};
        for (String call : expected) {
            // Each call is matched by its prefix up to " -> ", so whatever the line shows after
            // the arrow is ignored.
            assertTrue(call, logs("YFDataAgent").stream().anyMatch(m -> m.startsWith(call + " -> ")));
        }
    }

    @Test
    public void easproIdRepliesTheDataFid() {
        ScriptSide game = new ScriptSide("cccc000011112222");
        game.send("easpro_id", "");
        // Compares with what getDataFid returns when the assertion runs, so the reply must carry
        // that value unchanged.
        assertEquals(Collections.singletonList(YFDataAgent.getDataFid()), game.replies("easpro_id"));
    }
}
