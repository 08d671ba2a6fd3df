// Stand-in for the Cocos engine's activity (stubs/): the engine is a host and is not rebuilt.
// Starting it starts a new script layer and hands GlobalObject its context.
package com.cocos.lib;

import android.app.Activity;
import android.os.Bundle;

public class CocosActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unlike the Cocos engine's activity, this onCreate loads no native engine and creates no
        // game view; it only stores the context and clears the bridge's listeners.
        super.onCreate(savedInstanceState);
        GlobalObject.init(this);
        JsbBridgeWrapper.getInstance().restart();
    }
}
