// Stand-in for the zenratra event tracking SDK and its server (stubs/). Events and user
// properties are kept in memory and logged (tag YFDataAgent) while the log switch is on; the
// install's data fid is made once and kept on the device (the app's SharedPreferences).
package com.zenratra.sdk.dataacqu;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.zenratra.sdk.dataacqu.listener.AcquInitCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class YFDataAgent {
    private static final String TAG = "YFDataAgent";
    private static final Map<String, YFDataAgent> agents = new HashMap<>();
    private static boolean logSwitch;
    private static Context context;

    private final Map<String, Object> userProperties = new HashMap<>();

    public static void setLogSwitch(boolean on) {
        logSwitch = on;
    }

    public static void init(Activity activity, AcquInitCallBack callBack) {
        context = activity.getApplicationContext();
        log("init fid=" + getDataFid());
        callBack.onInitSuccess();
    }

    public static YFDataAgent sharedInstance(String appId) {
        return agents.computeIfAbsent(appId, k -> new YFDataAgent());
    }

    public static String getDataFid() {
        SharedPreferences device = context.getSharedPreferences("yf_data", Context.MODE_PRIVATE);
        if (!device.contains("fid")) {
            device.edit().putString("fid", UUID.randomUUID().toString()).apply();
        }
        return device.getString("fid", null);
    }

    public static void trackEvents(String eventName, String json) {
        log("trackEvents " + eventName + " " + json);
    }

    public void userSet(String json) {
        update("userSet", json, false, false);
    }

    public void userSetOnce(String json) {
        update("userSetOnce", json, true, false);
    }

    public void userAdd(String json) {
        update("userAdd", json, false, true);
    }

    private void update(String call, String json, boolean once, boolean add) {
        try {
            JSONObject properties = new JSONObject(json);
            for (Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = properties.get(key);
                if (add) {
                    Object old = userProperties.get(key);
                    value = (old instanceof Number ? ((Number) old).doubleValue() : 0) + properties.getDouble(key);
                }
                if (!once || !userProperties.containsKey(key)) {
                    userProperties.put(key, value);
                }
            }
            log(call + " " + json + " -> " + userProperties);
        } catch (JSONException e) {
            log(call + " dropped, not a JSON object: " + json);
        }
    }

    private static void log(String msg) {
        if (logSwitch) {
            Log.i(TAG, msg);
        }
    }
}
