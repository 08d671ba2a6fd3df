/*
 * One eagerly created instance holds the guild settings for the whole process, so a setter changes
 * what every later reader sees. GuildUrlsTest expects URL building to read the region flag and to
 * turn the unset code into 1.
 */
package com.zenratra.guild.core;

/**
 * Holds the guild module's settings: the code (-1 while unset) and whether the player is served
 * from the China region.
 */
public class GuildManager {
    private static final GuildManager instance = new GuildManager();

    private int code = -1;
    private boolean china = false;

    public static GuildManager getInstance() {
        return instance;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isChina() {
        return china;
    }

    public void setChina(boolean china) {
        this.china = china;
    }
}
