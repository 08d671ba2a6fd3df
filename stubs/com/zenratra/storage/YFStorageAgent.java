// Stand-in for the zenratra cloud save SDK (stubs/). The cloud archives are held in memory, shared
// by every start in one process; the device copy (values, when they were saved, and whether the
// cloud archive is open) is kept in the app's SharedPreferences.
package com.zenratra.storage;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.zenratra.storage.m.GameStorage;

import java.util.HashMap;
import java.util.Map;

public class YFStorageAgent {
    private static final String TAG = "YFStorageAgent";
    /** Code of a compare where the cloud copy is newer, so the platform wins. */
    private static final int CLOUD_NEWER = 2;
    private static final int DEVICE_CURRENT = 1;
    private static final int NO_CLOUD_COPY = 0;

    private static final Map<String, GameStorage> cloud = new HashMap<>();
    private static Application application;
    private static boolean inLand;

    public static void setInLand(boolean inLand) {
        YFStorageAgent.inLand = inLand;
    }

    public static void onApplicationCreated(Application app) {
        application = app;
    }

    public static boolean isOpenedCloudArchive() {
        return state().getBoolean("opened", false);
    }

    public static void openCloudArchive(boolean open) {
        state().edit().putBoolean("opened", open).apply();
    }

    public static void set(String key, String value) {
        values().edit().putString(key, value).apply();
        state().edit().putLong("saved_at", System.currentTimeMillis()).apply();
    }

    public static String getStringValue(String key) {
        return values().getString(key, null);
    }

    public static void save(String userid, int archiveID, SaveCallBack callBack) {
        if (userid == null || userid.isEmpty()) {
            Log.i(TAG, "save: no userid");
            callBack.onSavedFailed(401, "no userid");
            return;
        }
        GameStorage copy = deviceCopy();
        cloud.put(userid + "#" + archiveID, copy);
        Log.i(TAG, "save " + userid + "#" + archiveID + " inLand=" + inLand + " " + copy);
        callBack.onSavedSuccess();
    }

    public static void syncCompareStorage(String userid, int archiveID, SyncCallBack callBack) {
        if (userid == null || userid.isEmpty()) {
            callBack.onSyncFailed(401, "no userid");
            return;
        }
        GameStorage local = deviceCopy();
        GameStorage remote = cloud.get(userid + "#" + archiveID);
        int code = remote == null ? NO_CLOUD_COPY : remote.getSavedAt() > local.getSavedAt() ? CLOUD_NEWER : DEVICE_CURRENT;
        Log.i(TAG, "syncCompareStorage " + userid + "#" + archiveID + " -> " + code);
        callBack.onSyncSuccess(code, local, remote == null ? new GameStorage(new HashMap<>(), 0) : remote);
    }

    public static void setStorage(GameStorage storage, SaveCallBack callBack) {
        SharedPreferences.Editor editor = values().edit().clear();
        for (Map.Entry<String, String> entry : storage.getValues().entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
        state().edit().putLong("saved_at", storage.getSavedAt()).apply();
        Log.i(TAG, "setStorage " + storage);
        callBack.onSavedSuccess();
    }

    private static GameStorage deviceCopy() {
        Map<String, String> copy = new HashMap<>();
        for (Map.Entry<String, ?> entry : values().getAll().entrySet()) {
            copy.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return new GameStorage(copy, state().getLong("saved_at", 0));
    }

    private static SharedPreferences values() {
        return application.getSharedPreferences("yf_storage_values", Context.MODE_PRIVATE);
    }

    private static SharedPreferences state() {
        return application.getSharedPreferences("yf_storage", Context.MODE_PRIVATE);
    }
}
