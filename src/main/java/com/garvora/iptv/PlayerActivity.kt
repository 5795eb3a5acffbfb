/*
 * Plays one IPTV channel stream with ExoPlayer and surrounds it with lists of recently watched,
 * related and favourite channels, plus banner and timed interstitial ads. onCreate reads the
 * channel from the intent extras, loads the recent and favourite lists from DataSource and fills
 * their adapters. The player is built in onStart or onResume depending on API level and released
 * in onDestroy. Picking a channel from any list calls onChannelSelected, which restarts playback
 * through playUri; the first time a channel starts playing, the player listener reorders the
 * recently watched list in memory and in the database. Ad callbacks leave full screen before each
 * interstitial, re-enter it afterwards and schedule the next ad on the shared Timer.
 */
package com.garvora.iptv

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.iptv.core.adapter.ChannelAdapter
import app.iptv.core.adapter.RecentlyWatchedAdapter
import app.network.AdManager
import app.data.dao.DataSource
import app.data.model.FavouriteChannel
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.garvora.iptv.models.M3UItem
import com.garvora.iptv.models.RecentlyWatched
import java.util.Timer
import kotlin.concurrent.timerTask
import kotlinx.android.synthetic.main.activity_player.*

class PlayerActivity : AppCompatActivity(), View.OnClickListener, ChannelAdapter.Listener, RecentlyWatchedAdapter.Listener, AdManager.Listener {

    // Null until initializePlayer runs and again after releasePlayer; every player call uses ?. so
    // it does nothing while the player is null.
    private var player: SimpleExoPlayer? = null
    private var isFullScreenActive = false
    // Set when an interstitial forced full screen off, so onAdClosed knows to restore it.
    private var isFullScreenWasActive = false
    // True between onAdLoaded and onAdClosed; while it is set, full screen changes do not pause or
    // resume the ad manager.
    private var isInterstitialAdShowing = false
    private var isFavoriteChannel = false
    private var favoriteMenuItem: MenuItem? = null
    // Makes onIsPlayingChanged update the recently watched list only once per channel;
    // onChannelSelected clears it for the next channel.
    private var isAlreadySaved = false
    // Recently watched entry held outside the list. onCreate moves the current channel's entry
    // here, and each save sets it to the entry just played, so the next save can put it back at
    // its position.
    private var lastPlayedChannel: RecentlyWatched? = null

    private lateinit var dataSource: DataSource
    // Created in onCreate before the early finish, because onDestroy cancels it.
    private lateinit var timer: Timer
    private lateinit var channelInfo: M3UItem
    private lateinit var recentlyWatchedChannels: MutableList<RecentlyWatched>
    private lateinit var favouriteChannels: MutableList<M3UItem>
    // Also created before the early finish, because onDestroy calls destroy on it.
    private lateinit var adManager: AdManager
    // Root view of the player view, used to look up the full screen buttons.
    private lateinit var exoPlayerControl: View

