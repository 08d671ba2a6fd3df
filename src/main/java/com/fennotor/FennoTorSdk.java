/*
 * Static entry point that the game script calls into. initSDKTool builds one ZeusCtrl, ConfigTool,
 * PointTool, ActTool and DataTool bound to the activity, and each method that has a body forwards
 * its arguments unchanged to one of them. Because the tools live in static fields, initSDKTool
 * must run before any forwarding method, or that call dereferences a null field. Results reach the
 * script through CocosJsbBridge.backFunc under a string key, as showInters and the ActTool and
 * ConfigTool callbacks show, rather than through return values.
 */
package com.fennotor;

import android.app.Activity;
import android.util.Log;

import com.cocos.game.AppActivity;
import com.cocos.game.CocosJsbBridge;
import com.fennotor.SdkTool.ActTool;
import com.fennotor.SdkTool.ConfigTool;
import com.fennotor.SdkTool.DataTool;
import com.fennotor.SdkTool.PointTool;
import com.fennotor.SdkTool.ZeusCtrl;

public class FennoTorSdk {
    public static AppActivity mActivity;
    /**
     * Read by runPoint and initConfig, which both return without doing anything when it is true;
     * being private and never assigned in this class, it stays false.
     */
    private static boolean isTest;

    public static boolean YFLogin = false;
    public static String payOrderId;
    public static String easproID;
    public static FennoTorSdk _instance;
    private static ZeusCtrl zeusCtrl;
    private static ConfigTool configTool;
    private static PointTool pointTool;
    private static ActTool actTool;
    private static DataTool dataTool;


    //启动后创建各个SDK工具
    public static void initSDKTool(AppActivity act) {
        Log.e("let-", "initSDKTool 初始化");
        // The activity is stored first, and then each tool is built with it. ActTool's constructor
        // configures the ranking agent at this point, while ConfigTool only keeps the activity
        // until initConfig is called.
        mActivity = act;
        zeusCtrl = new ZeusCtrl(act);
        configTool = new ConfigTool(act);
        pointTool = new PointTool(act);
        actTool = new ActTool(act);
        dataTool = new DataTool(act);
    }

    // =================================================================================================================//


    //弹窗侧 同步cnf云控名称
    public static void setCnfName(String cnfNames) {
        // ConfigTool pushes the named values to the game only once initConfig has also run,
        // whichever of the two calls arrives first.
        configTool.setCnfName(cnfNames);
    }

    //弹窗侧 发送埋点内容给本地
    public static void runPoint(String point, String args) {
        if (FennoTorSdk.isTest) return;
        pointTool.runPoint(point, args);
    }

    public static void dataPoint(String point, int value, int extra) {

    }

    //*****************************************SDK信息更新区域（写内容)**************************************************************//
    public static void hadVideo() {
        zeusCtrl.hadVideo();
    }

    public static void getState(String key) {
        zeusCtrl.getState(key);
    }

    public static void inGame(String key) {
        zeusCtrl.inGame(key);
    }

    //游戏道具消耗
    public static void propsConsume(String key) {
        zeusCtrl.propsConsume(key);
    }

    //游戏道具获得
    public static void propsGet(String key) {
        zeusCtrl.propsGet(key);
    }

    public static void upLevInfo(String key, String val) {
        zeusCtrl.upLevInfo(key, val);
    }

    //新手引导开始
    public static void startGuide(int guideId) {
        zeusCtrl.startGuide(guideId);
    }

    //新手引导结束
    public static void endGuide(int guideId) {
        zeusCtrl.endGuide(guideId);
    }

    public static void showVideo(String key) {
        zeusCtrl.showVideo(key);
    }

    //点击了退出游戏按钮
    public static void exitGame() {
        zeusCtrl.exitGame();
    }

    public static void startGame() {
        zeusCtrl.startGame();
    }

    //点击进入玩家中心
    public static void playerCenter() {
        zeusCtrl.playerCenter();
    }

    //点击了更多游戏
    public static void sdkMoreGame() {
        zeusCtrl.sdkMoreGame();
    }

    public static void showCdKey() {
        zeusCtrl.showCdKey();
    }

    public static void sensitiveCheck(String key) {
        zeusCtrl.sensitiveCheck(key);
    }

    public static void rateGame() {
        zeusCtrl.rate();
    }

    //获取渠道
    public static void getChannelName() {
        zeusCtrl.getChannelName();
    }

    //获取时间
    public static void getTime() {
        zeusCtrl.getTime();
    }

    //弹窗侧 设置登录设备id
    public static void setLoginDeviceId(String deviceId) {
        dataTool.setLoginDeviceId(deviceId);
    }

    //弹窗侧 保存本地数据
    public static void saveData(String data) {
        dataTool.saveData(data);
    }

    //弹窗侧 强制保存数据
    public static void forceSave() {
        dataTool.forceSave();
    }

    //弹窗侧 获取平台上的储存数据
    public static void getPlatformData() {
        dataTool.getPlatformData();
    }

    public static void UnlockInters() {

    }

    public static void buyGoods(String goodId) {

    }

    public static void onActivityResume(Activity act) {

    }

    public static void onActivityPause(Activity act) {

    }

    //    ****************************游戏结束区域(读内容)******************************************************
//    初始化云控
    public static void initConfig() {
        // Returning here leaves ConfigTool's hadInit false, so its updateValues never sends any
        // cloud value to the game.
        if (FennoTorSdk.isTest) {
            return;
        }
        configTool.initConfig();

    }

    public static void loadVideo() {

    }

    //直接回传LOAD状态给游戏
    public static void showInters(String key) {
        // Answers at once with the LOAD value under the key showInters; the key argument is
        // ignored.
        CocosJsbBridge.backFunc("showInters", com.fennotor.SdkTool.Enum.LOAD.getValue());

    }

    //暂不支持，始终返回false
    public static boolean hasInters(int gameid) {
        // Returns false for every gameid.
        return false;

    }

    // **********************************************************活动***********************************************
//   游戏提交EP活动或排行榜分数
    public static void commitEPAct(String user_info) {
        // Expects JSON with activity_id, user_id, score and extends_info, plus room_id unless
        // activity_id is allWin or allLev. The outcome arrives under commitEPAct followed by the
        // activity id.
        actTool.commitEPAct(user_info);
    }

    //   查询EP活动房间信息
    public static void fetchEasproAct(String info) {
        // Expects JSON with activity_id and room_id; the player list comes back under fetchEPAct
        // plus the activity id.
        actTool.fetchEasproAct(info);
    }

    //   用户点击按钮后，在SDK处进行参加活动请求
    public static void joinEasproAct(String info) {
        // Expects JSON with user_id, activity_id, weight and end_time, with extends_info optional;
        // the room id comes back under joinEPAct plus the activity id.
        actTool.joinEasproAct(info);
    }

    //   SDK向服务器查询排行信息数据
    public static void fetchRankingIDX(String info) {
        // Expects JSON with activity_id, start and end; the list comes back under fetchRanking
        // plus the activity id.
        actTool.fetchRankingIDX(info);
    }

}
