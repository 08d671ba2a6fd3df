// Stand-in for the zenratra ranking SDK's ranking entry (stubs/): the same record as a room entry.
package com.zenratra.rankinglist.d;

public class RankingInfo extends ActivtyRoomInfo {

    public RankingInfo(String user_id, String extends_info, int score) {
        super(user_id, extends_info, score);
    }
}
