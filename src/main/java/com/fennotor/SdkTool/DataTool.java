/*
 * Links the device account to the cloud save service and passes the game's single save string
 * between the script side and that service. The constructor sets up the auth and storage agents.
 * setLoginDeviceId either registers a new user from a device id or logs in the stored one; on
 * success it records userid and archiveID and runs compareStorage. compareStorage reconciles the
 * local and cloud archives, and backData then marks the comparison as done. getPlatformData holds
 * its answer through the needBack flag until that comparison finishes, then returns the value
 * stored under key "a0", which saveData writes.
 */
package com.fennotor.SdkTool;

import android.text.TextUtils;

import com.cocos.game.AppActivity;
import com.cocos.game.CocosJsbBridge;
import com.zenratra.auth.YFAuthAgent;
import com.zenratra.auth.l.AuthUserCallBack;
import com.zenratra.auth.l.LoginCallBack;
import com.zenratra.auth.m.YFAutoUser;
import com.zenratra.storage.SaveCallBack;
import com.zenratra.storage.SyncCallBack;
import com.zenratra.storage.YFStorageAgent;
import com.zenratra.storage.m.GameStorage;
import com.fennotor.FennoTorSdk;

public class DataTool {
    private static final String TAG = "=DATA=";

    private AppActivity mActivity;

    private String userid;
    private int archiveID;

    /**
     * Set once any comparison callback returns, whether it succeeded or failed; getPlatformData
     * only reads stored data after this is true.
     */
    private boolean hadCompare = false;
    /**
     * Records that the script side is waiting for a getPlatformData answer, so the end of a
     * comparison or a login failure must reply to it.
     */
    private boolean needBack = false;

    public DataTool(AppActivity activity) {
        mActivity = activity;
        DebugLog.e(TAG, "DataTool:");

        YFAuthAgent.setInLand(false);
        YFStorageAgent.setInLand(false);
        YFStorageAgent.onApplicationCreated(mActivity.getApplication());

        // At construction userid is still null, so this comparison stops at the userid check;
        // needBack starts false, so nothing is sent to the script side.
        if (YFStorageAgent.isOpenedCloudArchive()) {
            compareStorage();
        }
    }

    /**
     * 比较数据结束返回
     */
    private void backData() {
        hadCompare = true;
        // Calling getPlatformData again now takes its else branch because hadCompare was just set,
        // so the waiting request gets the stored value.
        if (needBack) {
            getPlatformData();
        }
    }

    /**
     * 获取数据或比较数据失败
     */
    private void backDataFail() {
        // An empty string is the failure reply. needBack stays set, so a later successful
        // comparison still answers the same request.
        if (needBack) {
            CocosJsbBridge.backFunc("getPlatformData", "");
        }
    }

    /**
     * 存档比较
     */
    private void compareStorage() {
        // Without a userid from a login or registration there is nothing to compare; this early
        // exit skips backData, so hadCompare stays false.
        if (userid == null || userid.trim().isEmpty()) {
            DebugLog.e(TAG, "同步云端存档,没有userid？");
            backDataFail();
            return;
        }
        YFStorageAgent.syncCompareStorage(userid, archiveID, new SyncCallBack() {
            @Override
            public void onSyncSuccess(int code, GameStorage localStorage, GameStorage yfStorage) {
                DebugLog.d(TAG, "比较本地与云端存档数据成功:" + code);
                DebugLog.d(TAG, "本地存档数据:" + localStorage);
                DebugLog.d(TAG, "云端存档数据:" + yfStorage);
                // With code 2 the cloud copy wins and is written locally before finishing; with
                // any other code the comparison finishes at once and the local data is left as it
                // is.
                if (code == 2) {  // 以平台为准
                    YFStorageAgent.setStorage(yfStorage, new SaveCallBack() {
                        @Override
                        public void onSavedSuccess() {
                            DebugLog.e(TAG, "同步云端存档，选择存档后，onSavedSuccess");
                            backData();
                        }

                        @Override
                        public void onSavedFailed(int code, String msg) {
                            DebugLog.e(TAG, "同步云端存档，选择存档后，onSavedFailed，code:" + code + " " + msg);
                            // A failed local write still finishes the comparison, so a waiting
                            // getPlatformData gets a reply.
                            backData();
                        }
                    });
                } else {
                    backData();
                }
            }

            @Override
            public void onSyncFailed(int code, String msg) {
                DebugLog.e(TAG, "同步云端存档，onSyncFailed code:" + code + " " + msg);
                // A sync failure also counts as a finished comparison; the reply then carries
                // whatever local data exists.
                backData();
            }
        });
    }

