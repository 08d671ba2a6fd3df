// Stand-in for the zenratra ranking SDK's room entry (stubs/): a user and the info stored with the score.
package com.zenratra.rankinglist.d;

public class ActivtyRoomInfo {
    private final String user_id;
    private final String extends_info;
    private final int score;

    public ActivtyRoomInfo(String user_id, String extends_info, int score) {
        this.user_id = user_id;
        this.extends_info = extends_info;
        this.score = score;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getExtends_info() {
        return extends_info;
    }

    @Override
    public String toString() {
        return user_id + "#" + extends_info + "(" + score + ")";
    }
}
