/*
 * Hosts four bottom-navigation tabs in one fragment container and ties ads and a subscription
 * check to the activity lifecycle. onCreate wires the navigation listener, shows the home tab, may
 * request storage permissions, runs the subscription check and creates the AdManager. The
 * lifecycle callbacks then forward pause, resume, stop and destroy to that AdManager. Each tab
 * switch moves a shared countdown that refreshes the banner and shows an interstitial. Back
 * presses use a timed flag, so leaving needs two presses within 1500 ms.
 */
package com.garvora.iptv;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import pub.devrel.easypermissions.EasyPermissions;

import app.iptv.ViewIds;

import app.playlist.ui.HomeFragment;
import app.playlist.ui.LibraryFragment;
import app.playlist.ui.SettingsFragment;
import app.playlist.ui.TvFragment;

import app.network.AdHelper;
import app.network.AdManager;
import app.network.ApiService;
import app.network.EventTracker;
import app.network.RetrofitClient;
import app.data.model.ApiResponse;

import app.data.dao.DataSource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MainActivity extends AppCompatActivity {
    /**
     * Set by the first back press; cleared after 1500 ms or when the activity actually handles the
     * back press.
     */
    private boolean doExit;
    private AdManager adManager;
    // Counts tab switches down; an interstitial is shown when it reaches zero
    private int showAdIn = 3;
    /**
     * Created in onCreate before fetchPlaylist, which reads the user, subscription and token from
     * it.
     */
    private DataSource dataSource;

    /**
     * Runs only for a signed-in user without an active subscription while ads are enabled. With a
     * token it calls verifySubscription. Retrofit calls onResponse for any HTTP reply, error codes
     * included, so playlists are refreshed whatever the status. Network failures are ignored, and
     * a null token skips the call.
     */
    private void fetchPlaylist() {
        if (this.dataSource.getUser() == null || this.dataSource.isSubscriptionActive() || !AdHelper.Companion.isAdEnabled()) {
            return;
        }
        String accessToken = this.dataSource.getAccessToken();
        if (accessToken != null) {
            RetrofitClient.Companion.getAuthorizedClient(accessToken).create(ApiService.class).verifySubscription().enqueue(new Callback<ApiResponse>() {
                @Override
                public void onFailure(Call<ApiResponse> call, Throwable t) {
                }

                @Override
                public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                    MainActivity.this.dataSource.refreshPlaylists();
                }
            });
        }
    }

    private void requestStoragePermission() {
        EventTracker eventTracker = new EventTracker(this);
        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        // Asks only while EventTracker still marks the request pending, and clears that mark
        // first, so a denied request is not repeated on later launches. 1004 is the request code.
        if (!EasyPermissions.hasPermissions(this, permissions) && eventTracker.isPermissionPending()) {
            eventTracker.setPermissionPending(false);
            EasyPermissions.requestPermissions(this, getString(R.string.perms_storage), 1004, permissions);
        }
    }

    /**
     * The tag lookup makes reselecting a tab whose fragment is already shown do nothing, so its
     * state is kept. The replace is not added to the back stack, so back never returns to the
     * previous tab. The other three show methods follow the same pattern.
     */
    private void showHomeFragment() {
        if (getSupportFragmentManager().findFragmentByTag("HOME_FRAGMENT") == null) {
            HomeFragment homeFragment = new HomeFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, homeFragment, "HOME_FRAGMENT").commit();
        }
    }

    private void showLibraryFragment() {
        if (getSupportFragmentManager().findFragmentByTag("LIBRARY_FRAGMENT") == null) {
            LibraryFragment libraryFragment = new LibraryFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, libraryFragment, "LIBRARY_FRAGMENT").commit();
        }
    }

    private void showSettingsFragment() {
        if (getSupportFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT") == null) {
            SettingsFragment settingsFragment = new SettingsFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, settingsFragment, "SETTINGS_FRAGMENT").commit();
        }
    }

    private void showTvFragment() {
        if (getSupportFragmentManager().findFragmentByTag("TV_FRAGMENT") == null) {
            TvFragment tvFragment = new TvFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, tvFragment, "TV_FRAGMENT").commit();
        }
    }

    /**
     * Only acts while the TV tab is the selected item. It pops the top back-stack entry when a
     * playlist fragment is present.
     */
    private void popPlaylistFragment() {
        if (((BottomNavigationView) findViewById(ViewIds.bottomNavigationView)).getSelectedItemId() == R.id.action_tv) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            if (supportFragmentManager.findFragmentByTag("PLAYLIST_FRAGMENT") != null) {
                supportFragmentManager.popBackStack();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With a playlist open on the TV tab, the flag is forced on so this press goes straight to
        // super, which pops the playlist instead of asking for a second tap.
        if (((BottomNavigationView) findViewById(ViewIds.bottomNavigationView)).getSelectedItemId() == R.id.action_tv && getSupportFragmentManager().findFragmentByTag("PLAYLIST_FRAGMENT") != null) {
            this.doExit = true;
        }
        if (!this.doExit) {
            this.doExit = true;
            Toast.makeText(this, "Tap again to exit", Toast.LENGTH_SHORT).show();
            // The flag is reset after 1500 ms, so only a second press inside that window reaches
            // super.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    MainActivity.this.doExit = false;
                }
            }, 1500);
            return;
        }
        // Cleared so the next back press, for example after a playlist was popped, again needs two
        // taps.
        this.doExit = false;
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        this.dataSource = new DataSource(this);
        ((BottomNavigationView) findViewById(ViewIds.bottomNavigationView)).setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public final boolean onNavigationItemSelected(MenuItem menuItem) {
                // Starting from 3, the first switch gives 2. The second gives 1, and the banner is
                // paused and resumed. The third gives 0, which shows an interstitial and resets
                // the count to 3, so every third switch shows one.
                MainActivity.this.showAdIn--;
                if (MainActivity.this.showAdIn == 1) {
                    MainActivity.this.adManager.pauseBanner();
                    MainActivity.this.adManager.resumeBanner();
                }
                if (MainActivity.this.showAdIn == 0) {
                    MainActivity.this.showAdIn = 3;
                    MainActivity.this.adManager.showInterstitial();
                }
                // Runs before the new tab's fragment is shown, so a playlist opened from the TV
                // tab is dropped first.
                MainActivity.this.popPlaylistFragment();
                int itemId = menuItem.getItemId();
                if (itemId == R.id.action_home) {
                    MainActivity.this.showHomeFragment();
                } else if (itemId == R.id.action_tv) {
                    MainActivity.this.showTvFragment();
                } else if (itemId == R.id.action_library) {
                    MainActivity.this.showLibraryFragment();
                } else if (itemId == R.id.action_settings) {
                    MainActivity.this.showSettingsFragment();
                }
                return true;
            }
        });
        showHomeFragment();
        requestStoragePermission();
        // AdHelper is built before fetchPlaylist, which checks AdHelper.Companion.isAdEnabled().
        new AdHelper(this);
        fetchPlaylist();
        // Assigned last, but the listener only fires on user taps after onCreate returns, and the
        // other lifecycle callbacks run after onCreate.
        this.adManager = new AdManager(this);
    }

    @Override
    public void onDestroy() {
        this.adManager.destroy();
        // The AdManager and the shared AdHelper state are released before super.onDestroy.
        AdHelper.Companion.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.adManager.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.adManager.resume();
        // A fresh ad load is requested on every resume, after the manager is resumed.
        this.adManager.loadAd();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.adManager.stop();
    }
}
