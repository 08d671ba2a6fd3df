// Stand-in for the zenratra cloud config SDK's config listener (stubs/).
package com.zenratra.sdk.cconfig.listener;

public interface ConfigStatusChangedListener {
    void onActiveComplete();

    void onFetchComplete();
}
