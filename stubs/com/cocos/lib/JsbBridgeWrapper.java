// Stand-in for the Cocos engine's JsbBridgeWrapper (stubs/): string events on named channels
// between the script layer and Java. The script side (dispatchEventToNative,
// addNativeEventListener) is what the start and the tests use in place of the game's scripts.
package com.cocos.lib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsbBridgeWrapper {

    public interface OnScriptEventListener {
        void onScriptEvent(String arg);
    }

    private static final JsbBridgeWrapper instance = new JsbBridgeWrapper();

    private final Map<String, List<OnScriptEventListener>> javaListeners = new HashMap<>();
    private final Map<String, List<OnScriptEventListener>> scriptListeners = new HashMap<>();

    public static JsbBridgeWrapper getInstance() {
        return instance;
    }

    /** Java listens to what the script sends on a channel. */
    public void addScriptEventListener(String channel, OnScriptEventListener listener) {
        javaListeners.computeIfAbsent(channel, k -> new ArrayList<>()).add(listener);
    }

    /** Java sends to the script. */
    public void dispatchEventToScript(String channel, String arg) {
        // Unlike the engine, which hands the event to its script runtime, this stub calls the
        // listeners added with addNativeEventListener directly, on the calling thread, before
        // returning.
        dispatch(scriptListeners, channel, arg);
    }

    /** The script listens to what Java sends on a channel. */
    public void addNativeEventListener(String channel, OnScriptEventListener listener) {
        scriptListeners.computeIfAbsent(channel, k -> new ArrayList<>()).add(listener);
    }

    /** The script sends to Java. */
    public void dispatchEventToNative(String channel, String arg) {
        dispatch(javaListeners, channel, arg);
    }

    /** A new engine start has a new script layer: listeners of the last one are gone. */
    void restart() {
        javaListeners.clear();
        scriptListeners.clear();
    }

    private static void dispatch(Map<String, List<OnScriptEventListener>> listeners, String channel, String arg) {
        for (OnScriptEventListener listener : new ArrayList<>(listeners.getOrDefault(channel, new ArrayList<>()))) {
            listener.onScriptEvent(arg);
        }
    }
}
