// Stand-in for the Zeus cdkey SDK (stubs/): its server is not rebuilt. The keys it honours, each
// with its reward text, are held in memory and set by a test or a run (addKey); each redeems once.
package com.zeus.cdkey.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;
import android.widget.EditText;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ZeusCdkey {
    private static final String TAG = "ZeusCdkey";
    private static final ZeusCdkey instance = new ZeusCdkey();

    private final Map<String, String> rewards = new HashMap<>();
    private final Set<String> used = new HashSet<>();

    public static ZeusCdkey getInstance() {
        return instance;
    }

    public void addKey(String key, String reward) {
        rewards.put(key, reward);
    }

    /** Shows a dialog asking for a key; confirming redeems it. */
    public void showCdKeyCenter(Activity activity, OnUseCdKeyListener listener) {
        EditText input = new EditText(activity);
        input.setHint("CDKEY");
        new AlertDialog.Builder(activity)
                .setTitle("Redeem a key")
                .setView(input)
                .setPositiveButton("Redeem", (dialog, which) -> redeem(input.getText().toString().trim(), listener))
                .setNegativeButton("Cancel", null)
                .show();
        Log.i(TAG, "showCdKeyCenter");
    }

    private void redeem(String key, OnUseCdKeyListener listener) {
        Log.i(TAG, "redeem " + key);
        if (key.isEmpty()) {
            listener.onFailed(1, "empty key");
        } else if (!rewards.containsKey(key)) {
            listener.onFailed(2, "unknown key");
        } else if (!used.add(key)) {
            listener.onFailed(3, "key already used");
        } else {
            listener.onSuccess(rewards.get(key));
        }
    }
}
