package com.garvora.iptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.Menu;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startsOnHomeWithFourTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = activity.findViewById(R.id.bottomNavigationView);
        Menu menu = navigation.getMenu();
        assertEquals(4, menu.size());
        assertEquals(R.id.action_home, navigation.getSelectedItemId());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("HOME_FRAGMENT"));
    }
}
