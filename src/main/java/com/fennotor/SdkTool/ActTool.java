/*
 * Bridges the game's activity and leaderboard requests to YFRankListAgent. Each public method
 * parses a JSON string from the script, picks out the fields it needs and calls a private helper,
 * which issues the agent request with an anonymous callback. That callback answers the script
 * through CocosJsbBridge.backFunc, using a key built from an action prefix plus the activity or
 * ranking id, so replies for different ids land on different keys. Success carries a room id, the
 * SUCC value or a bar-separated player list; failure carries Enum.FAIL. The agent itself is
 * configured once, in the constructor.
 */
package com.fennotor.SdkTool;

import com.cocos.game.AppActivity;
import com.cocos.game.CocosJsbBridge;
import com.zenratra.rankinglist.YFRankListAgent;
import com.zenratra.rankinglist.d.ActivtyRoomInfo;
import com.zenratra.rankinglist.d.RankingInfo;
import com.zenratra.rankinglist.m.CommitCallBack;
import com.zenratra.rankinglist.m.FetchActivityRoomCallBack;
import com.zenratra.rankinglist.m.FetchRankingCallBack;
import com.zenratra.rankinglist.m.JoinActivityCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActTool {
    private static final String TAG = "=ACT=";
    //    按排行榜提交的活动id
    private static final String[] rankName = {"allWin", "allLev"};

    private AppActivity mActivity;

    //    初始化
    public ActTool(AppActivity act) {
        mActivity = act;
        DebugLog.e(TAG, "ActTool初始化:");

        // The agent's flags and user region are all set before onApplicationCreate registers it
        // with the application.
        YFRankListAgent.setDebug(false);
        YFRankListAgent.setInLand(false);

        //设置用户国家为us(美国)
        YFRankListAgent.setUser_geo("us");

        YFRankListAgent.onApplicationCreate(mActivity.getApplication());

        //设置包名
        YFRankListAgent.setRankListBid("com.yunbu.nurserush");
    }

    //    活动参加
    private void joinActivity(final String user_id, final String activity_id, final int weight, long endTime, String extendsInfo) {
        DebugLog.e(TAG, user_id + "-joinActivity-添加活动信息获取加入的房间id: " + activity_id);

        //获取房间号
        final JoinActivityCallBack callBack = new JoinActivityCallBack() {
            @Override
            public void onSuccess(String room_id) {

                DebugLog.e(TAG, activity_id + " -joinActivity 用户加入活动成功，对应房间 room_id:" + room_id);
                // The key carries the activity id, so the script waits on joinEPAct plus its own
                // id; for example, activity weekly replies under joinEPActweekly.
                CocosJsbBridge.backFunc("joinEPAct" + activity_id, room_id);

            }

            @Override
            public void onFailed(int code, String msg) {
                DebugLog.e(TAG, activity_id + " -joinActivity onFailed code" + code + " msg:" + msg);
                CocosJsbBridge.backFunc("joinEPAct" + activity_id, Enum.FAIL.getValue());
            }
        };
        // Apart from the caller's values, this request always sends 1, an empty string and two
        // zeros in its remaining argument positions.
        YFRankListAgent.joinActivity(user_id, activity_id, weight, endTime, 1, "", extendsInfo, 0, 0, callBack);

    }

    //直接提交数值
    private void commitActivityScore(final String user_id, final String activity_id, String room_id, int score, String extendsInfo, int finalScore) {
        final JoinActivityCallBack callBack = new JoinActivityCallBack() {
            @Override
            public void onSuccess(String room_id) {

                DebugLog.e(TAG, activity_id + "提交活动commitActivityScore " + user_id + " 成功" + room_id);
                // Success replies with SUCC rather than the room id the agent reports. The key
                // matches the one commitRankingScore uses, so the script sees one reply shape from
                // both commit paths.
                CocosJsbBridge.backFunc("commitEPAct" + activity_id, Enum.SUCC.getValue());
            }

            @Override
            public void onFailed(int code, String msg) {
                DebugLog.e(TAG, activity_id + "提交活动commitActivityScore onFailed 失败！" + code + " msg:" + msg);
                CocosJsbBridge.backFunc("commitEPAct" + activity_id, Enum.FAIL.getValue());
            }

        };

        // When called from commitEPAct, the same score value fills both the score and the
        // finalScore positions.
        YFRankListAgent.commitActivityScore(user_id, activity_id, room_id, extendsInfo, "", score, 1, finalScore, callBack);

    }


    //    查询活动房间，回传 |user_id#extends_info 拼接的列表
    private void fetchActivityRoom(final String activity_id, String roomId) {
        FetchActivityRoomCallBack callBack = new FetchActivityRoomCallBack() {
            @Override
            public void onSuccess(List<ActivtyRoomInfo> activtyRoomInfos) {
                String rank = "";
                for (ActivtyRoomInfo roomInfo : activtyRoomInfos) {
                    String person_id = roomInfo.getUser_id();
                    String extend_info = roomInfo.getExtends_info();
                    // Each entry is appended with a leading bar. For players u1 with e1 and u2
                    // with e2 this builds |u1#e1|u2#e2, and substring(1) then drops the first bar
                    // to give u1#e1|u2#e2.
                    rank = rank + "|" + person_id + "#" + extend_info;
                    DebugLog.e(TAG, activity_id + "查询活动房间信息成功 user_id:" + person_id + " extends_info:" + extend_info);
                }
                // An empty room leaves rank empty, so the reply is an empty string rather than
                // FAIL; this lets the script tell an empty room from a failed query.
                String ranks = rank.isEmpty() ? "" : rank.substring(1);
                CocosJsbBridge.backFunc("fetchEPAct" + activity_id, ranks);

            }

            @Override
            public void onFailed(int code, String msg) {
                DebugLog.e(TAG, activity_id + " 查询活动房间 onFailed code" + code + " msg:" + msg);
                CocosJsbBridge.backFunc("fetchEPAct" + activity_id, Enum.FAIL.getValue());

            }
        };
        YFRankListAgent.fetchActivityRoom(activity_id, roomId, callBack);


    }

    //    查询固定榜单
    private void fetchRanking(final String key, int start, int end) {
        FetchRankingCallBack callBack = new FetchRankingCallBack() {
            @Override
            public void onSuccess(List<RankingInfo> rankingInfos) {
                DebugLog.e(TAG, key + " 查询固定榜单 成功：" + rankingInfos);
                String rank = "";
                for (RankingInfo rankingInfo : rankingInfos) {
                    String user_id = rankingInfo.getUser_id();
                    String extends_info = rankingInfo.getExtends_info();
                    // Uses the same format as fetchActivityRoom: user_id#extends_info entries
                    // joined by bars, and an empty string for an empty list.
                    rank = rank + "|" + user_id + "#" + extends_info;
                }
                String ranks = rank.isEmpty() ? "" : rank.substring(1);
                CocosJsbBridge.backFunc("fetchRanking" + key, ranks);
            }

            @Override
            public void onFailed(int code, String msg) {
                DebugLog.e(TAG, key + " 查询固定榜单 onFailed code" + code + " msg:" + msg);
                CocosJsbBridge.backFunc("fetchRanking" + key, Enum.FAIL.getValue());
            }
        };
        // start and end come straight from the script's JSON without any range check.
        YFRankListAgent.fetchRanking(key, start, end, callBack);
    }

    public void commitEPAct(String user_info) {
        DebugLog.e(TAG, "收到来自ccc提交本玩家EP活动内容:" + user_info);
        // Malformed JSON or a missing key throws a JSONException, which is only printed, so in
        // that case no commitEPAct reply reaches the script.
        try {
            JSONObject infoData = new JSONObject(user_info);
            String activityId = infoData.getString("activity_id");

            if (Arrays.asList(rankName).contains(activityId)) {
                List<Integer> scorelist = new ArrayList<>();
                // The ranking call takes a list, so the single score is wrapped as a one-element
                // list.
                scorelist.add(0, infoData.getInt("score"));
                commitRankingScore(infoData.getString("user_id"), activityId, scorelist, infoData.getString("extends_info"));
                return;
            }
            commitActivityScore(infoData.getString("user_id"), activityId, infoData.getString("room_id"), infoData.getInt("score"), infoData.getString("extends_info"), infoData.getInt("score"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void fetchEasproAct(String info) {
        DebugLog.e(TAG, "收到来自ccc查询展示EP活动:" + info);
        try {
            // As in commitEPAct, a JSON error is printed and no fetchEPAct reply is sent.
            JSONObject infoData = new JSONObject(info);
            fetchActivityRoom(infoData.getString("activity_id"), infoData.getString("room_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void fetchRankingIDX(String info) {
        DebugLog.e(TAG, "收到来自ccc 查询固定榜单:" + info);
        try {
            JSONObject infoData = new JSONObject(info);
            fetchRanking(infoData.getString("activity_id"), infoData.getInt("start"), infoData.getInt("end"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void joinEasproAct(String info) {
        DebugLog.e(TAG, "收到来自ccc请求加入EP活动:" + info);
        try {
            JSONObject infoData = new JSONObject(info);

            String extendsInfo = "join";
            // extends_info falls back to join both when the key is absent and when it holds JSON
            // null.
            if (infoData.has("extends_info") && !infoData.isNull("extends_info")) {
                extendsInfo = infoData.getString("extends_info");
            }
            // end_time is read as a long while weight is read as an int, so a weight outside int
            // range fails parsing and no reply is sent.
            joinActivity(infoData.getString("user_id"), infoData.getString("activity_id"), infoData.getInt("weight"), infoData.getLong("end_time"),
                    extendsInfo);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void commitRankingScore(final String user_id, String ranking_id, List<Integer> scores, String extends_info) {
        final CommitCallBack callBack = new CommitCallBack() {
            @Override
            public void onSuccess() {
                DebugLog.e(TAG, ranking_id + "提交排行榜信息 commitRankingScore 成功" + user_id);
                // The ranking path replies under commitEPAct rather than a ranking-specific key,
                // because commitEPAct is its only caller here.
                CocosJsbBridge.backFunc("commitEPAct" + ranking_id, Enum.SUCC.getValue());
            }

            @Override
            public void onFailed(int code, String msg) {
                DebugLog.e(TAG, ranking_id + "提交排行榜信息 commitRankingScore onFailed 失败！" + code + " msg:" + msg);
                CocosJsbBridge.backFunc("commitEPAct" + ranking_id, Enum.FAIL.getValue());
            }
        };
        YFRankListAgent.commitRankingScore(ranking_id, user_id, scores, extends_info, callBack);
    }
}
