/*
 * Writes debug messages to the Android log, always under one fixed tag.
 */
package com.zenratra.utils;

import android.util.Log;

/**
 * Debug log of the guild module.
 */
public class DLog {
    private static final String TAG = "=Guild=";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
