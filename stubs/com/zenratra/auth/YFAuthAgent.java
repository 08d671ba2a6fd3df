// Stand-in for the zenratra sign-in SDK (stubs/): sign-in is not rebuilt. Its account store is
// held in memory, shared by every start in one process: one user per device id. The current
// user is kept on the device (the app's SharedPreferences).
package com.zenratra.auth;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.zenratra.auth.l.AuthUserCallBack;
import com.zenratra.auth.l.LoginCallBack;
import com.zenratra.auth.m.YFAutoUser;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class YFAuthAgent {
    private static final String TAG = "YFAuthAgent";
    private static final Map<String, YFAutoUser> usersByDevice = new HashMap<>();
    private static final Map<String, YFAutoUser> usersById = new HashMap<>();
    private static boolean inLand;

    public static void setInLand(boolean inLand) {
        YFAuthAgent.inLand = inLand;
    }

    public static YFAutoUser getYfCurrentUser() {
        String userid = device().getString("userid", null);
        return userid == null ? null : new YFAutoUser(userid, device().getInt("archive_id", 0));
    }

    public static void createUserid(String deviceId, String geo, AuthUserCallBack callBack) {
        YFAutoUser user = usersByDevice.get(deviceId);
        if (user == null) {
            user = new YFAutoUser(UUID.randomUUID().toString(), usersByDevice.size() + 1);
            usersByDevice.put(deviceId, user);
            usersById.put(user.getUserid(), user);
        }
        Log.i(TAG, "createUserid " + deviceId + " geo=" + geo + " inLand=" + inLand + " -> " + user);
        device().edit().putString("userid", user.getUserid()).putInt("archive_id", user.getArchive_id()).apply();
        callBack.onSuccess(user);
    }

    public static void loginWithUserid(String userid, LoginCallBack callBack) {
        Log.i(TAG, "loginWithUserid " + userid);
        if (usersById.containsKey(userid)) {
            callBack.onSuccess();
        } else {
            callBack.onFailed(404, "unknown userid");
        }
    }

    private static SharedPreferences device() {
        return ActivityThread.currentApplication().getSharedPreferences("yf_auth", Context.MODE_PRIVATE);
    }
}
