/*
 * Feeds M3U text to PlaylistParser and checks the map it returns. Groups appear in the order their
 * first entry does, each group's channels stay in file order, and entries without a group-title
 * fall under "Other". Input with no entries gives an empty map rather than an error.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garvora.iptv.models.M3UItem;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class PlaylistParserTest {
    private static Map<String, List<M3UItem>> parse(String text) throws Exception {
        return new PlaylistParser().parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void groupsEntriesByGroupTitleInFileOrder() throws Exception {
        // The name is everything after the first comma, so "News, Weather & Sport" keeps its own
        // comma; the #EXTVLCOPT line and the blank line between Film One's #EXTINF and its URL are
        // skipped.
        Map<String, List<M3UItem>> groups = parse("#EXTM3U\n"
                + "#EXTINF:-1 tvg-logo=\"http://l/news.png\" group-title=\"News\",News, Weather & Sport\n"
                + "http://s/news.m3u8\n"
                + "#EXTINF:-1 group-title=\"Movies\",Film One\n"
                + "#EXTVLCOPT:http-user-agent=x\n"
                + "\n"
                + "http://s/film1.m3u8\n"
                + "#EXTINF:-1,Loose\n"
                + "http://s/loose.ts\n"
                + "#EXTINF:-1 group-title=\"News\",World\n"
                + "http://s/world.m3u8\n");
        // Key order is the order each group first appears, so the later "World" entry joins News
        // instead of adding a fourth group.
        assertEquals(Arrays.asList("News", "Movies", "Other"), Arrays.asList(groups.keySet().toArray()));
        List<M3UItem> news = groups.get("News");
        assertEquals(2, news.size());
        assertEquals("News, Weather & Sport", news.get(0).getName());
        assertEquals("http://l/news.png", news.get(0).getLogo());
        assertEquals("http://s/news.m3u8", news.get(0).getTvURL());
        assertEquals("World", news.get(1).getName());
        M3UItem film = groups.get("Movies").get(0);
        assertEquals("Film One", film.getName());
        assertEquals("http://s/film1.m3u8", film.getTvURL());
        // Without tvg-logo the logo is null, not an empty string.
        assertNull(film.getLogo());
        assertEquals("Loose", groups.get("Other").get(0).getName());
    }

    @Test
    public void fileWithoutEntriesGivesNoGroups() throws Exception {
        // PlaylistFragment shows "No playlist found" when the map is empty
        assertTrue(parse("#EXTM3U\n# just a comment\n").isEmpty());
        assertTrue(parse("").isEmpty());
    }
}
