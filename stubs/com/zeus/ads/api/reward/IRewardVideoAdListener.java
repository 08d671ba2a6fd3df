// Stand-in for the Zeus ads SDK's rewarded video listener (stubs/).
package com.zeus.ads.api.reward;

import com.zeus.ads.api.plugin.AdPlatform;

public interface IRewardVideoAdListener {
    void onAdLoaded();

    void onAdError(int code, String msg);

    void onAdShow(AdPlatform platform, String placement);

    void onAdReward();

    void onAdClose(AdPlatform platform, String placement);

    void onVideoPlayStart();

    void onVideoPlayFinish();

    void onAdClick(AdPlatform platform, String placement);

    void onAdRewardFailed();
}
