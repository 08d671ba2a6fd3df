/*
 * Declares the client contract for guild operations: setup, guild and player lookups and searches,
 * seasons, rankings, team activities, treasure, join and membership requests, and offline
 * messages. Every method returns void. All methods except init take a callback as their last
 * parameter, and results reach the caller only through that callback. The callback type each
 * method names fixes the shape of what it delivers. Many calls share one CommonCallBack, so a
 * caller cannot tell which operation a completion came from unless it keeps track itself.
 */
package com.zenratra.guild.api;

import com.zenratra.guild.YFGuildConfig;
import com.zenratra.guild.model.GuildRole;
import com.zenratra.guild.bean.GuildJoinModle;
import com.zenratra.guild.callback.CommonCallBack;
import com.zenratra.guild.callback.CreateTeamCallBack;
import com.zenratra.guild.callback.FetchGuildActivityCallBack;
import com.zenratra.guild.callback.FetchGuildrankHistoryCallBack;
import com.zenratra.guild.callback.FetchGuildrankInfoCallBack;
import com.zenratra.guild.callback.FetchPlayerActivityCallBack;
import com.zenratra.guild.callback.FetchPlayerListCallBack;
import com.zenratra.guild.callback.FetchSeasonGuildInfoCallBack;
import com.zenratra.guild.callback.FetchSeasonMemberCallBack;
import com.zenratra.guild.callback.FetchTeamListActivityCallBack;
import com.zenratra.guild.callback.GPlayerListCallBack;
import com.zenratra.guild.callback.GetSeasonFlagCallBack;
import com.zenratra.guild.callback.GetTreasureCallBack;
import com.zenratra.guild.callback.GuildActivityCallBack;
import com.zenratra.guild.callback.GuildCallBack;
import com.zenratra.guild.callback.GuildListCallBack;
import com.zenratra.guild.callback.NotInTeamListCallBack;
import com.zenratra.guild.callback.OfflineMsgCallBack;
import com.zenratra.guild.callback.PlayerInfoCallBack;
import com.zenratra.guild.callback.PlayerListCallBack;
import com.zenratra.guild.callback.RankingSorceCallBack;
import com.zenratra.guild.callback.SeasonClaimRecordCallBack;

import java.util.List;

public interface GuildApi {

    /**
     * Takes the whole YFGuildConfig in one call; this is the only method here with no callback.
     */
    void init(YFGuildConfig config);

    /**
     * Both listings are paged by offset and size within one guild id and season, and they differ
     * only in the callback that receives the rows.
     */
    void fetchGuildList(String guildId, int season, int offset, int size, GuildListCallBack callBack);
    void fetchPlayerList(String guildId, int season, int offset, int size, PlayerListCallBack callBack);
    /**
     * This method and fetchRankingScore take the same token, season, type and gid arguments and
     * differ only in their callback type.
     */
    void fetchGuildRankInfo(String token, int season, int type, String gid, FetchGuildrankInfoCallBack callBack);
    void fetchRankingScore(String token, int season, int type, String gid, RankingSorceCallBack callBack);
    /**
     * The task is passed as a long, while value, tag and extra are all plain strings with no typed
     * structure.
     */
    void submitActivityRecord(String token, int season, long task, String userId, String value, String tag, String extra, CommonCallBack callBack);

    void fetchSeasonGuildInfo(String token, int season, String gid, FetchSeasonGuildInfoCallBack callBack);
    void fetchSeasonMembers(String token, int season, String guildId, FetchSeasonMemberCallBack callBack);

    /**
     * The four plug arguments are all strings, and completion goes to a CommonCallBack.
     */
    void submitSeasonRecord(String token, int season, String plug1, String plug2, String plug3, String plug4, CommonCallBack
                            callBack);

    /**
     * Team creation, treasure and guild activity all take the same triple of token, activity id
     * and token_guild.
     */
    void createTeam(String token, long activity, String token_guild, CreateTeamCallBack callBack);
    void fetchTreasure(String token, long activity, String token_guild, GetTreasureCallBack callBack);
    void fetchGuildActivity(String token, long activity, String token_guild, GuildActivityCallBack callBack);
    void fetchGuildActivities(String token, FetchGuildActivityCallBack callBack);

