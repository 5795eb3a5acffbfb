/*
 * Robolectric tests of MainActivity's TV tab, plus static helpers that SyncTest also uses. openTv
 * builds and sets up MainActivity, selects the TV item in the bottom navigation, idles the main
 * looper and returns the view of the fragment tagged TV_FRAGMENT. The other helpers find the
 * dialog fragment tagged IPTV_CONFIG_DIALOG, fill and submit it, tap speed-dial actions and call
 * ItemTouchHelper's swipe callback directly; each ends by idling so queued main-thread work has
 * run before the test asserts. setUp nulls the three Retrofit instances and creates the
 * DataSource, through which tests seed playlists before opening the tab.
 */
package app.playlist.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.garvora.iptv.MainActivity;
import com.garvora.iptv.R;
import com.garvora.iptv.WalkThroughActivity;
import com.garvora.iptv.models.Playlist;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.leinardi.android.speeddial.FabWithLabelView;
import com.leinardi.android.speeddial.SpeedDialView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import app.data.dao.DataSource;
import app.network.EventTracker;
import app.network.RetrofitClient;

/** The TV tab (TvFragment) as MainActivity shows it: add by URL, edit, delete, search, sync popup. */
@RunWith(RobolectricTestRunner.class)
public class TvTabTest {
    /**
     * A well-formed http URL that the tests store and compare; nothing here fetches it.
     */
    static final String URL = "http://127.0.0.1:9/list.m3u";
    MainActivity activity;
    DataSource data;

