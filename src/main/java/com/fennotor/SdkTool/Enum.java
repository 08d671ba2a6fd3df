/*
 * Maps each result to a fixed int; the tests compare replies with that int, not with the name or
 * the ordinal.
 */
package com.fennotor.SdkTool;

/**
 * Result codes sent back to the game script through CocosJsbBridge.backFunc(String, int).
 */
public enum Enum {
    FAIL(0),
    SUCC(1),
    DISMISSED(2),
    LOAD(3);

    private final int value;

    Enum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