    /**
     * Each of these two lookups needs only the token.
     */
    void fetchGuild(String token, GuildCallBack callBack);
    void fetchPlayerInfo(String token, PlayerInfoCallBack callBack);

    void fetchPlayers(String guildId, PlayerListCallBack callBack);
    /**
     * Guild search pages by offset and size with a keyword and a string type, while player search
     * pages the same way by token and userId.
     */
    void searchGuilds(String keyword, String type, int offset, int size, GuildListCallBack callBack);
    void searchPlayers(String token, String userId, int offset, int size, PlayerListCallBack callBack);

    void commitTeamStatus(String token, String status, int type, CommonCallBack callBack);

    void fetchClaimRecords(String token, String status, int reward, SeasonClaimRecordCallBack callBack);


    /**
     * Takes the same token and rg pair as submitIdList, but carries one command string instead of
     * a list.
     */
    void submitWithText(String token, String rg, int type, String command, CommonCallBack callBack);


    void submitIdList(String token, String rg, int i, List<String> inviteArray, CommonCallBack callBack);

    void fetchNotInTeamList(String token, String userId, long activityId, NotInTeamListCallBack callBack);

    void submitLongText(String token, String userId, long activityId, String content, CommonCallBack callBack);
    void submitDetail(String token, String userId, long activityId, String cmd, String data, CommonCallBack callBack);

    /**
     * The only submit method that takes a GuildRole together with int and long values.
     */
    void submitMemberRequest(String token, String plug1, GuildRole plug2, int plug3, long plug4, String plug5, CommonCallBack callBack);

    void sendCommand(String command, String token, CommonCallBack callBack);

    void fetchRankHistory(String token, String guildID, FetchGuildrankHistoryCallBack callBack);

    void fetchPlayerListByKey(String token, String userID, FetchPlayerListCallBack callBack);

    void fetchTeamActivities(String token, String pageNum, FetchTeamListActivityCallBack callBack);

    void fetchSeasonFlag(String token, String pageNum, GetSeasonFlagCallBack callBack);

    /**
     * Has the same parameter list as updateStringTask.
     */
    void submitStringTask(String s, String token, String key, int i, String s1, CommonCallBack callBack);

    void submitWithModel(String s, String token, String key, GuildRole operator, CommonCallBack callBack);

    void submitRequest(String result, String token, String userId, CommonCallBack callBack);

    void fetchPlayerActivities(String s, String token, String userId, FetchPlayerActivityCallBack callBack);

    /**
     * Join reports through a GuildCallBack, while applyToJoinGuild reports through a
     * CommonCallBack; both carry a GuildJoinModle and an int power.
     */
    void joinGuild(String userid, String user, String json, String userIcon, int power, String type, GuildJoinModle model, GuildCallBack callBack);

    void applyToJoinGuild(String result, String userId, String userName, String userIcon, String entry, int power, String header,GuildJoinModle model, CommonCallBack callBack);


    /**
     * Offline messages are selected by an int array of ids, and fetchOfflineMessages also takes a
     * long quitTime.
     */
    void fetchOfflineMessagesByIds(String userId, int[] ids, OfflineMsgCallBack callBack);

    void fetchOfflineMessages(String s, int[] ids, long quitTime, OfflineMsgCallBack callBack);

    /**
     * Takes a list of Long values and a list of String values side by side.
     */
    void fetchPlayersByIds(List<Long> temp, List<String> data, final GPlayerListCallBack callBack);

    void fetchGuildActivityHistory(String result, long activityId, String userId, GuildActivityCallBack callBack);

    /**
     * The parameters named token and userId are ints here, unlike the string token and userId used
     * elsewhere in this interface.
     */
    void recommendGuilds(String userid, String o, int token, int userId, GuildListCallBack callBack);

    void updateTeamInfo( String token, String result,long taskID,String value, CommonCallBack action);

    void cancelRequest(String result, String token, CommonCallBack callBack);

    void updateStringTask(String s, String token, String key, int i, String s1, CommonCallBack callBack);

    void updateRequest(String s, String s1, String token, CommonCallBack callBack);

    /**
     * Delete, approve and reject all take the same two strings and a CommonCallBack.
     */
    void deleteRequest(String json, String jsonId, CommonCallBack action);

    void approveRequest(String json, String jsonId, CommonCallBack action);

    void rejectRequest(String json, String jsonId, CommonCallBack action);
}
