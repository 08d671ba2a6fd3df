/*
 * Pushes cloud-config values to the game. setCnfName supplies the key names as JSON arrays,
 * initConfig sets up the remote-config client with automatic updates off, and updateValues reads
 * every derived key, sending each value found through CocosJsbBridge.backFunc under cloudCnf.
 * updateValues does nothing until initConfig sets hadInit, and nothing while the base list is
 * empty, so values are first pushed by whichever of setCnfName and initConfig runs second. Later
 * refreshes follow the listener chain: a finished fetch activates the fetched config, and
 * activation calls updateValues again.
 */
package com.fennotor.SdkTool;

import com.cocos.game.AppActivity;
import com.cocos.game.CocosJsbBridge;
import com.zenratra.sdk.cconfig.RemoteConfigSettings;
import com.zenratra.sdk.cconfig.YFRemoteConfig;
import com.zenratra.sdk.cconfig.listener.ABTestConfigChangedListener;
import com.zenratra.sdk.cconfig.listener.ConfigStatusChangedListener;
import com.zenratra.sdk.cconfig.utils.YLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 执行的任务 1初始化  云控  2 设置监听 用于后期变更
 */
public class ConfigTool {
    private static final String TAG = "=ConfigTool=";
    private AppActivity mActivity;
    /**
     * Hold the base keys, map prefixes and map suffixes from setCnfName; they stay empty until it
     * parses successfully.
     */
    private String[] cnfName = {};
    private String[] mapName = {};
    private String[] mapKeys = {};
    /**
     * Set only at the end of initConfig; until then updateValues logs and returns.
     */
    private boolean hadInit = false;

    public ConfigTool(AppActivity act) {
        mActivity = act;
    }

//    初始化云控监听

    public void initConfig() {
        DebugLog.i(TAG, "初始化进入");

//        关闭云控日志
        YLog.setDebug(false);
        final RemoteConfigSettings configSettings = new RemoteConfigSettings.Builder().setAutoUpdateModeEnabled(false).build();
        YFRemoteConfig.getInstance().setConfigSettings(configSettings);
//        主动激活回调
        ConfigStatusChangedListener listener = new ConfigStatusChangedListener() {
            @Override
            public void onActiveComplete() {
                DebugLog.i(TAG, "云控配置有更新 onActiveComplete = ");
                updateValues();
            }

            @Override
            public void onFetchComplete() {
                DebugLog.i(TAG, "手动激活成功onFetchComplete");
//                激活拉取到的配置
                YFRemoteConfig.getInstance().activeFetchConfig();
            }
        };
        YFRemoteConfig.getInstance().setOnNewConfigfecthed(listener);
//        开启ab测试
        YFRemoteConfig.getInstance().setABTestEnble(true);
//        接收当前ab实验变量值更新完成回调
        YFRemoteConfig.getInstance().setABTestOnNewConfigfecthed(
                new ABTestConfigChangedListener() {
                    @Override
                    public void onActiveComplete() {
                        DebugLog.d(TAG, ">>> 当前ab测试实验变量有更新");

                    }
                });
        YFRemoteConfig.getInstance().init(mActivity);

        // hadInit is set after init returns and before the first updateValues call, so that call
        // passes the guard.
        hadInit = true;//初始化完成
//        刷新
        updateValues();
    }

    private static String[] jsonArrayToStringArray(JSONArray jsonArray) throws JSONException {
        String[] strings = new String[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i++) {
            strings[i] = jsonArray.getString(i);
        }
        return strings;
    }

    //js->java设置要同步的参数名称
    public void setCnfName(String cnfNames) {
        try {
            DebugLog.i(TAG, "设置配置名称列表:" + cnfNames);
            // A missing key throws at the prints below, before any list is replaced. A value that
            // is not an array stops parsing at that list, leaving it and the lists after it
            // unchanged.
            JSONObject names = new JSONObject(cnfNames);
            System.out.println("ConfigTool 准备sdk base: " + names.getString("base"));
            System.out.println("ConfigTool 准备sdk map: " + names.getString("map"));
            System.out.println("ConfigTool 准备sdk mapCnf: " + names.getString("mapCnf"));
            cnfName = ConfigTool.jsonArrayToStringArray(names.getJSONArray("base"));
            mapName = ConfigTool.jsonArrayToStringArray(names.getJSONArray("map"));
            mapKeys = ConfigTool.jsonArrayToStringArray(names.getJSONArray("mapCnf"));
            System.out.println("ConfigTool22 准备sdk base: " + cnfName);
            System.out.println("ConfigTool 22准备sdk map: " + mapName);
            System.out.println("ConfigTool2 准备sdk mapCnf: " + mapKeys);
            updateValues();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

//    刷新cocos中的值

    private void backToGame(String key, String value) {//将云控键值发到js侧
        // Key and value are joined with #; for example, key cheat with value 1 is sent as cheat#1.
        CocosJsbBridge.backFunc("cloudCnf", key + '#' + value);
    }


    //    优先取ab测试值，没有则取普通云控值
    private void getCnf(String key) {
//        获取变量的值，第一个传变量名，第二个传变量的默认值值
        String def = "none";
        // none is the default returned when the AB test has no value for the key.
        String abValue = YFRemoteConfig.getInstance().getABTestValue(key, def);
        // The AB value is used only if it is non-null, not the none default and not an empty
        // object. For example, {} falls back to the plain config value, and if that is null
        // nothing is sent for the key.
        boolean useAbValue = (abValue != null && !def.equals(abValue) && !"{}".equals(abValue));
        if (useAbValue) {
            DebugLog.i(TAG, "云控配置 ab测试 存在:" + key + "   value= " + abValue);
            backToGame(key, abValue);
        } else {
            final String keyValue = YFRemoteConfig.getInstance().getConfigValue(key);
            if (keyValue != null) {
                DebugLog.i(TAG, "云控配置 存在:" + key + "   value= " + keyValue);
                backToGame(key, keyValue);
            }
        }
    }

    //    更新值 get cnf方法
    private void updateValues() {
        if (!hadInit) {
            DebugLog.e(TAG, "还没有初始化");
            return;
        } else {
            DebugLog.e(TAG, "刷新游戏的云控参数");
        }

        // With no base names nothing is sent at all, including the map, repay and fixed keys
        // below.
        if (cnfName.length > 0) {
            for (int i = 0; i < cnfName.length; i++) {
                getCnf(cnfName[i]);
            }
            for (int i = 0; i < mapName.length; i++) {
                for (int j = 0; j < mapKeys.length; j++) {
                    // Every prefix is joined with every suffix; for example, map [lv] with mapCnf
                    // [_a, _b] queries lv_a and lv_b.
                    getCnf(mapName[i] + mapKeys[j]);
                }
            }
            //枚举出来
            for (int i = 1; i <= 50; i++) {
                getCnf("repay_" + i);
            }
            getCnf("first_pass");
            getCnf("cheat");
        }
    }

}
