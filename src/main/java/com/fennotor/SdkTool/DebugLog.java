/*
 * Wraps android.util.Log so that messages are written only while a static debug switch is on. The
 * switch defaults to false, so nothing is logged until setDebugMode(true) is called. Each log
 * level has overloads with and without a Throwable. sysPrint writes an object to standard output
 * between two error-level marker lines.
 */
package com.fennotor.SdkTool;

import android.util.Log;

/**
 * 控制是否打印Log日志
 **/
public class DebugLog {
    /**
     * Shared across the process, so one setDebugMode call affects every class that logs through
     * DebugLog.
     */
    private static boolean debugMode;

    public static void d(String tag, String msg) {
        if (debugMode) {
            Log.d(tag, msg);
        }
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (debugMode) {
            Log.d(tag, msg, tr);
        }
    }

    public static void e(String tag, String msg) {
        if (debugMode) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (debugMode) {
            Log.e(tag, msg, tr);
        }
    }

    public static void i(String tag, String msg, Throwable tr) {
        if (debugMode) {
            Log.i(tag, msg, tr);
        }
    }

    public static void i(String tag, String msg) {
        if (debugMode) {
            Log.i(tag, msg);
        }
    }

    public static void setDebugMode(boolean debugMode) {
        DebugLog.debugMode = debugMode;
    }

    public static void sysPrint(String tag, Object object) {
        if (debugMode) {
            Log.e(tag, "--------------System.out.println-------START-------------------");
            // println goes through String.valueOf, so the object's toString is printed, and a null
            // object prints as "null".
            System.out.println(object);
            Log.e(tag, "--------------System.out.println-------END-------------------");
        }
    }

    public static void v(String tag, String msg) {
        if (debugMode) {
            Log.v(tag, msg);
        }
    }

    public static void v(String tag, String msg, Throwable tr) {
        if (debugMode) {
            Log.v(tag, msg, tr);
        }
    }

    public static void w(String tag, String msg) {
        if (debugMode) {
            Log.w(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (debugMode) {
            Log.w(tag, msg, tr);
        }
    }

}
