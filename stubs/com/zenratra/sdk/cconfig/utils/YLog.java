// Stand-in for the zenratra cloud config SDK's log switch (stubs/).
package com.zenratra.sdk.cconfig.utils;

public class YLog {
    private static boolean debug;

    public static void setDebug(boolean debug) {
        YLog.debug = debug;
    }
}
