// Stand-in for the Zeus platform SDK (stubs/): platform and sign-in services are not rebuilt.
// The player accepts the privacy policy just after init, on the main thread. The channel name
// and the server switches are held in memory, set by a test or a run (no switch is on until set).
package com.zeus.core.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zeus.core.api.base.ContentType;
import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.core.api.base.OnSensitiveWordsCheckListener;
import com.zeus.core.api.base.OnZeusInitListener;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Screens text by lowercasing it and seeking each fixed word as a substring: null or blank text
 * reports code 1, the first match reports code 2 with that word, else the text passes unchanged.
 * exitGame and gotoMarket use the activity stored by init, so init comes first.
 */
public class ZeusPlatform {
    private static final String TAG = "ZeusPlatform";
    private static final List<String> BLOCKED_WORDS = Arrays.asList("fuck", "shit", "bitch", "傻逼");
    private static final ZeusPlatform instance = new ZeusPlatform();

    private Activity activity;
    private String channelName = "";
    private final Set<String> switchesOn = new HashSet<>();

    public static ZeusPlatform getInstance() {
        return instance;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setSwitchState(String key, boolean on) {
        if (on) {
            switchesOn.add(key);
        } else {
            switchesOn.remove(key);
        }
    }

    public void init(Activity activity, OnZeusInitListener listener) {
        this.activity = activity;
        Log.i(TAG, "init");
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i(TAG, "privacy policy accepted");
            listener.onPrivacyPolicyAccept();
        });
    }

    public void exitGame() {
        Log.i(TAG, "exitGame");
        activity.finish();
    }

    public void gotoMarket(OnRewardCallback callback) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        Log.i(TAG, "gotoMarket " + intent.getData());
        activity.startActivity(intent);
    }

    public void showUserCenter(Activity activity) {
        Log.i(TAG, "showUserCenter");
    }

    public void sensitiveWordsCheck(String text, ContentType type, OnSensitiveWordsCheckListener listener) {
        if (text == null || text.trim().isEmpty()) {
            listener.onFailed(1, "empty text");
            return;
        }
        for (String word : BLOCKED_WORDS) {
            if (text.toLowerCase().contains(word)) {
                listener.onFailed(2, "blocked word: " + word);
                return;
            }
        }
        listener.onSuccess(text);
    }

    public String getChannelName() {
        return channelName;
    }

    public boolean getSwitchState(String key) {
        return switchesOn.contains(key);
    }

    public long getStandardTime() {
        return System.currentTimeMillis();
    }
}
