// Stand-in for the Zeus ads SDK's rewarded video (stubs/): ad services are not rebuilt. A video
// "plays" at once: load, show, reward and close reach the listener in that order.
package com.zeus.ads.api.reward;

import android.app.Activity;
import android.util.Log;

import com.zeus.ads.api.ZeusAds;
import com.zeus.ads.api.plugin.AdPlatform;

public class ZeusRewardVideoAd {
    private static final String TAG = "ZeusRewardVideoAd";
    private static final ZeusRewardVideoAd instance = new ZeusRewardVideoAd();

    private IRewardVideoAdListener listener;

    public static ZeusRewardVideoAd getInstance() {
        return instance;
    }

    public void setAdListener(IRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ZeusAds.getInstance().canShow();
    }

    public void loadAndShow(Activity activity, String placement) {
        if (placement == null || placement.isEmpty()) {
            Log.i(TAG, "loadAndShow: no placement");
            listener.onAdError(1, "empty placement");
            return;
        }
        if (!isReady()) {
            Log.i(TAG, "loadAndShow: not ready " + placement);
            listener.onAdError(2, "no video ready");
            return;
        }
        Log.i(TAG, "loadAndShow: playing " + placement);
        listener.onAdLoaded();
        listener.onAdShow(AdPlatform.STAND_IN, placement);
        listener.onVideoPlayStart();
        listener.onVideoPlayFinish();
        listener.onAdReward();
        listener.onAdClose(AdPlatform.STAND_IN, placement);
    }
}
