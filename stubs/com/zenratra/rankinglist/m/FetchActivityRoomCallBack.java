// Stand-in for the zenratra ranking SDK's callback (stubs/).
package com.zenratra.rankinglist.m;

import com.zenratra.rankinglist.d.ActivtyRoomInfo;

import java.util.List;

public interface FetchActivityRoomCallBack {
    void onSuccess(List<ActivtyRoomInfo> rooms);

    void onFailed(int code, String msg);
}
