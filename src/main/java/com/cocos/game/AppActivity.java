/*
 * Game activity that, after the engine's own onCreate, starts the SDK tools and then the script
 * bridge, and passes each resume and pause on to the SDK once the engine has handled it.
 */
package com.cocos.game;

import android.os.Bundle;

import com.cocos.lib.CocosActivity;
import com.fennotor.FennoTorSdk;

/**
 * The game's activity: the engine starts the script layer, and this hands the SDK tools and the
 * script bridge their start.
 */
public class AppActivity extends CocosActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FennoTorSdk.initSDKTool(this);
        CocosJsbBridge.Init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FennoTorSdk.onActivityResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        FennoTorSdk.onActivityPause(this);
    }
}
