/*
 * Drives MainActivity's Home and Library tabs together with PlayerActivity. Channels played from a
 * file playlist show up in Home's recently watched list, newest first, and the player's favourite
 * menu item adds and removes the Library entry. Tap, shown, settle, open, ch and playing come from
 * PlayerActivityTest through its static import. Consent is stored as "1" before each test so the
 * consent dialog never covers the tabs.
 */
package app.playlist.ui;

import static com.garvora.iptv.PlayerActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvora.iptv.MainActivity;
import com.garvora.iptv.PlayerActivity;
import com.garvora.iptv.R;
import com.garvora.iptv.models.M3UItem;
import com.garvora.iptv.models.Playlist;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;

import app.data.dao.DataSource;
import app.network.EventTracker;

@RunWith(RobolectricTestRunner.class)
public class HomeLibraryTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void start() {
        new EventTracker(context).setValue("gdpr", "1");
    }

    private void showTab(int id) {
        ((BottomNavigationView) main.findViewById(R.id.bottomNavigationView)).setSelectedItemId(id);
        settle();
    }

    /** Taps a channel in the main screen and starts the player it asks for. */
    private PlayerActivity playFrom(RecyclerView list, int position) {
        tap(list, position);
        // The intent the tap started is built into a real PlayerActivity, so the player's own
        // recording of the channel runs.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
    }

    /** Waits for the tab (Room's LiveData answers from its own threads) to show: empty message's visibility, channels. */
    private void assertTab(int listId, String expected) throws InterruptedException {
        String now = null;
        // Up to 100 tries of 10 ms; the text is the empty message's visibility then the shown
        // names, where View.VISIBLE is 0 and View.GONE is 8, so "0 " means an empty tab with no
        // rows.
        for (int i = 0; i < 100 && !expected.equals(now); i++) {
            Thread.sleep(10);
            now = main.findViewById(R.id.tvEmpty).getVisibility() + " " + shown(main.findViewById(listId));
        }
        assertEquals(expected, now);
    }

    @Test
    public void homeShowsChannelsPlayedFromAPlaylist() throws Exception {
        Uri uri = Uri.parse("content://test/list.m3u");
        // The playlist is read from this content URI; port 9 on localhost is only used for the
        // channel URLs the player is handed.
        shadowOf(context.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream((
                "#EXTM3U\n#EXTINF:-1 group-title=\"News\",One\nhttp://127.0.0.1:9/one.m3u8\n"
                + "#EXTINF:-1 group-title=\"News\",Two\nhttp://127.0.0.1:9/two.m3u8\n").getBytes()));
        new DataSource(context).addPlaylist(new Playlist("Mine", uri.toString(), "FILE"));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTab(R.id.rvRecentlyWatched, View.VISIBLE + " ");

        showTab(R.id.action_tv);
        tap(main.findViewById(R.id.rvPlaylists), 0);
        settle();
        RecyclerView channels = main.findViewById(R.id.rvChannels);
        // The channel list gets its adapter only once the file has been read and parsed.
        for (int i = 0; i < 200 && channels.getAdapter() == null; i++) { Thread.sleep(25); settle(); }
        playing(playFrom(channels, 0));
        playing(playFrom(channels, 1));

        showTab(R.id.action_home);
        // "8 Two One": the message is hidden and Two, played last, comes first.
        assertTab(R.id.rvRecentlyWatched, View.GONE + " Two One");
        // Row 1 is One, the earlier channel, which the started intent must carry.
        tap(main.findViewById(R.id.rvRecentlyWatched), 1);
        M3UItem opened = shadowOf(main).getNextStartedActivity().getParcelableExtra("CHANNEL_INFO");
        assertEquals("One", opened.getName());
    }

    @Test
    public void libraryFollowsTheFavouriteMenu() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        showTab(R.id.action_library);
        assertTab(R.id.rvFavorites, View.VISIBLE + " ");

        PlayerActivity player = open(ch("One")).get();
        // Choosing the favourite item in the player adds the channel, so Library hides its empty
        // message and lists One.
        player.onOptionsItemSelected(shadowOf(player).getOptionsMenu().findItem(R.id.action_favorite));
        assertTab(R.id.rvFavorites, View.GONE + " One");

        // The favourite, tapped in Library, opens the player, whose menu takes it off again.
        player = playFrom(main.findViewById(R.id.rvFavorites), 0);
        player.onOptionsItemSelected(shadowOf(player).getOptionsMenu().findItem(R.id.action_favorite));
        assertTab(R.id.rvFavorites, View.VISIBLE + " ");
    }
}
