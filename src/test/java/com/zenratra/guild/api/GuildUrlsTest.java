/*
 * Tests GuildUrls against GuildManager's settings. GuildManager is one instance for the whole
 * process, so each test sets the region or code it relies on before reading.
 */
package com.zenratra.guild.api;

import static org.junit.Assert.assertEquals;

import com.zenratra.guild.core.GuildManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuildUrlsTest {

    @Test
    public void buildUrlAndBuildApiUrlGiveTheSameUrlInBothRegions() {
        for (boolean china : new boolean[]{true, false}) {
            GuildManager.getInstance().setChina(china);
            for (GuildUrls.Endpoint endpoint : GuildUrls.Endpoint.values()) {
                // Both builders must give the same URL for every endpoint in both regions.
                assertEquals(GuildUrls.buildApiUrl(endpoint), GuildUrls.buildUrl(endpoint));
            }
        }
        // After the loop the region is still global, because false was set last.
        assertEquals("https://guild-global.example/v2/guild/join", GuildUrls.buildUrl(GuildUrls.Endpoint.JOIN_GUILD));
        GuildManager.getInstance().setChina(true);
        assertEquals("https://guild-cn.example/v2/a/guild/join", GuildUrls.buildUrl(GuildUrls.Endpoint.GUILD_JOIN));
    }

    @Test
    public void getCodeIsOneWhileUnsetAndTheSetValueOtherwise() {
        GuildManager.getInstance().setCode(-1);
        // The unset value -1 reads as 1, while 0 and other values that were set come back
        // unchanged.
        assertEquals(1, GuildUrls.getCode());
        GuildManager.getInstance().setCode(0);
        assertEquals(0, GuildUrls.getCode());
        GuildManager.getInstance().setCode(5);
        assertEquals(5, GuildUrls.getCode());
    }
}
