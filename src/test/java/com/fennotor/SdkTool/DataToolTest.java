/*
 * Tests saving and reading the game archive through the bridge, across restarts and reinstalls on
 * one device id. Each test uses a different device id.
 */
package com.fennotor.SdkTool;

import static org.junit.Assert.assertEquals;

import com.cocos.game.ScriptSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DataToolTest {

    @Test
    public void saveDataThenGetPlatformDataRepliesTheSavedText() {
        ScriptSide game = new ScriptSide("0123456789abcdef");
        game.send("saveData", "{\"level\":4}");
        game.send("getPlatformData", "");
        assertEquals(Collections.singletonList("{\"level\":4}"), game.replies("getPlatformData"));
    }

    @Test
    public void forceSaveKeepsTheArchiveForANewInstallOnTheSameDevice() {
        ScriptSide game = new ScriptSide("fedcba9876543210");
        game.send("saveData", "{\"level\":9}");
        // After clearDeviceData, a new start on the same id is expected to still read level 9, so
        // forceSave must keep the archive beyond the app's local data.
        game.send("forceSave", "");
        game.controller.pause().stop().destroy();
        ScriptSide.clearDeviceData();

        ScriptSide reinstalled = new ScriptSide("fedcba9876543210");
        reinstalled.send("getPlatformData", "");
        assertEquals(Collections.singletonList("{\"level\":9}"), reinstalled.replies("getPlatformData"));
    }

    @Test
    public void aSecondStartLogsInWithTheStoredUser() {
        ScriptSide game = new ScriptSide("1111222233334444");
        game.send("saveData", "{\"level\":2}");
        // Local data is not cleared here. Only one loginWithUserid line is expected over both
        // starts, and it comes from the second one, which uses the stored user.
        game.controller.pause().stop().destroy();

        ScriptSide again = new ScriptSide("1111222233334444");
        again.send("getPlatformData", "");
        assertEquals(Collections.singletonList("{\"level\":2}"), again.replies("getPlatformData"));
        assertEquals(1, ScriptSide.logs("YFAuthAgent").stream().filter(m -> m.startsWith("loginWithUserid")).count());
    }

    @Test
    public void getPlatformDataWithoutADeviceIdRepliesEmpty() {
        // A null ANDROID_ID is expected to give an empty reply rather than an error.
        ScriptSide game = new ScriptSide(null);
        game.send("getPlatformData", "");
        assertEquals(Collections.singletonList(""), game.replies("getPlatformData"));
    }
}
