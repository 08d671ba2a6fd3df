/*
 * Tests the activity messages through the bridge: joining a room, committing scores, fetching a
 * room's members and paging a ranking. Replies come back under the message name followed by the
 * activity id, so joinEPAct for activity cup replies as joinEPActcup. Request bodies are built by
 * string concatenation, so ids and texts must not contain quotes.
 */
package com.fennotor.SdkTool;

import static org.junit.Assert.assertEquals;

import com.cocos.game.ScriptSide;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ActToolTest {

    /**
     * A join body with fixed weight and end_time and no extends_info; a later fetch is expected to
     * show such a member as user#join.
     */
    private static String join(String activity, String user) {
        return "{\"user_id\":\"" + user + "\",\"activity_id\":\"" + activity + "\",\"weight\":1,\"end_time\":1893456000000}";
    }

    /**
     * Room may be empty, as for the allWin commits, which go to a ranking instead of a room.
     */
    private static String commit(String activity, String room, String user, int score, String info) {
        return "{\"activity_id\":\"" + activity + "\",\"room_id\":\"" + room + "\",\"user_id\":\"" + user
                + "\",\"score\":" + score + ",\"extends_info\":\"" + info + "\"}";
    }

    @Test
    public void joinEPActRepliesTheSameRoomAndStoresJoinWithoutExtendsInfo() {
        ScriptSide game = new ScriptSide("aaaa000011112222");
        game.send("joinEPAct", join("cup", "u1"));
        // The same user joining twice is expected to get the same room id both times.
        game.send("joinEPAct", join("cup", "u1"));
        String room = (String) game.replies("joinEPActcup").get(0);
        assertEquals(Arrays.asList(room, room), game.replies("joinEPActcup"));
        // The fetch reply lists entries of the form user#info; a member that joined without
        // extends_info shows join.
        game.send("fetchEPAct", "{\"activity_id\":\"cup\",\"room_id\":\"" + room + "\"}");
        assertEquals(Collections.singletonList("u1#join"), game.replies("fetchEPActcup"));
    }

    @Test
    public void commitEPActStoresScoresThatFetchEPActListsHighestFirst() {
        ScriptSide game = new ScriptSide("aaaa000011112222");
        game.send("joinEPAct", join("race", "u1"));
        // Adds extends_info Bo by inserting it before the closing brace of the join body.
        game.send("joinEPAct", join("race", "u2").replace("}", ",\"extends_info\":\"Bo\"}"));
        String room = (String) game.replies("joinEPActrace").get(0);
        game.send("fetchEPAct", "{\"activity_id\":\"race\",\"room_id\":\"" + room + "\"}");
        game.send("commitEPAct", commit("race", room, "u1", 30, "Al"));
        // u3 never joined this room, so its commit is expected to get FAIL, 0, while u1's gets
        // SUCC, 1.
        game.send("commitEPAct", commit("race", room, "u3", 99, "Cy"));
        game.send("fetchEPAct", "{\"activity_id\":\"race\",\"room_id\":\"" + room + "\"}");
        game.send("fetchEPAct", "{\"activity_id\":\"race\",\"room_id\":\"race-404\"}");
        assertEquals(Arrays.asList(Enum.SUCC.getValue(), Enum.FAIL.getValue()), game.replies("commitEPActrace"));
        // Entries are joined with |. After u1's commit its info changes from join to Al, and u2
        // keeps Bo. A room id that does not exist gives FAIL.
        assertEquals(Arrays.asList("u1#join|u2#Bo", "u1#Al|u2#Bo", Enum.FAIL.getValue()), game.replies("fetchEPActrace"));
    }

    @Test
    public void allWinCommitsToTheRankingThatFetchRankingPages() {
        ScriptSide game = new ScriptSide("aaaa000011112222");
        game.send("commitEPAct", commit("allWin", "", "u1", 5, "Al"));
        game.send("commitEPAct", commit("allWin", "", "u2", 9, "Bo"));
        game.send("commitEPAct", commit("allWin", "", "u3", 7, "Cy"));
        assertEquals(Collections.nCopies(3, Enum.SUCC.getValue()), game.replies("commitEPActallWin"));
        // With scores 5, 9 and 7, start 1 to end 2 is expected to give u2 then u3: the two highest
        // scores, 9 and 7, in descending order.
        game.send("fetchRanking", "{\"activity_id\":\"allWin\",\"start\":1,\"end\":2}");
        // An activity with no commits is expected to reply an empty string rather than FAIL.
        game.send("fetchRanking", "{\"activity_id\":\"weekly\",\"start\":1,\"end\":10}");
        assertEquals(Collections.singletonList("u2#Bo|u3#Cy"), game.replies("fetchRankingallWin"));
        assertEquals(Collections.singletonList(""), game.replies("fetchRankingweekly"));
    }

    @Test
    public void aRequestMissingAKeyGetsNoReply() {
        ScriptSide game = new ScriptSide("aaaa000011112222");
        // Each request lacks one key its handler needs, in turn weight, score, room_id and end, so
        // none of them may reply.
        game.send("joinEPAct", join("cup", "u1").replace("\"weight\":1,", ""));
        game.send("commitEPAct", commit("race", "race-1", "u1", 1, "x").replace(",\"score\":1", ""));
        game.send("fetchEPAct", "{\"activity_id\":\"race\"}");
        game.send("fetchRanking", "{\"activity_id\":\"allWin\",\"start\":1}");
        assertEquals(0, game.replyCount());
    }
}