    @Before
    public void setUp() {
        new EventTracker(RuntimeEnvironment.getApplication()).setValue("gdpr", "1");
        RetrofitClient.setRetrofit(null);
        RetrofitClient.setAuthRetrofit(null);
        RetrofitClient.setCustomRetrofit(null);
        data = new DataSource(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs every task queued on the main looper so far, including fragment transactions, dialog
     * shows and posted callbacks.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts MainActivity and selects the TV tab; returns the TV fragment's view. */
    static View openTv(MainActivity[] started) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        started[0] = activity;
        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigationView)).setSelectedItemId(R.id.action_tv);
        idle();
        return activity.getSupportFragmentManager().findFragmentByTag("TV_FRAGMENT").requireView();
    }

    /**
     * Keeps the started activity in the field so tests can pass it to dialog.
     */
    View openTv() {
        MainActivity[] started = new MainActivity[1];
        View tv = openTv(started);
        activity = started[0];
        return tv;
    }

    /**
     * Gives null when no fragment carries the tag; getDialog itself may also be null before the
     * dialog is created.
     */
    static Dialog dialog(MainActivity activity) {
        DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("IPTV_CONFIG_DIALOG");
        return f == null ? null : f.getDialog();
    }

    /**
     * A null argument leaves that field as it is, so a second submit keeps text typed earlier;
     * urlDialogChecksFieldsAndAddsOnce relies on this to keep "News" while it changes only the
     * URL.
     */
    static void submit(Dialog d, String name, String url) {
        if (name != null) ((EditText) d.findViewById(R.id.playlistName)).setText(name);
        if (url != null) ((EditText) d.findViewById(R.id.iptvUrl)).setText(url);
        d.findViewById(R.id.btnAdd).performClick();
        idle();
    }

    /**
     * Gives null when the layout has no error set, which is how a cleared error is checked.
     */
    static CharSequence error(Dialog d, int layout) {
        return ((TextInputLayout) d.findViewById(layout)).getError();
    }

    /**
     * Opens the dial and idles before looking the action up by id inside it and clicking its
     * button.
     */
    static void tapAction(View tv, int id) {
        SpeedDialView dial = tv.findViewById(R.id.speedDial);
        dial.open();
        idle();
        ((FabWithLabelView) dial.findViewById(id)).getFab().performClick();
        idle();
    }

    /** What ItemTouchHelper does when a row is swiped out: its callback's onSwiped. */
    static void swipe(RecyclerView rv, int position, int direction) throws Exception {
        // The callback is private in ItemTouchHelper and read by reflection, so the touch gesture
        // is skipped and onSwiped is called as a finished swipe would call it.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        // Every ItemTouchHelper attached as an item decoration gets the call; the holder comes
        // from adapter position, so the row must already be laid out or onSwiped receives null.
        for (int i = 0; i < rv.getItemDecorationCount(); i++) {
            if (rv.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                ((ItemTouchHelper.Callback) callback.get(rv.getItemDecorationAt(i)))
                        .onSwiped(rv.findViewHolderForAdapterPosition(position), direction);
            }
        }
        idle();
    }

    static String rowName(RecyclerView rv, int position) {
        // Reads the bound name view of a laid-out row, so it reflects the adapter's current,
        // possibly filtered, list.
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvPlaylistName)).getText().toString();
    }

    @Test
    public void urlDialogChecksFieldsAndAddsOnce() {
        View tv = openTv();
        assertEquals(View.VISIBLE, tv.findViewById(R.id.layoutEmptyRecord).getVisibility());
        tapAction(tv, R.id.action_web);
        Dialog d = dialog(activity);
        assertTrue(d.isShowing());

        // Both fields blank gives both required-field errors and saves nothing.
        submit(d, null, null);
        assertEquals("* Playlist name is required", error(d, R.id.playlistNameInputLayout));
        assertEquals("* Playlist URL can't be empty", error(d, R.id.urlInputLayout));
        // A name clears its error, while text without a URL form gets the invalid-URL message.
        submit(d, "News", "not a url");
        assertNull(error(d, R.id.playlistNameInputLayout));
        assertEquals("* Invalid playlist URL", error(d, R.id.urlInputLayout));
        // The name stays from the previous submit; a URL without a scheme gets its own message.
        submit(d, null, "127.0.0.1:9/list.m3u");
        assertEquals("* URL must start with http:// OR https://", error(d, R.id.urlInputLayout));
        assertTrue(data.loadPlaylists().isEmpty());

        // Only the valid URL saves; the dialog closes and the empty panel gives way to the list.
        submit(d, null, URL);
        assertEquals("Added to playlist", ShadowToast.getTextOfLatestToast());
        assertFalse(d.isShowing());
        Playlist saved = data.findPlaylistByUrl(URL);
        assertEquals("WEB", saved.getMediaType());
        RecyclerView rv = tv.findViewById(R.id.rvPlaylists);
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertEquals(View.GONE, tv.findViewById(R.id.layoutEmptyRecord).getVisibility());
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("News", rowName(rv, 0));

        tapAction(tv, R.id.action_web);
        // A second add with the same URL is refused by its URL alone, under a different name, and
        // neither the store nor the adapter grows.
        submit(dialog(activity), "Again", URL);
        assertEquals("Playlist 'News' with same URL already exits", ShadowToast.getTextOfLatestToast());
        assertEquals(1, data.loadPlaylists().size());
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void swipeRightEditsTheRow() throws Exception {
        data.addPlaylist(new Playlist("Old", URL, "WEB"));
        RecyclerView rv = openTv().findViewById(R.id.rvPlaylists);
        // A right swipe opens the same dialog in update mode, filled with the row's values.
        swipe(rv, 0, ItemTouchHelper.RIGHT);
        Dialog d = dialog(activity);
        assertEquals("Update", ((TextView) d.findViewById(R.id.btnAdd)).getText().toString());
        assertEquals("Old", ((EditText) d.findViewById(R.id.playlistName)).getText().toString());

        // The URL changes too, so the stored row is found by its new URL and must be marked as
        // edited.
        submit(d, "New", URL + "?v=2");
        assertEquals("Playlist updated", ShadowToast.getTextOfLatestToast());
        assertEquals("New", rowName(rv, 0));
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(URL + "?v=2", ((TextView) row.findViewById(R.id.tvPlaylistUrl)).getText().toString());
        Playlist stored = data.findPlaylistByUrl(URL + "?v=2");
        assertEquals("New", stored.getName());
        assertTrue(stored.isEdited());
    }

    @Test
    public void swipeLeftDeletesToTheEmptyPanel() throws Exception {
        data.addPlaylist(new Playlist("One", URL, "WEB"));
        data.addPlaylist(new Playlist("Two", "content://files/two.m3u", "FILE"));
        View tv = openTv();
        RecyclerView rv = tv.findViewById(R.id.rvPlaylists);
        // Deleting row 1 first keeps one row visible; only removing the last one swaps the list
        // for the empty panel.
        swipe(rv, 1, ItemTouchHelper.LEFT);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, rv.getVisibility());
        swipe(rv, 0, ItemTouchHelper.LEFT);
        assertEquals(View.GONE, rv.getVisibility());
        assertEquals(View.VISIBLE, tv.findViewById(R.id.layoutEmptyRecord).getVisibility());
        assertTrue(data.loadPlaylists().isEmpty());
    }

    @Test
    public void searchFiltersByNameAndShowsNoResults() throws Exception {
        data.addPlaylist(new Playlist("Sports", URL, "WEB"));
        data.addPlaylist(new Playlist("Movies", "content://files/movies.m3u", "FILE"));
        View tv = openTv();
        RecyclerView rv = tv.findViewById(R.id.rvPlaylists);
        EditText search = tv.findViewById(R.id.search);
        // "mov" matches "Movies" despite the capital, and the adapter then holds one row.
        search.setText("mov");
        idle();
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("Movies", rowName(rv, 0));
        swipe(rv, 0, ItemTouchHelper.LEFT); // the row shown, not the list's first
        assertEquals("Sports", data.loadPlaylists().get(0).getName());
        // A filter with no match hides the list and shows the no-results view instead.
        search.setText("zzz");
        idle();
        assertEquals(View.VISIBLE, tv.findViewById(R.id.no_search_results).getVisibility());
        assertEquals(View.GONE, rv.getVisibility());
        tapAction(tv, R.id.action_web);
        // A playlist added while a filter is active shows up once the filter is cleared, after the
        // existing "Sports" row.
        submit(dialog(activity), "Music", URL + "?music");
        search.setText("");
        idle();
        assertEquals(View.GONE, tv.findViewById(R.id.no_search_results).getVisibility());
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("Music", rowName(rv, 1));
    }

    @Test
    public void syncWithoutAccountShowsLoginPopup() {
        // No user is stored, so sync shows a popup instead of calling the server.
        View sync = openTv().findViewById(R.id.btnSyncPlaylist);
        sync.performClick();
        idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        assertEquals(activity.getString(R.string.sync_needs_account),
                ((TextView) content.findViewById(R.id.tvPopupMessage)).getText().toString());
        // The popup's login button starts WalkThroughActivity and dismisses itself.
        content.findViewById(R.id.btnPopupLogin).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WalkThroughActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(popup.isShowing());
    }
}
