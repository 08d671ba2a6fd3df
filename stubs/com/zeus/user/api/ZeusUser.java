// Stand-in for the Zeus user SDK (stubs/): sign-in services are not rebuilt; it logs its calls.
package com.zeus.user.api;

import android.util.Log;

public class ZeusUser {
    private static final ZeusUser instance = new ZeusUser();

    public static ZeusUser getInstance() {
        return instance;
    }

    public void leisureGameSubject() {
        Log.i("ZeusUser", "leisureGameSubject");
    }
}
