/*
 * Maps each server operation to a path under /v2, and builds full request URLs by choosing a host
 * from the GuildManager region flag and appending that path. It also reports a code taken from
 * GuildManager, with 1 as the fallback, and a fixed version string. The region is read on every
 * call, so URLs built after the flag changes use the new host.
 */
package com.zenratra.guild.api;

import com.zenratra.guild.core.GuildManager;
import com.zenratra.utils.DLog;

public class GuildUrls {

    /**
     * Each constant's name field holds a path that starts with a slash, because it is appended to
     * a host that has no trailing slash.
     */
    public enum Endpoint {
        A_T_FTPLIST("/v2/a/t/team/player/list"),
        A_T_NOTJION("/v2/a/t/notInTeam"),
        A_T_CREATE("/v2/a/t/create"),
        A_T_JION("/v2/a/t/join"),
        A_T_COMIT("/v2/a/t/commit"),
        A_T_FETCH("/v2/a/t/team"),
        A_S_REWARD_LIST("/v2/a/s/reward/list"),
        A_S_REWARD_CLAIM("/v2/a/s/reward/claim"),
        A_S_MEBER_FETCH("/v2/a/s/member/fetch"),
        A_S_GUILD_FETCH("/v2/a/s/guild/fetch"),
        A_S_COMMIT("/v2/a/s/commit"),
        A_S_FLAG("/v2/a/s/flag"),

        A_TREASURE("/v2/a/treasure"),
        MEMBER_FETCH("/v2/a/member/fetch"),
        GUILD_FETCH("/v2/a/guild/fetch"),
        GUILD_CHECK("/v2/a/guild/check"),
        GUILD_COMMIT("/v2/a/guild/commit"),
        GUILD_JOIN("/v2/a/guild/join"),
        GUILD_RANKING("/v2/guild/ranking"),
        GUILD_R_COMMIT("/v2/r/guild/commit"),
        GUILD_R_FETCH("/v2/r/guild/fetch"),
        GUILD_R_HISTORY("/v2/r/guild/history"),

        MIGRATE_GUILD("/v2/guild/migrate"),
        CREATE_GUILD("/v2/guild/create"),
        MODIFY_GUILD("/v2/guild/update"),
        GET_GUILD_INFO("/v2/guild/info"),
        TRANSFER_GUILD("/v2/guild/transfer"),
        RECOMMONDED_GUILDS("/v2/guild/list"),
        SEARCH_GUILDS("/v2/guild/search"),
        QUIT_GUILD("/v2/guild/quit"),
        KICKOUT_GUILD("/v2/guild/kickout"),
        JOIN_GUILD("/v2/guild/join"),
        DISMISS_GUILD("/v2/guild/dismiss"),
        MODIFY_USER("/v2/guild/user/update"),
        MODIFY_USER_ROLE("/v2/guild/user/role"),
        GET_USER_INFO("/v2/guild/user/info"),
        SYNC_USER_INFO("/v2/guild/user/sync"),
        TRANSFER_USER_INFO("/v2/guild/user/transfer"),
        GET_GUILD_USERS("/v2/guild/members"),
        SEARCH_PLAYERS("/v2/guild/user/search"),
        SEARCH_FRIEND("/v2/guild/user/byIds"),
        RECOMMONDED_PLAYERS("/v2/guild/user/list"),
        SEND_OUTLINE_MSG("/v2/guild/message/send"),
        GET_OUTLINE_MSG("/v2/guild/message/list"),
        GET_VALID_OUTLINE_MSG("/v2/guild/message/validList"),
        SEND_SYSTEM_MSG("/v2/guild/message/system"),
        HANDLE_OUTLINE_MSG("/v2/guild/message/handle")
        ;
        private final String name;

        Endpoint(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }


    /**
     * A manager code of -1 means no code is set. For example, a manager code of 5 is logged and
     * returned as 5, while -1 logs the fallback and returns 1.
     */
    public static  int getCode() {
        if( GuildManager.getInstance().getCode() != -1 ) {
            DLog.d("当前已设置code："+ GuildManager.getInstance().getCode());
            return GuildManager.getInstance().getCode();
        }
        DLog.d("当前未设置code 使用默认值 1" );
        return 1;
    }

    public static String buildUrl(Endpoint endpoint) {
        String url;
        if (GuildManager.getInstance().isChina()) {
            // 是否是中国地区
            url = "https://guild-cn.example";
        } else {
            url = "https://guild-global.example";
        }
        url += endpoint.getName();
        return url;
    }

    public static String getVersion() {
        return "2.0";
    }

    /**
     * Gives the same string as buildUrl for the same endpoint and region, only built in a single
     * expression.
     */
    public static String buildApiUrl(Endpoint endpoint) {
        String apiUrl;
        if (GuildManager.getInstance().isChina()) {
            apiUrl = "https://guild-cn.example" + endpoint.getName();
        } else {
            apiUrl = "https://guild-global.example" + endpoint.getName();
        }
        return apiUrl;
    }
}
