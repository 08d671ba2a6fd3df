// Stand-in for the Zeus cdkey SDK's redeem listener (stubs/).
package com.zeus.cdkey.api;

public interface OnUseCdKeyListener {
    void onSuccess(String result);

    void onFailed(int errorCode, String errorMsg);
}
