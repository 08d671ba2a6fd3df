// Stand-in for the zenratra ranking SDK's callback (stubs/).
package com.zenratra.rankinglist.m;

public interface JoinActivityCallBack {
    void onSuccess(String room_id);

    void onFailed(int code, String msg);
}