    // Chooses an HLS source when the URI's inferred type is HLS and a progressive source for
    // anything else. Both use an HTTP data source whose user agent is built from the app name.
    // Setting a new source and calling prepare restarts playback, so switching channels needs no
    // new player.
    private fun playUri(uri: Uri) {
        val type = Util.inferContentType(uri)
        val dataSourceFactory: DefaultHttpDataSource.Factory = DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(this, getString(R.string.app_name)))
        val mediaSource = when (type) {
            C.TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
            else -> ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
        }
        player?.setMediaSource(mediaSource)
        player?.prepare()
        player?.playWhenReady = true
    }

    // Converts the real display width from pixels to dp and maps it to a column count. For
    // example, 1080 px at density 2.625 gives 411 dp, which falls in 321..480 and yields 3
    // columns; anything over 720 dp gets 7.
    private fun calculateGridColumns(): Int {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getRealMetrics(outMetrics)
        val density = resources.displayMetrics.density
        val widthPixels = outMetrics.widthPixels
        val widthDp = (widthPixels / density).toInt()
        return when {
            widthDp in 0..320 -> 3
            widthDp in 321..480 -> 3
            widthDp in 481..540 -> 4
            widthDp in 541..640 -> 5
            widthDp in 641..720 -> 6
            else -> 7
        }
    }

    // Hides the channel lists, swaps the full screen buttons, locks landscape and stretches the
    // player view over the whole parent. The ad manager is left alone while an interstitial is
    // showing.
    private fun enterFullScreen() {
        if (!isInterstitialAdShowing) adManager.pause()
        isFullScreenActive = true
        tvChannelsContainer.visibility = View.GONE
        exoPlayerControl.findViewById<ImageView>(R.id.exo_full_screen).visibility = View.GONE
        exoPlayerControl.findViewById<ImageView>(R.id.exo_exit_full_screen).visibility = View.VISIBLE
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        hideSystemUi()
        // FILL stretches the video to the view and ignores its aspect ratio.
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL

        val params = playerView.layoutParams as ConstraintLayout.LayoutParams
        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        params.height = ConstraintLayout.LayoutParams.MATCH_PARENT
        playerView.layoutParams = params
    }

    // Reverses enterFullScreen: shows the lists again, forces portrait and gives the player a
    // fixed height.
    private fun exitFullScreen() {
        if (!isInterstitialAdShowing) adManager.resume()
        isFullScreenActive = false
        tvChannelsContainer.visibility = View.VISIBLE
        exoPlayerControl.findViewById<ImageView>(R.id.exo_full_screen).visibility = View.VISIBLE
        exoPlayerControl.findViewById<ImageView>(R.id.exo_exit_full_screen).visibility = View.GONE
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        showSystemUi()
        // FIXED_WIDTH keeps the width and derives the height from the video's aspect ratio.
        playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH


        val height = resources.getDimension(R.dimen._200sdp).toInt()
        // The layout's own params keep their constraints to the parent.
        val params = playerView.layoutParams as ConstraintLayout.LayoutParams
        // MATCH_CONSTRAINT lets the width follow the horizontal constraints instead of filling the
        // parent.
        params.width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        params.height = height
        playerView.layoutParams = params
    }

    // Sticky immersive mode hides the status and navigation bars; a swipe shows them only for a
    // moment.
    private fun hideSystemUi() {
        playerView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LOW_PROFILE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
    }

    @SuppressLint("InlinedApi")
    private fun showSystemUi() {
        // Drops the fullscreen and hide-navigation flags that hideSystemUi set and keeps only
        // layout-stable and low-profile.
        playerView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LOW_PROFILE)
    }

    // Builds the player, attaches it to the view, installs the listener and starts the channelInfo
    // URL. It is only called when player is null, from onStart or onResume depending on API level.
    private fun initializePlayer() {
        val trackSelector = DefaultTrackSelector(this)
        trackSelector.setParameters(trackSelector.buildUponParameters().build())
        player = SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build()
        playerView.player = player
        val timeBar: DefaultTimeBar = playerView.findViewById(R.id.exo_progress)
        player?.addListener(object : Player.EventListener {
            // Hides the spinner, shows the error view and stops the player; onChannelSelected
            // hides the error again.
            override fun onPlayerError(error: ExoPlaybackException) {
                progressBar.visibility = View.GONE
                playError.visibility = View.VISIBLE
                player?.stop()
            }

            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                // Keeps the screen on only while playback is wanted and the player is buffering or
                // ready; idle, ended or paused states turn it off.
                if (playbackState != Player.STATE_IDLE && playbackState != Player.STATE_ENDED && playWhenReady) {
                    playerView.keepScreenOn = true
                    if (playbackState == Player.STATE_BUFFERING) {
                        progressBar.visibility = View.VISIBLE
                    } else if (playbackState == Player.STATE_READY) {
                        progressBar.visibility = View.GONE
                        player?.let {
                            // Live or non-seekable streams get a disabled, single-colour time bar
                            if (it.duration < 0L || it.isCurrentWindowLive || it.isCurrentWindowDynamic || !it.isCurrentWindowSeekable) {
                                val playedColor = ResourcesCompat.getColor(resources, R.color.played_color, null)
                                val unplayedColor = ResourcesCompat.getColor(resources, R.color.played_color, null)
                                val buffColor = ResourcesCompat.getColor(resources, R.color.played_color, null)
                                // Disabling the bar and hiding the scrubber stops seeking;
                                // onChannelSelected re-enables both for the next channel.
                                timeBar.isEnabled = false
                                timeBar.setPlayedColor(playedColor)
                                timeBar.setUnplayedColor(unplayedColor)
                                timeBar.setBufferedColor(buffColor)
                                timeBar.hideScrubber(true)
                            }
                        }
                    }
                } else playerView.keepScreenOn = false
            }

            // Runs on the first transition to playing for each channel. It moves the current
            // channel to position 1, shifts older entries down by one and saves each changed
            // position. When the list is full at 14 and the channel is new, the last entry is
            // dropped. Positions are 1-based, while list and adapter indexes are 0-based.
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (!isAlreadySaved && isPlaying) {
                    isAlreadySaved = true
                    val adapter = rvRecentlyWatched.adapter
                    // Entry for the channel now playing; after the save it becomes
                    // lastPlayedChannel.
                    val nowPlayingEntry = RecentlyWatched(channelInfo.name, channelInfo.logo, channelInfo.tvURL, 1)

                    var hasRecentlyWatched = false
                    if (recentlyWatchedChannels.isNotEmpty()) {
                        // With one stored entry, onCreate hid this section, so it is shown here
                        // and the adapter is told about index 0. If that entry is the previous
                        // channel, lastPlayedChannel is cleared so it is not inserted twice.
                        if (recentlyWatchedChannels.size == 1) {
                            val last = recentlyWatchedChannels[0]
                            if (last.name.equals(lastPlayedChannel?.name) && last.url.equals(lastPlayedChannel?.url)) lastPlayedChannel = null
                            adapter?.notifyItemInserted(0)
                            textView1.visibility = View.VISIBLE
                            rvRecentlyWatched.visibility = View.VISIBLE
                        }

                        // Puts the previously played entry back at its 0-based index, so position
                        // 1 goes to index 0. position - 1 must be within 0..size, or add throws.
                        lastPlayedChannel?.let {
                            recentlyWatchedChannels.add(it.position - 1, it)
                        }

                        val last = recentlyWatchedChannels.last()
                        // Whether the database already holds this channel decides if the list must
                        // shrink to make room.
                        hasRecentlyWatched = dataSource.hasRecentlyWatched(nowPlayingEntry)

                        // Caps the list at 14: when it is full and the channel is new, the last
                        // entry is deleted from the database and from memory.
                        if (recentlyWatchedChannels.size == 14 && !hasRecentlyWatched) dataSource.deleteRecentlyWatched(last.id).also { recentlyWatchedChannels.remove(last) }

                        val existingEntry = recentlyWatchedChannels.find {
                            it.name.equals(nowPlayingEntry.name) && it.url.equals(nowPlayingEntry.url)
                        }

                        // The old 1-based position of this channel, or 0 when it is not in the
                        // list; 0 means every entry shifts down.
                        val existingPosition = existingEntry?.position ?: 0
                        var dropCount = 0
                        // If the list is still at or above 14 for a new channel, its last entry is
                        // left out of the shift below.
                        if (recentlyWatchedChannels.size >= 14 && !hasRecentlyWatched) dropCount = 1

                        // dropLast returns a copy, so removing items from recentlyWatchedChannels
                        // inside the loop does not disturb the iteration. Only entries above the
                        // old position move; for a channel at position 3, entries 1 and 2 become 2
                        // and 3, and entry 4 keeps its number.
                        for (recentlyWatched in recentlyWatchedChannels.dropLast(dropCount)) {
                            if (recentlyWatched.name.equals(nowPlayingEntry.name) && recentlyWatched.url.equals(nowPlayingEntry.url)) {
                                // The matched entry leaves the list, but nowPlayingEntry keeps its
                                // id and comes back through lastPlayedChannel on the next save.
                                nowPlayingEntry.id = recentlyWatched.id
                                recentlyWatched.position = 1
                                dataSource.updateRecentlyWatched(recentlyWatched.id, recentlyWatched.position)
                                recentlyWatchedChannels.remove(recentlyWatched)
                                // The adapter index is the old 1-based position minus one.
                                adapter?.notifyItemRemoved(existingPosition - 1)
                                hasRecentlyWatched = true
                            } else {
                                if (existingPosition == 0 || recentlyWatched.position < existingPosition) {
                                    recentlyWatched.position++
                                    dataSource.updateRecentlyWatched(recentlyWatched.id, recentlyWatched.position)
                                }
                            }
                        }

                        // Puts the list back in order of the updated positions before the adapter
                        // redraws.
                        if (recentlyWatchedChannels.size > 1) recentlyWatchedChannels.sortWith(compareBy { it.position })

                        adapter?.notifyItemRangeChanged(0, adapter.itemCount)
                    }

                    // A channel not yet stored is inserted and keeps its generated id. It joins
                    // the in-memory list directly only when the list is empty; otherwise it enters
                    // later through lastPlayedChannel.
                    if (!hasRecentlyWatched) {
                        // The insert runs only when both the name and the URL differ from
                        // lastPlayedChannel's.
                        if (!nowPlayingEntry.name.equals(lastPlayedChannel?.name) && !nowPlayingEntry.url.equals(lastPlayedChannel?.url)) nowPlayingEntry.id = dataSource.insertRecentlyWatched(nowPlayingEntry)
                        if (recentlyWatchedChannels.isEmpty()) recentlyWatchedChannels.add(nowPlayingEntry)
                    }
                    lastPlayedChannel = nowPlayingEntry
                }
            }
        })
        // The toolbar follows the controller: in full screen it hides with the controls, and
        // whenever the controls are hidden it is dimmed to half opacity.
        playerView.setControllerVisibilityListener(PlayerControlView.VisibilityListener { visibility ->
            if (isFullScreenActive) toolbar.visibility = visibility
            toolbar.alpha = if (visibility == View.VISIBLE) 1f else 0.5f
        })

        // onCreate has already set channelInfo before any lifecycle call builds the player.
        val uri = Uri.parse(channelInfo.tvURL)
        playUri(uri)
    }

    // delay is given in minutes
    private fun scheduleAd(delay: Long = 20) {
        // Converts minutes to milliseconds, so the default 20 gives 1,200,000 ms. The task runs on
        // the Timer's background thread, so loadAd is posted to the UI thread. Each ad outcome
        // schedules the next one, which makes a chain rather than a repeating timer.
        timer.schedule(timerTask {
            runOnUiThread {
                adManager.loadAd()
            }
        }, delay * 60 * 1000)
    }

    // Detaches the view first, then releases the player and clears the reference, so onStart or
    // onResume can build a fresh one.
    private fun releasePlayer() {
        if (player != null) {
            playerView.player = null
            player?.release()
            player = null
        }
    }

    // Builds the favourites grid only if it has no adapter yet, then redraws the whole list. It
    // shows or hides the section depending on whether the list is empty.
    private fun updateFavorites() {
        if (favouriteChannels.isNotEmpty()) {
            val recyclerView = rvFavorites
            if (recyclerView.adapter == null) {
                val gridLayoutManager = GridLayoutManager(this, calculateGridColumns(), GridLayoutManager.VERTICAL, false)
                val adapter = ChannelAdapter(favouriteChannels)
                adapter.setListener(this)
                recyclerView.isNestedScrollingEnabled = false
                recyclerView.layoutManager = gridLayoutManager
                recyclerView.adapter = adapter
            }
            recyclerView.adapter?.notifyDataSetChanged()
            textView3.visibility = View.VISIBLE
            rvFavorites.visibility = View.VISIBLE
        } else {
            textView3.visibility = View.GONE
            rvFavorites.visibility = View.GONE
        }
    }

    // Flips the favourite state in the flag, the database and the favourites list. Removal looks
    // up the stored id for this channel, deletes it and removes the first list item with the same
    // name and URL. Adding appends to the end and notifies that index.
    private fun toggleFavorite() {
        val favourite = FavouriteChannel(channelInfo.name, channelInfo.logo, channelInfo.tvURL)
        if (isFavoriteChannel) {
            isFavoriteChannel = false
            val id = dataSource.getFavouriteId(favourite)
            dataSource.deleteFavourite(id)
            Toast.makeText(this, "Removed from favorite", Toast.LENGTH_SHORT).show()

            // Update favorite section to remove channel from list
            favouriteChannels.forEachIndexed { index, channel ->
                if (channel.name == favourite.name && channel.tvURL == favourite.url) {
                    favouriteChannels.removeAt(index)
                    rvFavorites.adapter?.notifyItemRemoved(index)
                    // This return leaves toggleFavorite itself, not just the lambda, so iteration
                    // stops right after the list changes.
                    return
                }
            }
        } else {
            isFavoriteChannel = true
            favouriteChannels.add(M3UItem(favourite.name, favourite.url, favourite.logo))
            rvFavorites.adapter?.notifyItemInserted(favouriteChannels.size - 1)
            dataSource.insertFavourite(favourite)
            Toast.makeText(this, "Added to favorite", Toast.LENGTH_SHORT).show()

        }
    }

    // Switches to another channel on the same player. It clears isAlreadySaved so the recent list
    // updates once the new stream plays, and it refreshes the favourite icon from the database. It
    // also re-enables the time bar, which the READY handler may have disabled for a live stream.
    override fun onChannelSelected(channel: M3UItem) {
        playError.visibility = View.GONE
        player?.stop()
        val uri = Uri.parse(channel.tvURL)
        playUri(uri)
        isAlreadySaved = false
        intent.removeExtra("CHANNEL_INFO")
        channelInfo = channel
        if (dataSource.isFavourite(channelInfo)) {
            isFavoriteChannel = true
            favoriteMenuItem?.setIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_heart, null))
        } else {
            isFavoriteChannel = false
            favoriteMenuItem?.setIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_heart_blank, null))
        }
        playerView.findViewById<DefaultTimeBar>(R.id.exo_progress).apply {
            isEnabled = true
            setPlayedColor(ResourcesCompat.getColor(resources, R.color.played_color, null))
            setUnplayedColor(ResourcesCompat.getColor(resources, R.color.unplayed_color, null))
            setBufferedColor(ResourcesCompat.getColor(resources, R.color.buffered_color, null))
            hideScrubber(false)
            showScrubber()
        }
    }

    // Leaves full screen before showing the interstitial and records that, so onAdClosed can
    // return to it.
    override fun onAdLoaded() {
        isInterstitialAdShowing = true
        if (isFullScreenActive) {
            isFullScreenWasActive = true
            exitFullScreen()
        }
        adManager.showInterstitial()
    }

    // Restores full screen if the ad interrupted it and queues the next ad after the default 20
    // minutes.
    override fun onAdClosed() {
        isInterstitialAdShowing = false
        if (isFullScreenWasActive) {
            isFullScreenWasActive = false
            enterFullScreen()
        }
        scheduleAd()
    }

    // A failed load tries again after the same default delay.
    override fun onAdFailed() {
        scheduleAd()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.exo_full_screen -> enterFullScreen()
            R.id.exo_exit_full_screen -> exitFullScreen()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_player)
        exoPlayerControl = playerView.rootView

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        toolbar.navigationIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_back, null)
        toolbar.title = ""

        setSupportActionBar(toolbar)

        // A missing extra gives an empty M3UItem, which the name and URL check below rejects.
        channelInfo = intent.getParcelableExtra<M3UItem>("CHANNEL_INFO") ?: M3UItem()
        val recommendedChannels: ArrayList<M3UItem>? = intent.getParcelableArrayListExtra("RELATED_CHANNELS")
        // onDestroy, which follows a finish in onCreate, needs these two.
        timer = Timer()
        adManager = AdManager(this)
        // Without a name or URL the activity closes before any view or database setup.
        if (channelInfo.name.isNullOrEmpty() || channelInfo.tvURL.isNullOrEmpty()) return finish()

        exoPlayerControl.findViewById<ImageView>(R.id.exo_full_screen).setOnClickListener(this)
        exoPlayerControl.findViewById<ImageView>(R.id.exo_exit_full_screen).setOnClickListener(this)

        dataSource = DataSource(this)
        // An id above 0 means the channel is already stored as a favourite.
        isFavoriteChannel = dataSource.getFavouriteId(FavouriteChannel(channelInfo.name, channelInfo.logo, channelInfo.tvURL)) > 0
        recentlyWatchedChannels = dataSource.getRecentlyWatched().toMutableList()

        if (!recommendedChannels.isNullOrEmpty()) {
            val alsoLikeChannels = ArrayList<RecentlyWatched>()
            // Related channels are wrapped as RecentlyWatched so they can use the same adapter and
            // click listener.
            recommendedChannels.forEach {
                alsoLikeChannels.add(RecentlyWatched(it.name, it.logo, it.tvURL))
            }
            recommendedChannels.clear()
            val alsoLikeAdapter = RecentlyWatchedAdapter(alsoLikeChannels)
            alsoLikeAdapter.setListener(this)
            rvRelatedChannels.adapter = alsoLikeAdapter
        } else {
            textView2.visibility = View.GONE
            rvRelatedChannels.visibility = View.GONE
        }

        val adapter = RecentlyWatchedAdapter(recentlyWatchedChannels)
        adapter.setListener(this)
        rvRecentlyWatched.adapter = adapter

        // With two or more stored entries, the current channel's entry is moved out of the list
        // into lastPlayedChannel, so the list shows other channels until the save puts it back.
        // With zero or one entry, the section stays hidden until onIsPlayingChanged shows it.
        if (recentlyWatchedChannels.isNotEmpty() && recentlyWatchedChannels.size != 1) {
            for (i in 0 until recentlyWatchedChannels.size) {
                val entry = recentlyWatchedChannels[i]
                if (entry.name.equals(channelInfo.name) && entry.url.equals(channelInfo.tvURL)) {
                    recentlyWatchedChannels.removeAt(i)
                    lastPlayedChannel = entry
                    break
                }
            }
        } else {
            textView1.visibility = View.GONE
            rvRecentlyWatched.visibility = View.GONE
        }

        // At most 30 favourites are shown.
        favouriteChannels = dataSource.getFavourites().take(30).toMutableList()
        val gridLayoutManager = GridLayoutManager(this, calculateGridColumns(), GridLayoutManager.VERTICAL, false)
        val favoriteAdapter = ChannelAdapter(favouriteChannels)
        favoriteAdapter.setListener(this)
        rvFavorites.apply {
            isNestedScrollingEnabled = false
            layoutManager = gridLayoutManager
            this.adapter = favoriteAdapter
        }
        textView3.visibility = if (favouriteChannels.isNotEmpty()) View.VISIBLE else View.GONE
        rvFavorites.visibility = if (favouriteChannels.isEmpty()) View.GONE else View.VISIBLE

        adManager.attachBanner(adContainer)
        // The first interstitial is requested after one minute; later ones use the default delay.
        scheduleAd(1)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.favorite_menu, menu)
        // The item is kept so that channel switches and toggles can change its icon later.
        favoriteMenuItem = menu?.findItem(R.id.action_favorite)
        if (isFavoriteChannel) favoriteMenuItem?.setIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_heart, null))
        else favoriteMenuItem?.setIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_heart_blank, null))
        return super.onCreateOptionsMenu(menu)
    }

    // Cancelling the timer drops any pending ad load; a cancelled Timer also accepts no new tasks.
    override fun onDestroy() {
        adManager.destroy()
        timer.cancel()
        intent.removeExtra("CHANNEL_INFO")
        intent.removeExtra("RELATED_CHANNELS")
        releasePlayer()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.action_favorite -> {
                // The state is captured before toggling; icon and title then show the new state.
                val isFavorite = isFavoriteChannel
                toggleFavorite()
                updateFavorites()
                if (isFavorite) {
                    favoriteMenuItem?.title = "Add to Favorite"
                    favoriteMenuItem?.setIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_heart_blank, null))
                } else {
                    favoriteMenuItem?.title = "Remove from Favorite"
                    favoriteMenuItem?.setIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_heart, null))
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // Below API 24 playback pauses here and resumes in onResume. From API 24 onStop pauses it, so
    // a visible window without focus in multi-window mode keeps playing.
    override fun onPause() {
        super.onPause()
        adManager.pause()
        if (Util.SDK_INT < 24) player?.playWhenReady = false
    }

    // Below API 24 the first resume builds the player; any later resume, or any resume on newer
    // APIs, tells the existing player to play.
    override fun onResume() {
        super.onResume()
        adManager.resume()
        if (Util.SDK_INT < 24 && player == null) initializePlayer()
        else player?.playWhenReady = true
    }

    override fun onStart() {
        super.onStart()
        // From API 24 the player is built in onStart, so it exists while the activity is visible,
        // including in multi-window mode. After a stop the paused player is kept and onResume
        // resumes it.
        if (Util.SDK_INT >= 24 && player == null) initializePlayer()
    }

    // Pausing keeps the player and its buffer; only onDestroy releases it.
    override fun onStop() {
        super.onStop()
        adManager.stop()
        if (Util.SDK_INT >= 24) player?.playWhenReady = false
    }
}
