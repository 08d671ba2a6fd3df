// Stand-in for the zenratra ranking SDK's callback (stubs/).
package com.zenratra.rankinglist.m;

import com.zenratra.rankinglist.d.RankingInfo;

import java.util.List;

public interface FetchRankingCallBack {
    void onSuccess(List<RankingInfo> rankings);

    void onFailed(int code, String msg);
}
