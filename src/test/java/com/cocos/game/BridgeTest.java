/*
 * Robolectric tests that drive the script bridge end to end. Each one builds a ScriptSide, which
 * starts AppActivity, then sends a JSON message on the script channel and checks the replies or
 * side effects. Replies are picked out by message name, so each test reads only what its own
 * messages produced.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.fennotor.SdkTool.Enum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    @Test
    public void deviceLanguageRepliesTheBareLanguageCode() {
        // Set before the activity starts. The reply is expected to hold only the language part, so
        // zh_CN gives zh.
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        ScriptSide game = new ScriptSide("a1b2c3d4e5f60718");
        game.send("deviceLanguage", "");
        assertEquals(Collections.singletonList("zh"), game.replies("deviceLanguage"));
    }

    @Test
    public void copyPutsTheValueOnTheClipboard() {
        ScriptSide game = new ScriptSide("a1b2c3d4e5f60718");
        game.send("copy", "INVITE-42");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the clipboard back from the Robolectric application; item 0 of the primary clip
        // must hold the sent value unchanged.
        assertEquals("INVITE-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void showIntersRepliesLoadAtOnce() {
        ScriptSide game = new ScriptSide("a1b2c3d4e5f60718");
        game.send("showInters", "level_end");
        // By the time send returns, exactly one reply has come for showInters: LOAD's value, 3.
        assertEquals(Collections.singletonList(Enum.LOAD.getValue()), game.replies("showInters"));
    }

    @Test
    public void messagesWithoutNameOrValueOrNotJsonAreDropped() {
        ScriptSide game = new ScriptSide("a1b2c3d4e5f60718");
        // Three malformed inputs: a message with no value, a message with no name, and plain text
        // that is not JSON. None of them may produce any reply.
        game.sendRaw("{\"name\":\"deviceLanguage\"}");
        game.sendRaw("{\"value\":\"x\"}");
        game.sendRaw("deviceLanguage");
        assertEquals(0, game.replyCount());
    }

    /**
     * Both fields are private, so printObjectFields has to reach private fields to print them.
     */
    static class Sample {
        private final String name = "hero";
        private final int level = 7;
    }

    @Test
    public void printObjectFieldsPrintsEachDeclaredField() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Captures standard output. The finally block restores it even if the call throws, so
        // later tests still print normally.
        System.setOut(new PrintStream(printed, true));
        try {
            CocosJsbBridge.printObjectFields(new Sample());
        } finally {
            System.setOut(out);
        }
        // \R matches both \n and \r\n. The check ignores line order and any extra lines.
        assertTrue(Arrays.asList(printed.toString().split("\\R")).containsAll(Arrays.asList("name: hero", "level: 7")));
    }
}
