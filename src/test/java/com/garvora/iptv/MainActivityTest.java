/*
 * Robolectric tests of the main screen's bottom navigation: it starts on the home tab with four
 * items, choosing the tab already shown keeps the same fragment, choosing another tab pops a
 * playlist pushed on the back stack, and two back presses finish the activity after a toast.
 * Screens are found by their fragment tags. Each navigation change is followed by idling the main
 * looper, so the fragment transactions it queued have run before the asserts read the fragment
 * manager.
 */
package com.garvora.iptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.garvora.iptv.models.Playlist;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.playlist.ui.PlaylistFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsOnHomeWithFourTabs() {
        // setup() drives the activity through create, start, resume and visible, so the home
        // fragment is already committed when this returns.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigationView);
        assertEquals(4, navigation.getMenu().size());
        assertEquals(R.id.action_home, navigation.getSelectedItemId());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("HOME_FRAGMENT"));
    }

    @Test
    public void tabsKeepTheirScreenPopAnOpenPlaylistAndBackTwiceExits() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigationView);
        FragmentManager fragments = activity.getSupportFragmentManager();
        navigation.setSelectedItemId(R.id.action_tv);
        // Fragment transactions are committed asynchronously on the main looper; without this
        // idle, findFragmentByTag would still see the previous screen.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tv = fragments.findFragmentByTag("TV_FRAGMENT");
        // Selecting the tab already selected must not replace its fragment: assertSame checks that
        // it is the same instance, not just that some TV fragment exists.
        navigation.setSelectedItemId(R.id.action_tv);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(tv, fragments.findFragmentByTag("TV_FRAGMENT"));

        // A playlist opened on the TV tab, as a row tap opens it, is popped when another tab is chosen.
        PlaylistFragment playlist = new PlaylistFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("IPTV_PLAYLIST", new Playlist("None", "content://none/list.m3u", "NONE"));
        playlist.setArguments(arguments);
        // Added under the tag the test looks up later, and put on the back stack so that switching
        // tabs has an entry to pop.
        fragments.beginTransaction().add(R.id.fragmentContainer, playlist, "PLAYLIST_FRAGMENT").addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        navigation.setSelectedItemId(R.id.action_library);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragments.findFragmentByTag("PLAYLIST_FRAGMENT"));
        assertNotNull(fragments.findFragmentByTag("LIBRARY_FRAGMENT"));

        // With the playlist gone from the back stack, the first press only shows the toast and
        // keeps the activity. The second press, made with no looper time passing in between,
        // finishes it.
        activity.onBackPressed();
        assertEquals("Tap again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
