/*
 * Connects the game's script side to the Zeus platform services: startup, rewarded video ads,
 * rating, user center, cdkeys, nickname checks, server switches, server time, play state and
 * analytics reports. The constructor initializes the platform. Once the privacy policy is
 * accepted, it builds a device id and country, reports them as user info, and hands the id to
 * FennoTorSdk.setLoginDeviceId, which starts the account and save flow. Most methods forward to a
 * Zeus singleton; those that return an answer reply through CocosJsbBridge.backFunc under a fixed
 * callback name, with booleans sent as "1" or "0".
 */
package com.fennotor.SdkTool;

import android.os.Build;
import android.provider.Settings;

import com.cocos.game.AppActivity;
import com.cocos.game.CocosJsbBridge;
import com.fennotor.FennoTorSdk;
import com.zeus.ads.api.ZeusAds;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.reward.IRewardVideoAdListener;
import com.zeus.ads.api.reward.ZeusRewardVideoAd;
import com.zeus.analytics.api.ZeusAnalytics;
import com.zeus.analytics.api.entity.PropsInfo;
import com.zeus.cdkey.api.OnUseCdKeyListener;
import com.zeus.cdkey.api.ZeusCdkey;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.api.base.ContentType;
import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.core.api.base.OnSensitiveWordsCheckListener;
import com.zeus.core.api.base.OnZeusInitListener;
import com.zeus.indulgence.api.ZeusIndulgence;
import com.zeus.user.api.ZeusUser;
import com.zeus.user.api.entity.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZeusCtrl {
    private static final String TAG = "=ZeusCtrl=";

    private AppActivity mActivity;

    private boolean _hadLoad = false;

    public ZeusCtrl(AppActivity activity) {
        mActivity = activity;
        DebugLog.e(TAG, "初始化开始:");
        ZeusPlatform.getInstance().init(mActivity, new OnZeusInitListener() {
            @Override
            public void onPrivacyPolicyAccept() {
                DebugLog.d(TAG, "初始化  onPrivacyPolicyAccept");

                try {
                    String aid;
                    // From Android 10 (Q) onward the secure ANDROID_ID is read; older devices use
                    // Build.SERIAL.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        aid = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
                    } else {
                        aid = Build.SERIAL;
                    }

                    // The country comes from the configuration's locale as an ISO code such as
                    // "US", or an empty string if the locale has no country.
                    String area = mActivity.getResources().getConfiguration().locale.getCountry();

                    JSONObject user = new JSONObject();
                    user.put("device_id", aid);
                    user.put("area", area);
                    DebugLog.e(TAG, "初始化OK:" + aid);
                    // User info goes to analytics first; then the same id drives registration or
                    // login in the save flow.
                    FennoTorSdk.runPoint("runUserInfo", user.toString());
                    FennoTorSdk.setLoginDeviceId(aid);

                } catch (JSONException e) {
                    e.printStackTrace();
                    DebugLog.e(TAG, "初始化错误:" + e);
                }
            }

            @Override
            public void onSwitchUserAccount(UserInfo userInfo) {
                DebugLog.d(TAG, "初始化  onSwitchUserAccount");
            }
        });

        ZeusAds.getInstance().init(mActivity);

        // 激励视频监听
        DebugLog.d(TAG, "初始化  激励视频监听");
        // One listener serves every showVideo call, so results are not tied to a placement; the
        // script side receives all of them under "showVideo".
        ZeusRewardVideoAd.getInstance().setAdListener(new IRewardVideoAdListener() {
            @Override
            public void onAdLoaded() {
                DebugLog.d(TAG, "初始化  onAdLoaded");
            }

            @Override
            public void onAdError(int i, String s) {
                // A load or play error sends only FAIL, with no DISMISSED afterwards, unlike
                // onAdRewardFailed.
                CocosJsbBridge.backFunc("showVideo", Enum.FAIL.getValue());
            }

            @Override
            public void onAdShow(AdPlatform adPlatform, String s) {
                DebugLog.d(TAG, "初始化  onAdShow");
            }

            @Override
            public void onAdReward() {
                // A granted reward sends SUCC and then DISMISSED, in that order. For rewarded
                // plays the close signal comes from here and from onAdRewardFailed, not from
                // onAdClose, which sends nothing.
                CocosJsbBridge.backFunc("showVideo", Enum.SUCC.getValue());
                CocosJsbBridge.backFunc("showVideo", Enum.DISMISSED.getValue());
            }

            @Override
            public void onAdClose(AdPlatform adPlatform, String s) {
            }

            @Override
            public void onVideoPlayStart() {
            }

            @Override
            public void onVideoPlayFinish() {
            }

            @Override
            public void onAdClick(AdPlatform adPlatform, String s) {
                DebugLog.d(TAG, "初始化  onAdClick");
            }

            @Override
            public void onAdRewardFailed() {
                CocosJsbBridge.backFunc("showVideo", Enum.FAIL.getValue());
                CocosJsbBridge.backFunc("showVideo", Enum.DISMISSED.getValue());
            }
        });
    }

    /**
     * 关闭游戏
     */
    public void exitGame() {
        ZeusPlatform.getInstance().exitGame();
    }

    /**
     * 展示五星好评
     */
    public void rate() {
        DebugLog.e(TAG, "五星好评gotoMarket");
        // The reward callback is empty, so any reward string from rating is ignored.
        ZeusPlatform.getInstance().gotoMarket(new OnRewardCallback() {
            @Override
            public void onReward(String s) {
            }
        });
    }

    /**
     * 进入个人中心
     */
    public void playerCenter() {
        ZeusPlatform.getInstance().showUserCenter(mActivity);
    }

    /**
     * 进入cdkey
     */
    public void showCdKey() {
        ZeusCdkey.getInstance().showCdKeyCenter(mActivity, new OnUseCdKeyListener() {
            @Override
            public void onSuccess(String result) {  // 兑换成功
                // Success passes the platform's result string through. Failure joins the code and
                // message with ": " under the same callback name; for example, 3 and "used" give
                // "3: used".
                CocosJsbBridge.backFunc("showCdKey", result);
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {  // 兑换失败
                CocosJsbBridge.backFunc("showCdKey", errorCode + ": " + errorMsg);
            }
        });
    }

    /**
     * 敏感字检测
     */
    public void sensitiveCheck(String str) {
        // The text is checked as a nickname. The reply is only SUCC or FAIL, without the
        // platform's result or error message.
        ZeusPlatform.getInstance().sensitiveWordsCheck(str, ContentType.NICKNAME, new OnSensitiveWordsCheckListener() {
            @Override
            public void onSuccess(String result) {  // 通过
                DebugLog.e(TAG, " sensitiveCheck 验证通过:" + result);
                CocosJsbBridge.backFunc("sensitive", Enum.SUCC.getValue());
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {  // 失败
                DebugLog.e(TAG, errorCode + " sensitiveCheck 验证不通过:" + errorMsg);
                CocosJsbBridge.backFunc("sensitive", Enum.FAIL.getValue());
            }
        });
    }

    /**
     * 切到其他游戏
     */
    public void sdkMoreGame() {
        ZeusUser.getInstance().leisureGameSubject();
    }

    /**
     * 检测是否有视频
     */
    public void hadVideo() {
        boolean ready = ZeusRewardVideoAd.getInstance().isReady();
        // Only reports whether an ad is already loaded; it does not start loading one.
        CocosJsbBridge.backFunc("hadVideo", ready ? "1" : "0");
    }

    /**
     * 播放激励视频广告
     *
     * @param placement 广告位
     */
    public void showVideo(String placement) {
        DebugLog.e(TAG, "加载并展示激励视频广告1");
        // Loads the ad and then shows it. The outcome arrives later through the listener set in
        // the constructor, not as a return value.
        ZeusRewardVideoAd.getInstance().loadAndShow(mActivity, placement);
    }

    /**
     * 返回渠道名
     */
    public void getChannelName() {
        CocosJsbBridge.backFunc("getChannelName", ZeusPlatform.getInstance().getChannelName());
    }

    /**
     * 返回服务器开关
     */
    public void getState(String key) {
        boolean switchState = ZeusPlatform.getInstance().getSwitchState(key);
        CocosJsbBridge.backFunc("getState", switchState ? "1" : "0");
    }

    /**
     * 返回标准时间
     */
    public void getTime() {
        long time = ZeusPlatform.getInstance().getStandardTime();
        // The timestamp is sent as decimal text, like the other replies.
        CocosJsbBridge.backFunc("getTime", String.valueOf(time));
    }

    /**
     * 设置游戏进入游玩状态
     */
    public void startGame() {
        ZeusAnalytics.getInstance().startPlayingGame();
    }

    /**
     * 开始新手引导
     *
     * @param guideId 新手引导标识
     */
    public void startGuide(int guideId) {
        ZeusAnalytics.getInstance().startNewUserGuide(guideId);
    }

    /**
     * 结束新手引导
     *
     * @param guideId 新手引导标识
     */
    public void endGuide(int guideId) {
        ZeusAnalytics.getInstance().endNewUserGuide(guideId);
    }

    /**
     * 设置是否在游玩状态，"in" 为游玩
     */
    public void inGame(String str) {
        // Only the exact string "in" marks the game as playing. Any other value, including "IN",
        // clears it, and null throws NullPointerException.
        ZeusIndulgence.getInstance().setPlayingGame(str.equals("in"));
    }

    /**
     * 记录获得道具
     */
    public void propsGet(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            // Expects {"scene","reason","propsInfoList":[...]}. A missing key or a bad element
            // throws JSONException, which is caught here, so nothing is reported for the whole
            // call.
            String scene = jsonObject.getString("scene");
            String reason = jsonObject.getString("reason");
            JSONArray jsonArray = jsonObject.getJSONArray("propsInfoList");
            List<PropsInfo> objectList = convertJsonArrayToPropInfoList(jsonArray);

            ZeusAnalytics.getInstance().propsGet(scene, reason, objectList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 记录使用道具
     */
    public void propsConsume(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            String scene = jsonObject.getString("scene");
            String reason = jsonObject.getString("reason");
            JSONArray jsonArray = jsonObject.getJSONArray("propsInfoList");
            List<PropsInfo> objectList = convertJsonArrayToPropInfoList(jsonArray);

            // Takes the same input format as propsGet and behaves the same way on failure.
            ZeusAnalytics.getInstance().propsConsume(scene, reason, objectList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 上报关卡信息
     */
    public void upLevInfo(String name, String str) {
        // Names outside these five are silently ignored; str is passed through as the level
        // identifier.
        if (name.equals("onUnlockLevel")) {
            ZeusAnalytics.getInstance().onUnlockLevel(str);
        }
        else if (name.equals("onLevelStart")) {
            // Level start takes a second argument, which is sent as an empty string.
            ZeusAnalytics.getInstance().onLevelStart(str,"");
        }
        else if (name.equals("onLevelGiveUp")) {
            ZeusAnalytics.getInstance().onLevelGiveUp(str);
        }
        else if (name.equals("onLevelFailed")) {
            ZeusAnalytics.getInstance().onLevelFailed(str);
        }
        else if (name.equals("onLevelFinish")) {
            ZeusAnalytics.getInstance().onLevelFinish(str);
        }
    }


    // 辅助方法
    private static List<PropsInfo> convertJsonArrayToPropInfoList(JSONArray jsonArray) throws JSONException {
        List<PropsInfo> propsInfoList = new ArrayList<>();

        // Each element needs propsId plus the three integer counts propsNum, beforeNum and
        // afterNum. The first element missing one ends the loop by throwing to the caller. An
        // empty array yields an empty list.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject propsInfoObject = jsonArray.getJSONObject(i);
            PropsInfo propsInfo = new PropsInfo();

            propsInfo.setPropsId(propsInfoObject.getString("propsId"));
            propsInfo.setPropsNum(propsInfoObject.getInt("propsNum"));
            propsInfo.setBeforeNum(propsInfoObject.getInt("beforeNum"));
            propsInfo.setAfterNum(propsInfoObject.getInt("afterNum"));

            propsInfoList.add(propsInfo);
        }

        return propsInfoList;
    }

}
