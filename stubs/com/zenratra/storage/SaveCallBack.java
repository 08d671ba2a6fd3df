// Stand-in for the zenratra cloud save SDK's save callback (stubs/).
package com.zenratra.storage;

public interface SaveCallBack {
    void onSavedSuccess();

    void onSavedFailed(int code, String msg);
}
