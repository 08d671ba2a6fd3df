// Stand-in for the Zeus game analytics SDK (stubs/): analytics services are not rebuilt. Each
// call is recorded in the log (tag ZeusAnalytics) with its values.
package com.zeus.analytics.api;

import android.util.Log;

import com.zeus.analytics.api.entity.PropsInfo;

import java.util.List;

public class ZeusAnalytics {
    private static final String TAG = "ZeusAnalytics";
    private static final ZeusAnalytics instance = new ZeusAnalytics();

    public static ZeusAnalytics getInstance() {
        return instance;
    }

    public void startPlayingGame() {
        Log.i(TAG, "startPlayingGame");
    }

    public void startNewUserGuide(int guideId) {
        Log.i(TAG, "startNewUserGuide " + guideId);
    }

    public void endNewUserGuide(int guideId) {
        Log.i(TAG, "endNewUserGuide " + guideId);
    }

    public void propsGet(String scene, String reason, List<PropsInfo> props) {
        Log.i(TAG, "propsGet " + scene + " " + reason + " " + props);
    }

    public void propsConsume(String scene, String reason, List<PropsInfo> props) {
        Log.i(TAG, "propsConsume " + scene + " " + reason + " " + props);
    }

    public void onUnlockLevel(String level) {
        Log.i(TAG, "onUnlockLevel " + level);
    }

    public void onLevelStart(String level, String extra) {
        Log.i(TAG, "onLevelStart " + level + " " + extra);
    }

    public void onLevelGiveUp(String level) {
        Log.i(TAG, "onLevelGiveUp " + level);
    }

    public void onLevelFailed(String level) {
        Log.i(TAG, "onLevelFailed " + level);
    }

    public void onLevelFinish(String level) {
        Log.i(TAG, "onLevelFinish " + level);
    }
}
