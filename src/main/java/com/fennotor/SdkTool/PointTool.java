/*
 * Sends analytics events and user properties from the script side to the data acquisition agent.
 * The constructor starts the agent asynchronously. Only its success callback fills the static
 * yfDataAgent, copies the agent's fid into FennoTorSdk.easproID and calls FennoTorSdk.initConfig,
 * so every tracking call before then is logged and dropped. runPoint routes each event by name to
 * a user property method, to a payment event enriched with the current order id, or to plain event
 * tracking.
 */
package com.fennotor.SdkTool;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.cocos.game.AppActivity;
import com.zenratra.sdk.dataacqu.YFDataAgent;
import com.zenratra.sdk.dataacqu.listener.AcquInitCallBack;
import com.fennotor.FennoTorSdk;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PointTool {
    private static final String TAG = "=POINT=";
    private static final String TAG2 = "=POINT=FB=";

    private AppActivity mActivity;
    /**
     * Static, so it is shared by every PointTool instance; it is null until initialization
     * succeeds.
     */
    public static YFDataAgent yfDataAgent = null;

    public PointTool(AppActivity activity) {
        mActivity = activity;
        DebugLog.e(TAG, "PointTool初始化:");

        // 初始化 YFDataAgent
        YFDataAgent.setLogSwitch(true);
        YFDataAgent.init(mActivity, new AcquInitCallBack() {
            @Override
            public void onInitFailed(String s) {
                // On failure yfDataAgent stays null and initConfig is not called from here.
                DebugLog.d(TAG, ">>> 初始化失败埋点");
            }

            @Override
            public void onInitSuccess() {
                DebugLog.d(TAG, ">>> 初始化成功埋点实例");
                yfDataAgent = YFDataAgent.sharedInstance("YOUR_YFDATA_APP_ID");
                FennoTorSdk.easproID = YFDataAgent.getDataFid();
                DebugLog.d(TAG, ">>> 获取fid:" + FennoTorSdk.easproID);
                FennoTorSdk.initConfig();
            }
        });
    }

    public void runPoint(String eventName, String eventData) {
        if (yfDataAgent == null) {
            DebugLog.e(TAG, "没有埋点实例？");
            return;
        }
        // A null eventName throws NullPointerException here. Names are matched exactly and
        // case-sensitively.
        if (eventName.equals("runUserFirst")) {
            runUserFirst(eventData);
        } else if (eventName.equals("runUserInfo")) {
            runUserInfo(eventData);
        } else if (eventName.equals("runUserAdd")) {
            runUserAdd(eventData);
        } else if (eventName.equals("eas_iap")) {  // 支付打点
            try {
                JSONObject jsonObject = new JSONObject(eventData);
                // Adds or overwrites eas_orderid with FennoTorSdk.payOrderId. If eventData is not
                // a JSON object, the exception is printed and the event is not sent.
                jsonObject.put("eas_orderid", FennoTorSdk.payOrderId);
                DebugLog.e(TAG, eventName + " 埋点支付 " + jsonObject.toString());
                YFDataAgent.trackEvents(eventName, jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            DebugLog.e(TAG, eventName + " 埋点 " + eventData);
            YFDataAgent.trackEvents(eventName, eventData);
        }
    }

    /**
     * 用户属性
     */
    public void runUserAdd(String eventData) {
        if (yfDataAgent == null) {
            DebugLog.e(TAG, "没有埋点实例？");
            return;
        }
        // userAdd, userSetOnce and userSet are the agent's three property writes; eventData is
        // passed through unchanged. The methods are public, so each repeats the null check that
        // runPoint already does.
        yfDataAgent.userAdd(eventData);
        DebugLog.e(TAG, "runUserAdd=====" + eventData);
    }

    /**
     * 用户属性，一次赋值，不能更改。比如首次登录时间。
     */
    public void runUserFirst(String eventData) {
        if (yfDataAgent == null) {
            DebugLog.e(TAG, "没有埋点实例？");
            return;
        }
        yfDataAgent.userSetOnce(eventData);
        DebugLog.e(TAG, "runUserFirst=====" + eventData);
    }

    /**
     * 用户属性
     */
    public void runUserInfo(String eventData) {
        if (yfDataAgent == null) {
            DebugLog.e(TAG, "没有埋点实例？");
            return;
        }
        // An empty string means the caller supplied no properties, so a JSON object with the
        // single key current_version, taken from the app's versionName, is sent instead.
        if (eventData.equals("")) {
            try {
                PackageInfo packInfo = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
                String version = packInfo.versionName;
                Map<String, Object> properties = new HashMap<>();
                properties.put("current_version", version);
                yfDataAgent.userSet(new JSONObject(properties).toString());
                DebugLog.e(TAG, "runUserInfo=====" + properties);
            } catch (PackageManager.NameNotFoundException exception) {
            }
        } else {
            yfDataAgent.userSet(eventData);
        }
    }

}
