// Stand-in for the Zeus play-time (anti-addiction) SDK (stubs/): not rebuilt; it logs whether
// the player is playing.
package com.zeus.indulgence.api;

import android.util.Log;

public class ZeusIndulgence {
    private static final ZeusIndulgence instance = new ZeusIndulgence();

    public static ZeusIndulgence getInstance() {
        return instance;
    }

    public void setPlayingGame(boolean playing) {
        Log.i("ZeusIndulgence", "setPlayingGame " + playing);
    }
}
