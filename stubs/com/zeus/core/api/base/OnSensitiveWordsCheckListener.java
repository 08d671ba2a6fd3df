// Stand-in for the Zeus platform SDK's text check listener (stubs/).
package com.zeus.core.api.base;

public interface OnSensitiveWordsCheckListener {
    void onSuccess(String result);

    void onFailed(int errorCode, String errorMsg);
}
