// Stand-in for the Cocos engine's GlobalObject (stubs/): holds the context the engine was started with.
package com.cocos.lib;

import android.content.Context;

public class GlobalObject {
    private static Context context;

    static void init(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }
}
