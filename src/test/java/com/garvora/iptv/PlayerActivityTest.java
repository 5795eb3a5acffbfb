/*
 * Robolectric tests of the player screen, which is opened by an intent carrying the channel and a
 * list of related channels. Static helpers build channels, open the activity, read private fields
 * by reflection, fake the start of playback, advance the main looper, and read the channel rows
 * and the stored recently watched list. The tests cover closing on a missing channel, the
 * favourite menu and grid, the recently watched order and its cap of fourteen, the stream type
 * chosen from the URL, the full-screen toggle, and keeping one player across a pause and resume.
 */
package com.garvora.iptv;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvora.iptv.models.M3UItem;
import com.garvora.iptv.models.RecentlyWatched;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.List;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.data.dao.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    /**
     * Each channel's URL is built from its name alone, so a channel built again from the same name
     * has the same URL. This is what lets the favourite checks query with a fresh ch("A").
     */
    public static M3UItem ch(String name) {
        return new M3UItem(name, "http://127.0.0.1:9/" + name + ".m3u8", null);
    }

    /**
     * The related channels always go in as a list, which is empty when none are given; setup()
     * leaves the activity resumed with its menu and lists built.
     */
    public static ActivityController<PlayerActivity> open(M3UItem channel, M3UItem... related) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class);
        intent.putExtra("CHANNEL_INFO", channel);
        intent.putParcelableArrayListExtra("RELATED_CHANNELS", new ArrayList<>(Arrays.asList(related)));
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup();
    }

    /**
     * getDeclaredField looks only at the object's own class, not its superclasses, so a name
     * declared on a parent throws NoSuchFieldException.
     */
    public static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * ExoPlayer decodes nothing under Robolectric, so playback never starts by itself. This sends
     * onIsPlayingChanged(true), as the player does once playback starts, to the listeners of the
     * activity's SimpleExoPlayer (its ExoPlayerImpl's ListenerSet, where the activity's own
     * listener is registered).
     */
    @SuppressWarnings("unchecked")
    public static void playing(PlayerActivity activity) throws Exception {
        Object impl = field(field(activity, "player"), "player");
        ListenerSet<Player.EventListener> listeners = (ListenerSet<Player.EventListener>) field(impl, "listeners");
        // The tests read stored() straight after this call, with no looper idling in between.
        listeners.sendEvent(Player.EVENT_IS_PLAYING_CHANGED, l -> l.onIsPlayingChanged(true));
    }

    /**
     * Runs 100 ms of main-looper time, which lets posted work such as RecyclerView layout finish;
     * the row helpers below call it before reading or tapping.
     */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The channel names a row of channels shows, in order. */
    public static String shown(RecyclerView list) {
        settle();
        StringBuilder names = new StringBuilder();
        // Only the attached child views are read, so names of rows scrolled out of view are left
        // out.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(i == 0 ? "" : " ").append(((TextView) list.getChildAt(i).findViewById(R.id.tvChannelName)).getText());
        }
        return names.toString();
    }

    public static void tap(RecyclerView list, int position) {
        settle();
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
        // tapping beyond the visible rows throws NullPointerException.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The stored recently watched list as name + position, in list order. */
    public static String stored() {
        StringBuilder rows = new StringBuilder();
        for (RecentlyWatched rw : new DataSource(RuntimeEnvironment.getApplication()).getRecentlyWatched()) {
            // Name and position are joined with no separator: A at position 1 reads A1, and X5 at
            // position 1 reads X51.
            rows.append(rows.length() == 0 ? "" : " ").append(rw.getName()).append(rw.getPosition());
        }
        return rows.toString();
    }

    @Test
    public void missingChannelClosesTheScreen() {
        // There are two failing inputs: no channel extra at all, and a channel with an empty URL;
        // each must finish the activity during onCreate.
        for (M3UItem channel : new M3UItem[]{null, new M3UItem("A", "", null)}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class);
            if (channel != null) intent.putExtra("CHANNEL_INFO", channel);
            // Android follows a finish() in onCreate with onDestroy alone.
            ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class, intent).create();
            assertTrue(player.get().isFinishing());
            player.destroy();
        }
    }

    @Test
    public void favouriteMenuTogglesTheChannelAndTheGrid() throws Exception {
        // A is the channel that plays first, and B is the only related channel, so position 0 of
        // the related row is B.
        PlayerActivity activity = open(ch("A"), ch("B")).get();
        DataSource data = new DataSource(activity);
        MenuItem item = shadowOf(activity).getOptionsMenu().findItem(R.id.action_favorite);
        RecyclerView grid = activity.findViewById(R.id.rvFavorites);
        // getCreatedFromResId tells which drawable resource the menu icon was loaded from.
        assertEquals(R.drawable.ic_heart_blank, shadowOf(item.getIcon()).getCreatedFromResId());
        assertEquals(View.GONE, grid.getVisibility());

        activity.onOptionsItemSelected(item);
        // This reads the database rather than the menu, so the toggle must have been written
        // through.
        assertTrue(data.isFavourite(ch("A")));
        assertEquals("Added to favorite", ShadowToast.getTextOfLatestToast());
        assertEquals("Remove from Favorite", item.getTitle().toString());
        assertEquals(R.drawable.ic_heart, shadowOf(item.getIcon()).getCreatedFromResId());
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals("A", shown(grid));

        // Another channel shows the blank heart; the favourite, tapped in the grid, the full one.
        tap(activity.findViewById(R.id.rvRelatedChannels), 0);
        assertEquals(R.drawable.ic_heart_blank, shadowOf(item.getIcon()).getCreatedFromResId());
        // The grid holds only A, so position 0 plays A again.
        tap(grid, 0);
        assertEquals(R.drawable.ic_heart, shadowOf(item.getIcon()).getCreatedFromResId());

        activity.onOptionsItemSelected(item);
        assertFalse(data.isFavourite(ch("A")));
        assertEquals("Removed from favorite", ShadowToast.getTextOfLatestToast());
        assertEquals("Add to Favorite", item.getTitle().toString());
        assertEquals(R.drawable.ic_heart_blank, shadowOf(item.getIcon()).getCreatedFromResId());
        assertEquals(View.GONE, grid.getVisibility());
    }

    @Test
    public void recentlyWatchedRecordsAndReordersOnPlay() throws Exception {
        PlayerActivity activity = open(ch("A"), ch("B"), ch("C")).get();
        RecyclerView row = activity.findViewById(R.id.rvRecentlyWatched);
        RecyclerView related = activity.findViewById(R.id.rvRelatedChannels);
        playing(activity);
        // The newest channel has position 1. A second playing event for the channel already
        // playing leaves the list unchanged.
        assertEquals("A1", stored());
        playing(activity);
        assertEquals("A1", stored());
        tap(related, 0);
        playing(activity);
        // B plays and takes position 1, and A moves down to 2.
        assertEquals("B1 A2", stored());
        tap(related, 1);
        playing(activity);
        assertEquals("C1 B2 A3", stored());
        // The row leaves out the channel now playing, C, and shows the rest in stored order.
        assertEquals("B A", shown(row));
        // B again, from the recently watched row: it moves to the top, the ones above it shift.
        tap(row, 0);
        playing(activity);
        // B was at 2, so it takes 1; C moves from 1 to 2, and A stays at 3 because it was below B.
        assertEquals("B1 C2 A3", stored());
        assertEquals("C A", shown(row));

        // A stored channel opened in a new player is left out of its row and moves to the top.
        PlayerActivity again = open(ch("A")).get();
        RecyclerView againRow = again.findViewById(R.id.rvRecentlyWatched);
        // A is already stored at 3, yet it is left out of the row because it is the channel
        // playing. After A moves to the top, the row still reads B C.
        assertEquals("B C", shown(againRow));
        playing(again);
        assertEquals("A1 B2 C3", stored());
        assertEquals("B C", shown(againRow));
    }

    @Test
    public void recentlyWatchedKeepsFourteen() throws Exception {
        // Fourteen rows, X1 to X14, are written directly with positions 1 to 14.
        DataSource data = new DataSource(RuntimeEnvironment.getApplication());
        StringBuilder expected = new StringBuilder("N1");
        for (int i = 1; i <= 14; i++) {
            data.insertRecentlyWatched(new RecentlyWatched("X" + i, null, ch("X" + i).getTvURL(), i));
            // This builds the expected result after N plays: N1, then X1 to X13 each moved down
            // one place (X12 ... X1314), with X14, pushed to 15, dropped.
            if (i < 14) expected.append(" X").append(i).append(i + 1);
        }
        playing(open(ch("N")).get());
        assertEquals(expected.toString(), stored());
        // A stored channel played again evicts nothing.
        playing(open(ch("X5")).get());
        // X5 was at 6: it takes 1, N and X1 to X4 shift down one place, X6 onward keep their
        // positions, and the count stays at fourteen.
        assertEquals("X51 N2 X13 X24 X35 X46 X67 X78 X89 X910 X1011 X1112 X1213 X1314", stored());
    }

    @Test
    public void streamIsRequestedByTypeAndErrorShows() throws Exception {
        // The server handler runs on the HTTP server's own thread, hence the synchronized list.
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        // Port 0 lets the system pick a free port; the second 0 asks for the default backlog.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(path);
            // A path ending in .m3u8 is answered with a one-segment HLS playlist; anything else
            // gets plain text.
            byte[] body = (path.endsWith(".m3u8") ? "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10,\nseg.ts\n#EXT-X-ENDLIST\n" : "not a stream").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            // Movie has an .mp4 URL and Live an .m3u8 one; position 0 of the related row is Live.
            PlayerActivity activity = open(new M3UItem("Movie", base + "/movie.mp4", null), new M3UItem("Live", base + "/live.m3u8", null)).get();
            View error = activity.findViewById(R.id.playError);
            // Played as a progressive stream, the bytes are no known format: a player error.
            for (int i = 0; i < 200 && error.getVisibility() != View.VISIBLE; i++) { Thread.sleep(25); settle(); }
            assertEquals(View.VISIBLE, error.getVisibility());
            assertEquals("/movie.mp4", asked.get(0));
            tap(activity.findViewById(R.id.rvRelatedChannels), 0);
            // Switching channel hides the error view at once, before the new stream has loaded.
            assertEquals(View.GONE, error.getVisibility());
            // Played as HLS, the playlist is read and its segment asked for.
            for (int i = 0; i < 200 && !asked.contains("/seg.ts"); i++) { Thread.sleep(25); settle(); }
            // The first three requests, in order, show the .mp4 fetched directly, then the
            // playlist, then the segment it names, so the .m3u8 URL was played as HLS.
            assertEquals(Arrays.asList("/movie.mp4", "/live.m3u8", "/seg.ts"), asked.subList(0, 3));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void fullScreenHidesTheListsAndComesBack() {
        PlayerActivity activity = open(ch("One")).get();
        View controls = activity.getWindow().getDecorView();
        View player = activity.findViewById(R.id.playerView);
        // The width is taken before entering full screen, so it can be checked again after the
        // portrait layout returns.
        int width = player.getWidth();
        controls.findViewById(R.id.exo_full_screen).performClick();
        settle();
        assertEquals(View.GONE, activity.findViewById(R.id.tvChannelsContainer).getVisibility());
        assertEquals(View.VISIBLE, controls.findViewById(R.id.exo_exit_full_screen).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        controls.findViewById(R.id.exo_exit_full_screen).performClick();
        settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvChannelsContainer).getVisibility());
        assertEquals(View.VISIBLE, controls.findViewById(R.id.exo_full_screen).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        // Back in portrait, the player's height is the _200sdp dimension resource.
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen._200sdp), player.getHeight());
        assertEquals(width, player.getWidth());
    }

    @Test
    public void leavingAndComingBackKeepsTheOnePlayer() throws Exception {
        ActivityController<PlayerActivity> controller = open(ch("One"));
        Player player = (Player) field(controller.get(), "player");
        // A full pause, stop, start and resume cycle must keep the same player object and leave it
        // set to play when ready.
        controller.pause().stop().start().resume();
        assertSame(player, field(controller.get(), "player"));
        assertTrue(player.getPlayWhenReady());
    }
}
