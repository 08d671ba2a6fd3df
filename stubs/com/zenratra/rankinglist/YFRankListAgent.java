// Stand-in for the zenratra ranking SDK and its server (stubs/): a game's server is not rebuilt.
// Activity rooms and rankings are held in memory; every answer is computed from what was joined
// and committed. A room takes up to ROOM_SIZE users; entries come back highest score first.
package com.zenratra.rankinglist;

import android.app.Application;
import android.util.Log;

import com.zenratra.rankinglist.d.ActivtyRoomInfo;
import com.zenratra.rankinglist.d.RankingInfo;
import com.zenratra.rankinglist.m.CommitCallBack;
import com.zenratra.rankinglist.m.FetchActivityRoomCallBack;
import com.zenratra.rankinglist.m.FetchRankingCallBack;
import com.zenratra.rankinglist.m.JoinActivityCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class YFRankListAgent {
    private static final String TAG = "YFRankListAgent";
    private static final int ROOM_SIZE = 50;

    /** A user's place in a room or on a ranking. */
    private static class Entry {
        int score;
        String extendsInfo;

        Entry(int score, String extendsInfo) {
            this.score = score;
            this.extendsInfo = extendsInfo;
        }
    }

    /** Room id to its users' entries, in joining order. */
    private static final Map<String, Map<String, Entry>> rooms = new LinkedHashMap<>();
    /** Activity id to its room ids, oldest first. */
    private static final Map<String, List<String>> activityRooms = new HashMap<>();
    private static final Map<String, Map<String, Entry>> rankings = new HashMap<>();

    private static boolean debug;
    private static boolean inLand;
    private static String userGeo;
    private static String bid;
    private static Application application;

    public static void setDebug(boolean debug) {
        YFRankListAgent.debug = debug;
    }

    public static void setInLand(boolean inLand) {
        YFRankListAgent.inLand = inLand;
    }

    public static void setUser_geo(String geo) {
        userGeo = geo;
    }

    public static void onApplicationCreate(Application app) {
        application = app;
    }

    public static void setRankListBid(String rankListBid) {
        bid = rankListBid;
        Log.i(TAG, "bid=" + bid + " geo=" + userGeo + " inLand=" + inLand + " debug=" + debug);
    }

    public static void joinActivity(String userId, String activityId, int weight, long endTime, int type, String tag,
                                    String extendsInfo, int extra1, int extra2, JoinActivityCallBack callBack) {
        List<String> ids = activityRooms.computeIfAbsent(activityId, k -> new ArrayList<>());
        for (String id : ids) {
            if (rooms.get(id).containsKey(userId)) {
                callBack.onSuccess(id);
                return;
            }
        }
        if (ids.isEmpty() || rooms.get(ids.get(ids.size() - 1)).size() >= ROOM_SIZE) {
            String id = activityId + "-" + (ids.size() + 1);
            ids.add(id);
            rooms.put(id, new LinkedHashMap<>());
        }
        String roomId = ids.get(ids.size() - 1);
        rooms.get(roomId).put(userId, new Entry(0, extendsInfo));
        Log.i(TAG, "joinActivity " + userId + " -> " + roomId + " weight=" + weight + " end=" + endTime + " info=" + extendsInfo);
        callBack.onSuccess(roomId);
    }

    public static void commitActivityScore(String userId, String activityId, String roomId, String extendsInfo, String tag,
                                           int score, int type, int finalScore, JoinActivityCallBack callBack) {
        Map<String, Entry> room = room(activityId, roomId);
        if (room == null || !room.containsKey(userId)) {
            Log.i(TAG, "commitActivityScore " + userId + " not in room " + roomId);
            callBack.onFailed(404, "user has not joined room " + roomId);
            return;
        }
        room.put(userId, new Entry(finalScore, extendsInfo));
        Log.i(TAG, "commitActivityScore " + userId + " " + roomId + " score=" + finalScore + " info=" + extendsInfo);
        callBack.onSuccess(roomId);
    }

    public static void fetchActivityRoom(String activityId, String roomId, FetchActivityRoomCallBack callBack) {
        Map<String, Entry> room = room(activityId, roomId);
        if (room == null) {
            callBack.onFailed(404, "unknown room " + roomId);
            return;
        }
        List<ActivtyRoomInfo> infos = new ArrayList<>();
        for (Map.Entry<String, Entry> e : ranked(room)) {
            infos.add(new ActivtyRoomInfo(e.getKey(), e.getValue().extendsInfo, e.getValue().score));
        }
        callBack.onSuccess(infos);
    }

    public static void commitRankingScore(String rankingId, String userId, List<Integer> scores, String extendsInfo, CommitCallBack callBack) {
        if (scores == null || scores.isEmpty()) {
            callBack.onFailed(400, "no score");
            return;
        }
        rankings.computeIfAbsent(rankingId, k -> new LinkedHashMap<>()).put(userId, new Entry(scores.get(0), extendsInfo));
        Log.i(TAG, "commitRankingScore " + rankingId + " " + userId + " score=" + scores.get(0) + " info=" + extendsInfo);
        callBack.onSuccess();
    }

    /** Places start to end, counted from 1 at the highest score. */
    public static void fetchRanking(String rankingId, int start, int end, FetchRankingCallBack callBack) {
        List<Map.Entry<String, Entry>> ranked = ranked(rankings.getOrDefault(rankingId, new LinkedHashMap<>()));
        List<RankingInfo> infos = new ArrayList<>();
        for (int place = Math.max(start, 1); place <= Math.min(end, ranked.size()); place++) {
            Map.Entry<String, Entry> e = ranked.get(place - 1);
            infos.add(new RankingInfo(e.getKey(), e.getValue().extendsInfo, e.getValue().score));
        }
        callBack.onSuccess(infos);
    }

    /** The room's entries, or null when the activity has no such room. */
    private static Map<String, Entry> room(String activityId, String roomId) {
        return activityRooms.getOrDefault(activityId, new ArrayList<>()).contains(roomId) ? rooms.get(roomId) : null;
    }

    private static List<Map.Entry<String, Entry>> ranked(Map<String, Entry> entries) {
        List<Map.Entry<String, Entry>> list = new ArrayList<>(entries.entrySet());
        list.sort((a, b) -> Integer.compare(b.getValue().score, a.getValue().score));
        return list;
    }
}
