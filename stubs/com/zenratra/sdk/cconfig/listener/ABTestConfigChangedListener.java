// Stand-in for the zenratra cloud config SDK's A/B listener (stubs/).
package com.zenratra.sdk.cconfig.listener;

public interface ABTestConfigChangedListener {
    void onActiveComplete();
}
