// Stand-in for the zenratra sign-in SDK's user (stubs/): its user id and cloud archive id.
package com.zenratra.auth.m;

public class YFAutoUser {
    private final String userid;
    private final int archive_id;

    public YFAutoUser(String userid, int archive_id) {
        this.userid = userid;
        this.archive_id = archive_id;
    }

    public String getUserid() {
        return userid;
    }

    public int getArchive_id() {
        return archive_id;
    }

    @Override
    public String toString() {
        return "YFAutoUser{userid=" + userid + ", archive_id=" + archive_id + "}";
    }
}
