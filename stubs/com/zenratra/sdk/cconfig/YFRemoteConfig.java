// Stand-in for the zenratra cloud config SDK and its console (stubs/). The server's config and
// A/B values are held in memory, set by a test or a run (putServerValue, putServerABValue);
// init fetches them, activeFetchConfig makes the fetched values the ones the game reads.
package com.zenratra.sdk.cconfig;

import android.content.Context;
import android.util.Log;

import com.zenratra.sdk.cconfig.listener.ABTestConfigChangedListener;
import com.zenratra.sdk.cconfig.listener.ConfigStatusChangedListener;

import java.util.HashMap;
import java.util.Map;

public class YFRemoteConfig {
    private static final String TAG = "YFRemoteConfig";
    private static final YFRemoteConfig instance = new YFRemoteConfig();

    private final Map<String, String> serverValues = new HashMap<>();
    private final Map<String, String> serverABValues = new HashMap<>();
    private Map<String, String> fetchedValues = new HashMap<>();
    private Map<String, String> fetchedABValues = new HashMap<>();
    private Map<String, String> activeValues = new HashMap<>();
    private Map<String, String> activeABValues = new HashMap<>();
    private boolean abTestEnabled;
    private RemoteConfigSettings settings;
    private ConfigStatusChangedListener listener;
    private ABTestConfigChangedListener abListener;

    public static YFRemoteConfig getInstance() {
        return instance;
    }

    public void putServerValue(String key, String value) {
        serverValues.put(key, value);
    }

    public void putServerABValue(String key, String value) {
        serverABValues.put(key, value);
    }

    public void setConfigSettings(RemoteConfigSettings settings) {
        this.settings = settings;
    }

    public void setOnNewConfigfecthed(ConfigStatusChangedListener listener) {
        this.listener = listener;
    }

    public void setABTestEnble(boolean enabled) {
        abTestEnabled = enabled;
    }

    public void setABTestOnNewConfigfecthed(ABTestConfigChangedListener listener) {
        abListener = listener;
    }

    public void init(Context context) {
        fetchedValues = new HashMap<>(serverValues);
        fetchedABValues = new HashMap<>(serverABValues);
        Log.i(TAG, "fetched " + fetchedValues + " ab " + fetchedABValues + " " + settings);
        listener.onFetchComplete();
    }

    public void activeFetchConfig() {
        activeValues = fetchedValues;
        activeABValues = fetchedABValues;
        listener.onActiveComplete();
        if (abTestEnabled && abListener != null) {
            abListener.onActiveComplete();
        }
    }

    public String getConfigValue(String key) {
        return activeValues.get(key);
    }

    public String getABTestValue(String key, String def) {
        return abTestEnabled && activeABValues.containsKey(key) ? activeABValues.get(key) : def;
    }
}
