// Stand-in for the zenratra event tracking SDK's init callback (stubs/).
package com.zenratra.sdk.dataacqu.listener;

public interface AcquInitCallBack {
    void onInitFailed(String msg);

    void onInitSuccess();
}
