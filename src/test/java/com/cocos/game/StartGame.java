/*
 * Command-line driver. main runs play() as a JUnit test, so that Robolectric supplies an Android
 * environment, then exits with 0 only if it passed. play() loads server data from system
 * properties, picks the device id, starts a ScriptSide that prints each reply, and feeds it
 * standard input line by line until the input ends.
 */
package com.cocos.game;


import com.zenratra.sdk.cconfig.YFRemoteConfig;
import com.zeus.cdkey.api.ZeusCdkey;
import com.zeus.core.api.ZeusPlatform;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * The start: runs the game under Robolectric and plays its script layer from standard input, one
 * JSON message per line, printing every reply on "Jsb2Ts". A line "#reinstall" clears the app's
 * device data and starts the game again on the same device. When a message opens a dialog, the
 * next line is typed into it and confirmed. The stand-ins' server data comes from system
 * properties (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    public static void main(String[] args) {
        // Running through JUnitCore lets the RunWith runner build the Android environment; a plain
        // call to play() would have none.
        Result result = JUnitCore.runClasses(StartGame.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Any failure gives exit status 1, after its trace has gone to standard error.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws IOException {
        // Sends Android log output, including the tagged lines of the SDK classes, to standard
        // output along with the replies.
        ShadowLog.stream = System.out;
        // Only the key is used here: every listed switch is turned on, whatever value follows it.
        pairs("zeus.switches", (key, value) -> ZeusPlatform.getInstance().setSwitchState(key, true));
        pairs("zeus.cdkeys", (key, value) -> ZeusCdkey.getInstance().addKey(key, value));
        pairs("config.values", (key, value) -> YFRemoteConfig.getInstance().putServerValue(key, value));
        pairs("config.ab", (key, value) -> YFRemoteConfig.getInstance().putServerABValue(key, value));
        ZeusPlatform.getInstance().setChannelName(System.getProperty("zeus.channel", ""));
        // Without the property, a random id of 16 hex digits is used; a negative long fills all
        // 16, so -1 becomes ffffffffffffffff. Set the property to play the same device across
        // runs.
        String androidId = System.getProperty("android.id", String.format("%016x", new Random().nextLong()));
        // An empty property means a device with no id, which is passed on as null.
        if (androidId.isEmpty()) {
            androidId = null;
        }
        System.out.println("ANDROID_ID " + androidId);

        Consumer<String> printReply = reply -> System.out.println("Jsb2Ts " + reply);
        ScriptSide game = new ScriptSide(androidId, printReply);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().equals("#reinstall")) {
                // Shuts the old activity down through pause, stop and destroy before its data is
                // wiped. The device id is kept, so the new start sees the same device.
                game.controller.pause().stop().destroy();
                ScriptSide.clearDeviceData();
                game = new ScriptSide(androidId, printReply);
                continue;
            }
            game.sendRaw(line);
            // At end of input the dialog is still confirmed, with empty text, so it never stays
            // open.
            if (ScriptSide.dialogShowing()) {
                String typed = in.readLine();
                System.out.println("dialog: typed " + typed);
                ScriptSide.confirmDialog(typed == null ? "" : typed);
            }
        }
    }

    /** A system property of "key=value" pairs separated by commas. */
    private static void pairs(String property, BiConsumer<String, String> use) {
        // Splits on every comma, so neither keys nor values can contain one. Empty pieces, such as
        // those from an empty property or a trailing comma, are skipped.
        for (String pair : System.getProperty(property, "").split(",")) {
            if (!pair.isEmpty()) {
                int at = pair.indexOf('=');
                // Splits at the first '=': "a=b=c" gives key a and value b=c, and a lone "a" gives
                // key a with an empty value.
                use.accept(at < 0 ? pair : pair.substring(0, at), at < 0 ? "" : pair.substring(at + 1));
            }
        }
    }
}
