/*
 * Routes messages from the Cocos script layer to FennoTorSdk calls and sends results back to it.
 * Init registers one listener on the "Ts2Jsb" channel. Each message is a JSON object: its "name"
 * picks a branch of a single if-else chain, and its "value" is passed on, parsed to an int for the
 * guide events. Replies go back through the backFunc overloads as name/value JSON on the "Jsb2Ts"
 * channel. No message is handled until Init has registered the listener.
 */
package com.cocos.game;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;

import com.cocos.lib.GlobalObject;
import com.cocos.lib.JsbBridgeWrapper;
import com.fennotor.FennoTorSdk;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class CocosJsbBridge {
    /**
     * Analytics event names, matched by exact string equality through the list's contains; a match
     * forwards both the name and the value to runPoint.
     */
    private static final String[] eventNamePoints = {"eas_iap", "eas_level", "eas_rank", "eas_offline",
            "eas_cost", "eas_ppt", "eas_feedb", "eas_gain", "eas_rookie", "eas_spec", "eas_task", "runUserFirst", "runUserInfo", "runUserAdd"};
    /**
     * Level state event names; a match sends both name and value to upLevInfo, so the SDK learns
     * which of these five transitions happened.
     */
    private static final String[] evtNameLev = {"onUnlockLevel", "onLevelStart", "onLevelGiveUp", "onLevelFailed", "onLevelFinish"};

    public static void Init() {
        // Runs for each message the script layer dispatches on "Ts2Jsb"; arg is the raw JSON text.
        JsbBridgeWrapper.getInstance().addScriptEventListener("Ts2Jsb", (arg) -> {
            Log.e("ANDROID-get=cocos:", arg);
            String name;
            String value;
            // Both keys are read with getString, which throws when a key is absent. Every message
            // must therefore carry a "value" key, even for branches that ignore it such as
            // loadVideo; otherwise it is logged as a communication error and dropped by the
            // return.
            try {
                JSONObject jsonObject = new JSONObject(arg);
                name = jsonObject.getString("name");
                value = jsonObject.getString("value");
            } catch (JSONException e) {
                e.printStackTrace();
                System.out.println("ANDROID: 来自ccc的通信错误！");
                return;
            }
            // Branches are tried top to bottom and the first match wins; a name that matches no
            // test falls through every branch and is ignored.
            if (name.equals("pay")){
                // 支付开始sdk
                System.out.println("pay 支付开始sdk: " + name);
                FennoTorSdk.buyGoods(value);
            } else if (name.equals("unlockInters")) {
                // 加载插屏广告
                System.out.println("unlockInters 加载插屏广告 " + name);
                FennoTorSdk.UnlockInters();
            } else if (name.equals("showInters")) {
                // 插屏广告
                System.out.println("showInters 插屏广告 " + name);
                FennoTorSdk.showInters(value);
            } else if (name.equals("showVideo")) {
                // 激励视频广告
                System.out.println("showVideo 激励视频广告 " + name);
                FennoTorSdk.showVideo(value);
            } else if (name.equals("loadVideo")) {
                // 加载激励视频广告
                System.out.println("loadVideo 加载激励视频广告 " + name);
                FennoTorSdk.loadVideo();
            } else if (name.equals("hadVideo")) {
                // 是否存在激励视频广告
                System.out.println("hadVideo 是否存在激励视频广告 " + name);
                FennoTorSdk.hadVideo();
            } else if (Arrays.asList(eventNamePoints).contains(name)) {
                System.out.println(" 打埋点  " + name);
                // One SDK method serves every name in eventNamePoints, so the name is passed along
                // with the value. This test comes before the substring-based branches below, so an
                // exact event name never reaches them.
                FennoTorSdk.runPoint(name, value);
            } else if (name.equals("gotoMarket")){
                // 评价
                System.out.println("gotoMarket 评价 " + name);
                FennoTorSdk.rateGame();
            } else if (name.equals("saveData")){
                // 存档功能
                System.out.println("saveData 存档功能 ");
                FennoTorSdk.saveData(value);
            } else if (name.equals("forceSave")){
                // 玩家主动触发立马保存
                System.out.println("forceSave 玩家主动触发立马保存 ");
                FennoTorSdk.forceSave();
            }else if (name.equals("getPlatformData")){
                // 获取平台保存的数据
                System.out.println("getPlatformData 获取平台保存的数据 ");
                Log.e("=data=","getPlatformData 获取平台保存的数据");
                FennoTorSdk.getPlatformData();
            } else if (name.equals("cloudCnf")){
                // 云控配置
                System.out.println("cloudCnf 云控配置 " + value);
                FennoTorSdk.setCnfName(value);
            } else if (name.contains("joinEPAct")){
                // 请求加入EP活动
                System.out.println("joinEPAct 请求加入EP活动 " + value);
                // This branch is reached for any name containing joinEPAct, not only an exact
                // match, and the fetch, ranking and commit branches below match the same way. A
                // name containing two of these words takes whichever branch comes first in this
                // order.
                FennoTorSdk.joinEasproAct(value);
            } else if (name.contains("fetchEPAct")){
                // 查询展示EP活动
                System.out.println("fetchEPAct 查询展示EP活动 " + value);
                FennoTorSdk.fetchEasproAct(value);
            } else if (name.contains("fetchRanking")){
                // 查询固定榜单
                System.out.println("fetchRanking 查询固定榜单 " + value);
                FennoTorSdk.fetchRankingIDX(value);
            } else if (name.contains("commitEPAct")){
                // 提交本玩家EP活动内容
                System.out.println("commitEPAct 提交本玩家EP活动内容 " + value);
                FennoTorSdk.commitEPAct(value);
            } else if (name.equals("copy")){
                // 复制内容
                System.out.println("复制内容 " + value);
                copyTextToClipboard(value);
            } else if (name.equals("deviceID")) {
                // 获取设备编号
                System.out.println("获取deviceID: " + name);
            } else if (name.equals("deviceLanguage")){
                // 获取设备语言
                System.out.println("获取1 deviceLanguage: " + name);
                // getLanguage gives only the language part of the default locale, e.g. "en" for
                // en_US. The answer goes straight back as {"name":"deviceLanguage","value":"en"}
                // on "Jsb2Ts".
                String languageCode = Locale.getDefault().getLanguage();
                System.out.println("获取2 deviceLanguage: " + languageCode);
                backFunc("deviceLanguage", languageCode);
            } else if (name.equals("easpro_id")){
                // 获取easpro_id
                System.out.println("获取easpro_id: " + name);
                // A reply is sent only when easproID is set; while it is null, the script receives
                // no callback for this request, only the log line.
                if (FennoTorSdk.easproID != null){
                    backFunc("easpro_id", FennoTorSdk.easproID);
                }else{
                    System.out.println("获取easpro_id 失败！: " + name);
                }
            } else if (name.equals("ingame")){
                // 通知是否游戏中
                System.out.println("通知是否游戏中 " + value);
                FennoTorSdk.inGame(value);
            } else if (Arrays.asList(evtNameLev).contains(name)) {
                // 上报玩家关卡状态变更
                System.out.println("上报玩家关卡状态变更 " + value);
                FennoTorSdk.upLevInfo(name, value);
            } else if (name.equals("propsGet")){
                // 道具获得统计
                System.out.println("道具获得统计 " + value);
                FennoTorSdk.propsGet(value);
            } else if (name.equals("propsConsume")){
                // 道具消耗统计
                System.out.println("道具消耗统计 " + value);
                FennoTorSdk.propsConsume(value);
            }else if (name.equals("sensitive")){
                // 字符串敏感校验
                System.out.println("字符串敏感校验 " + value);
                FennoTorSdk.sensitiveCheck(value);
            } else if (name.equals("playerCenter")){
                // 玩家中心
                System.out.println("玩家中心 ");
                FennoTorSdk.playerCenter();
            } else if (name.equals("backBtn")){
                // 点击返回退出
                System.out.println("点击返回退出 ");
                FennoTorSdk.exitGame();
            } else if (name.equals("showCdKey")){
                // 兑换中心
                System.out.println("兑换中心 云步");
                FennoTorSdk.showCdKey();
            }  else if (name.equals("getTime")){
                // 获取时间戳
                System.out.println("获取时间戳 云步");
                FennoTorSdk.getTime();
            }  else if (name.equals("getState")){
                // 获取状态
                System.out.println("获取状态 云步");
                FennoTorSdk.getState(value);
            }  else if (name.equals("getChannelName")){
                // 获取渠道名称
                System.out.println("获取渠道名称 云步");
                FennoTorSdk.getChannelName();
            }  else if (name.equals("sdkMoreGame")){
                // 跳转休闲游戏专区
                System.out.println("跳转休闲游戏专区接口 云步");
                FennoTorSdk.sdkMoreGame();
            }  else if (name.equals("pStart")){
                // 开始游戏埋点
                System.out.println("开始游戏 云步埋点");
                FennoTorSdk.startGame();
            }  else if (name.equals("pStartGuide")){
                // 指引开始埋点
                System.out.println("指引开始 云步埋点" + value);
                // The guide step arrives as text and is parsed to an int: "3" calls startGuide(3),
                // while "3.0" or "" throws NumberFormatException, which is logged and the SDK call
                // skipped. pEndGuide below follows the same rule.
                try {
                    // 将字符串转换为整数
                    int num = Integer.parseInt(value);
                    FennoTorSdk.startGuide(num);
                } catch (NumberFormatException e) {
                    // 处理输入字符串无法转换为整数的情况
                    System.out.println("输入的字符串不是有效的整数");
                }
            }  else if (name.equals("pEndGuide")){
                // 指引结束埋点
                System.out.println("指引结束 云步埋点" + value);
                try {
                    // 将字符串转换为整数
                    int num = Integer.parseInt(value);
                    FennoTorSdk.endGuide(num);
                } catch (NumberFormatException e) {
                    // 处理输入字符串无法转换为整数的情况
                    System.out.println("输入的字符串不是有效的整数");
                }
            }
        });
    }

    // 方法用于发送整数结果回脚本层
    public static void backFunc(String name, int value) {
        // Sends value as a JSON number, e.g. backFunc("score", 5) gives
        // {"name":"score","value":5}. The String overload sends the same shape with a quoted
        // value, so the script side sees a different value type for each.
        System.out.println(name + " jsb2cocos回调（数值回调）: " + value);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", name);
            jsonObject.put("value", value);
            String arg = jsonObject.toString();
            JsbBridgeWrapper.getInstance().dispatchEventToScript("Jsb2Ts", arg);
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("ANDROID:int 发送给ccc通信错误！");
        }
    }

    // 方法用于发送字符串结果回脚本层
    public static void backFunc(String name, String value) {
        // Used by the deviceLanguage and easpro_id replies. A JSONException while building the
        // object is printed and the reply is not dispatched.
        System.out.println(name + " jsb2cocos回调（字符回调）: " + value);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("name", name);
            jsonObject.put("value", value);
            String arg = jsonObject.toString();
            JsbBridgeWrapper.getInstance().dispatchEventToScript("Jsb2Ts", arg);
        } catch (JSONException e) {
            e.printStackTrace();
            System.out.println("ANDROID:String 发送给ccc通信错误！");
        }
    }

    /**
     * Places text on the system clipboard as a plain-text clip labelled "Copied Text", replacing
     * the current primary clip. The clipboard service is looked up from GlobalObject.getContext()
     * on each call.
     */
    private static void copyTextToClipboard(String text) {
        // 获取剪贴板管理器
        ClipboardManager clipboard = (ClipboardManager) GlobalObject.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建一个 ClipData 对象
        ClipData clip = ClipData.newPlainText("Copied Text", text);
        // 把数据集设置（复制）到剪贴板
        clipboard.setPrimaryClip(clip);
    }



    /**
     * Prints the name and current value of every field declared directly in obj's runtime class,
     * static ones included. Fields inherited from superclasses are not listed, and a null obj
     * throws at getClass.
     */
    public static void printObjectFields(Object obj) {
        Field[] fields = obj.getClass().getDeclaredFields();
        for (Field field : fields) {
            try {
                // setAccessible must come before get for private fields. An exception on one field
                // is printed and the loop moves on, so the remaining fields are still listed.
                field.setAccessible(true);  // 对于私有字段，需要设置为true才能访问
                System.out.println(field.getName() + ": " + field.get(obj));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
