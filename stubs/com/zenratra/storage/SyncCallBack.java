// Stand-in for the zenratra cloud save SDK's compare callback (stubs/).
package com.zenratra.storage;

import com.zenratra.storage.m.GameStorage;

public interface SyncCallBack {
    void onSyncSuccess(int code, GameStorage localStorage, GameStorage cloudStorage);

    void onSyncFailed(int code, String msg);
}
