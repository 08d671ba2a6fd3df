// Stand-in for the Zeus platform SDK's reward callback (stubs/).
package com.zeus.core.api.base;

public interface OnRewardCallback {
    void onReward(String reward);
}