    /**
     * 存储玩家主动触发
     */
    public void forceSave() {
        // Cloud archiving is turned on first if it is off. The save result is only logged and is
        // never reported to the script side.
        if (!YFStorageAgent.isOpenedCloudArchive()) {
            YFStorageAgent.openCloudArchive(true);
        }
        YFStorageAgent.save(userid, archiveID, new SaveCallBack() {

            @Override
            public void onSavedSuccess() {
                DebugLog.e(TAG, "玩家主动触发立马保存，成功 onSavedSuccess");
            }

            @Override
            public void onSavedFailed(int code, String msg) {
                DebugLog.e(TAG, "玩家主动触发立马保存，失败 onSavedFailed，code:" + code + " " + msg);
            }
        });
    }

    public void getPlatformData() {
        // 在等待比较数据完成后再判断是否有数据
        if (!hadCompare) {
            // The answer is sent later from backData, once compareStorage's callbacks return.
            needBack = true;
            compareStorage();
        } else {
            String data = YFStorageAgent.getStringValue("a0");
            DebugLog.e(TAG, "getData获取平台保存的数据：" + data);
            if (data == null || data.trim().isEmpty()) {
                DebugLog.e(TAG, "获取存档失败");
            }
            // An empty or null value is still sent, so the script side must treat empty as no
            // save.
            CocosJsbBridge.backFunc("getPlatformData", data);
            needBack = false;
        }
    }

    public void saveData(String str) {
        if (!YFStorageAgent.isOpenedCloudArchive()) {
            YFStorageAgent.openCloudArchive(true);
        }
        // Only stores the string under the same key that getPlatformData reads; no upload is
        // started here.
        YFStorageAgent.set("a0", str);
    }

    public void setLoginDeviceId(String deviceId) {
        DebugLog.d(TAG, String.valueOf(deviceId));

        // TextUtils.isEmpty already covers null. An empty id stops before any login, so no
        // comparison and no reply follow.
        if (deviceId == null || TextUtils.isEmpty(deviceId)) {
            DebugLog.e(TAG, "setLoginDeviceId 设备唯一编码标记错误");
            DebugLog.e(TAG, String.valueOf(deviceId));
            return;
        }
        YFAutoUser user = YFAuthAgent.getYfCurrentUser();
        // If there is no current user, or the user has no userid, a new account is registered from
        // the device id; otherwise the stored userid is logged in.
        if (user == null || TextUtils.isEmpty(user.getUserid())) {
            // 注册用的标识固定为 33 位
            if (deviceId.length() < 33) {
                deviceId += ".com.example.appname";
            }
            if (deviceId.length() > 33) {
                deviceId = deviceId.substring(0, 33);
            }
            DebugLog.d(TAG, "createUserid注册:" + deviceId);
            YFAuthAgent.createUserid(deviceId, "us", new AuthUserCallBack() {
                @Override
                public void onSuccess(YFAutoUser yfAutoUser) {
                    DebugLog.d(TAG, "设备注册成功:" + yfAutoUser.toString());
                    DebugLog.d(TAG, "设备注册成功getUserid:" + yfAutoUser.getUserid().toString());
                    userid = yfAutoUser.getUserid();
                    archiveID = yfAutoUser.getArchive_id();
                    // Registration and login both set the shared FennoTorSdk.YFLogin flag before
                    // the comparison starts.
                    FennoTorSdk.YFLogin = true;
                    compareStorage();
                }

                @Override
                public void onFailed(int code, String msg) {
                    DebugLog.e(TAG, "设备注册onFailed，code:" + code + " " + msg);
                    // A failed registration or login answers a waiting getPlatformData with an
                    // empty string.
                    backDataFail();
                }
            });
        } else {
            YFAuthAgent.loginWithUserid(user.getUserid(), new LoginCallBack() {
                @Override
                public void onFailed(int code, String msg) {
                    DebugLog.e(TAG, "登录onFailed:" + user.getUserid());
                    backDataFail();
                }

                @Override
                public void onSuccess() {
                    DebugLog.d(TAG, "登录成功onSuccess:" + user.getUserid());
                    userid = user.getUserid();
                    archiveID = user.getArchive_id();
                    FennoTorSdk.YFLogin = true;
                    compareStorage();
                }
            });
        }
    }
}
