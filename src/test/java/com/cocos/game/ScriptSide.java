/*
 * Test harness that plays the game's script layer. The constructor sets the device's ANDROID_ID,
 * starts AppActivity through Robolectric and only then registers its reply listener, because
 * starting the activity clears the bridge's listeners. Messages go out through sendRaw or send and
 * are handled synchronously, after which the main looper is idled. Each reply is parsed as JSON,
 * stored in order and passed to the callback. The static helpers read dialogs and logs and wipe
 * shared preferences, so a new install can be imitated.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;

import com.cocos.lib.JsbBridgeWrapper;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The game's script layer, as a test or the start plays it: starts AppActivity on a device with
 * the given ANDROID_ID (none when null), sends messages on "Ts2Jsb" and hears the "Jsb2Ts" replies.
 */
public class ScriptSide {
    public final ActivityController<AppActivity> controller;
    /**
     * Every parsed reply, in arrival order and across all names; replies(name) filters this list
     * and replyCount counts it.
     */
    private final List<JSONObject> replies = new ArrayList<>();

    public ScriptSide(String androidId, Consumer<String> onReply) {
        // Must come before setup(), since the start already reads the device id (ZeusCtrlTest sees
        // it reported with no message sent). A null id gives a device without one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        // Registered after setup(), because the activity's onCreate clears all bridge listeners; a
        // listener added earlier would be lost.
        JsbBridgeWrapper.getInstance().addNativeEventListener("Jsb2Ts", arg -> {
            try {
                replies.add(new JSONObject(arg));
            } catch (JSONException e) {
                // A reply that is not JSON fails the test at once instead of being dropped, and
                // onReply is never called for it.
                throw new IllegalStateException(e);
            }
            onReply.accept(arg);
        });
    }

    public ScriptSide(String androidId) {
        // This form ignores replies as they arrive, but they are still recorded for replies() and
        // replyCount().
        this(androidId, arg -> { });
    }

    /** Sends one raw message, as the script would, and lets the main thread run what it posted. */
    public void sendRaw(String message) {
        JsbBridgeWrapper.getInstance().dispatchEventToNative("Ts2Jsb", message);
        // Without idling, work posted to the main looper would run only later, and the caller's
        // assertions would miss its replies.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void send(String name, String value) {
        try {
            // JSONObject escapes quotes in the value. With org.json, a null value removes the key,
            // so the message has no value and is dropped.
            sendRaw(new JSONObject().put("name", name).put("value", value).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean dialogShowing() {
        // The latest dialog Robolectric recorded may already be dismissed, hence the isShowing
        // check.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing();
    }

    /** Types the text into the dialog that is showing and confirms it. */
    public static void confirmDialog(String typed) {
        // Assumes a dialog is showing and its view is an EditText; otherwise this line fails.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(typed);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the handler of the confirmed text reply before this method returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The values of every reply so far under that name, in order. */
    public List<Object> replies(String name) {
        List<Object> values = new ArrayList<>();
        for (JSONObject reply : replies) {
            // optString gives an empty string for a reply without a name, so such a reply never
            // matches a non-empty name.
            if (reply.optString("name").equals(name)) {
                // opt keeps the JSON type: a number comes back as Integer and text as String,
                // which is why tests compare with getValue() or with strings.
                values.add(reply.opt("value"));
            }
        }
        return values;
    }

    /** The messages logged under a tag (the stand-ins log what they receive). */
    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        // Robolectric keeps every message logged under the tag during the current test, in the
        // order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Clears the app's data on the device, as a new install has it. */
    public static void clearDeviceData() {
        Context app = RuntimeEnvironment.getApplication();
        // listFiles gives null when the folder does not exist, for example before anything has
        // been saved; the ternary turns that into an empty loop.
        File[] prefs = new File(app.getDataDir(), "shared_prefs").listFiles();
        for (File file : prefs == null ? new File[0] : prefs) {
            // deleteSharedPreferences takes the name without the .xml extension, so it is stripped
            // from each file name.
            app.deleteSharedPreferences(file.getName().replace(".xml", ""));
        }
        System.out.println("device data cleared");
    }

    public int replyCount() {
        return replies.size();
    }
}
