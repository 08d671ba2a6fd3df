// Stand-in for the Zeus ads SDK (stubs/): ad services are not rebuilt. It keeps the activity it
// was initialised with; videos can be shown while that activity is not finishing.
package com.zeus.ads.api;

import android.app.Activity;
import android.util.Log;

public class ZeusAds {
    private static final ZeusAds instance = new ZeusAds();

    private Activity activity;

    public static ZeusAds getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        this.activity = activity;
        Log.i("ZeusAds", "init");
    }

    public boolean canShow() {
        return activity != null && !activity.isFinishing();
    }
}
