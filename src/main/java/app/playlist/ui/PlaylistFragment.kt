/*
 * Shows a playlist as a list of groups beside a grid of channels, loading it either from a content
 * URI or from text downloaded over the web. onViewCreated reads the Playlist argument and picks a
 * path. The web path passes the downloaded text on to loadPlaylistFromStream, which parses on a
 * background thread and then, on the main thread, fills channelsByGroup and installs both
 * adapters. Typing in the search box filters the channel adapter, and clearing it re-applies the
 * last selected group through onGroupSelected, which also handles taps on groups. A failed load
 * shows a toast and removes the fragment tagged "PLAYLIST_FRAGMENT".
 */
package app.playlist.ui

import android.accounts.NetworkErrorException
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.net.Uri
import android.widget.EditText
import android.widget.Toast
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.iptv.ViewIds
import app.iptv.core.adapter.ChannelAdapter
import app.iptv.core.adapter.GroupAdapter
import app.network.PlaylistDownloader
import app.network.PlaylistParser
import com.garvora.iptv.MainActivity
import com.garvora.iptv.R
import com.garvora.iptv.models.M3UItem
import com.garvora.iptv.models.Playlist
import java.io.ByteArrayInputStream
import java.io.FileNotFoundException
import java.io.InputStream

class PlaylistFragment : Fragment(), GroupAdapter.GroupAdapterListener {

    /**
     * Keys are the parsed group names, so the "All" label is never a key. The map is created empty
     * in onViewCreated and filled once parsing succeeds.
     */
    private lateinit var channelsByGroup: MutableMap<String, MutableList<M3UItem>>
    private var groupAdapter: GroupAdapter? = null
    private var downloader: PlaylistDownloader? = null
    /**
     * Stays empty until a group is chosen, and the search box treats empty as "All".
     */
    private var currentSelectedGroup: String = ""

    /**
     * Divides the full display width in pixels by the density to get dp, then maps it to a column
     * count. For example, 1080 px at density 2.75 is 392 dp, which gives 3 columns, and 1440 px at
     * density 2.0 is 720 dp, which gives 6. The cast needs the fragment to be attached to an
     * Activity.
     */
    private fun computeColumnCount(): Int {
        val windowManager = (this@PlaylistFragment.context as Activity).windowManager
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getRealMetrics(outMetrics)

        val density = resources.displayMetrics.density

        val widthPixels = outMetrics.widthPixels.toFloat()
        val width = (widthPixels / density).toInt()

        // The first two ranges together mean any width up to 480 dp gets 3 columns, and anything
        // above 720 dp gets 7.
        return if (width in 0..320 || width in 321..480) 3
        else if (width in 481..540) 4
        else if (width in 541..640) 5
        else if (width in 641..720) 6
        else 7
    }

    /**
     * Looks the fragment up by its tag, so it removes whichever fragment carries that tag.
     * executePendingTransactions applies the removal at once instead of on a later pass.
     */
    private fun removePlaylistFragment() {
        val supportFragmentManager = (this.context as MainActivity).supportFragmentManager
        val playlistFragment = supportFragmentManager.findFragmentByTag("PLAYLIST_FRAGMENT")
        playlistFragment?.let {
            supportFragmentManager.beginTransaction().remove(playlistFragment).commit()
            supportFragmentManager.executePendingTransactions()
        }
    }

    /**
     * The NullPointerException case is the one loadPlaylistFromStream throws when parsing finds no
     * groups, which is why it reads as "no playlist found".
     */
    private fun showError(ex: Exception) {
        // A fragment that was left while loading has no context, and the error is dropped.
        (this.context as? MainActivity)?.runOnUiThread {
            this@PlaylistFragment.requireView().findViewById<ContentLoadingProgressBar>(ViewIds.progressBar).hide()
            Toast.makeText(
                this.context,
                when (ex) {
                    is FileNotFoundException -> {
                        "Oops! file not found"
                    }
                    is SecurityException -> {
                        "Can't read file provided by file manager other then OS built-in"
                    }
                    is NullPointerException -> {
                        "No playlist found in this URL"
                    }
                    else -> {
                        "Error " + ex.message
                    }
                },
                Toast.LENGTH_SHORT
            )
                .show()
            removePlaylistFragment()
        }
    }

    /**
     * Shows the progress bar and hides both lists while downloading. Non-empty text is wrapped in
     * a stream and handed to loadPlaylistFromStream. Empty text or a download error shows a toast
     * and removes the fragment.
     */
    private fun loadWebPlaylist(url: String) {
        this.requireView().findViewById<ContentLoadingProgressBar>(ViewIds.progressBar).show()
        this.requireView().findViewById<RecyclerView>(ViewIds.rvGroups).visibility = View.GONE
        this.requireView().findViewById<RecyclerView>(ViewIds.rvChannels).visibility = View.GONE

        downloader = PlaylistDownloader()
        downloader?.download(url)
        downloader?.setListener(object : PlaylistDownloader.PlaylistDownloadListener {
            override fun onContentLoaded(fileContent: String) {
                if (fileContent.isNotEmpty()) {
                    // Kotlin's toByteArray encodes as UTF-8 by default.
                    val contentStream = ByteArrayInputStream(fileContent.toByteArray())
                    // If the fragment has lost its context by the time the download finishes, the
                    // content is dropped.
                    context?.let {
                        loadPlaylistFromStream(stream = contentStream)
                    }
                } else {
                    Toast.makeText(this@PlaylistFragment.context!!, "No playlist found in the URL", Toast.LENGTH_SHORT).show()
                    removePlaylistFragment()
                }
            }

            override fun onDownloadError(t: Throwable) {
                // Only network and missing-file errors get their own messages, and every other
                // Throwable gets a generic one.
                Toast.makeText(this@PlaylistFragment.context!!, when (t) {
                    is NetworkErrorException -> {
                        "No internet connectivity found"
                    }
                    is FileNotFoundException -> {
                        "File not found"
                    }
                    else -> {
                        "Something went wrong!"
                    }
                }, Toast.LENGTH_SHORT).show()
                removePlaylistFragment()
            }

        })
    }

    /**
     * Takes either an open stream or a uri, and the stream wins when both are given. Parsing runs
     * on a new Thread, and the views are only touched again inside runOnUiThread. For example, a
     * parsed map of News to [a, b] and Sports to [c] becomes the groups list ["All", "News",
     * "Sports"] and the channel items [a, b, c], in the map's iteration order.
     */
    private fun loadPlaylistFromStream(stream: InputStream? = null, uri: Uri? = null) {
        this.requireView().findViewById<ContentLoadingProgressBar>(ViewIds.progressBar).show()
        this.requireView().findViewById<RecyclerView>(ViewIds.rvGroups).visibility = View.GONE
        this.requireView().findViewById<RecyclerView>(ViewIds.rvChannels).visibility = View.GONE
        Thread {
            var inputStream: InputStream? = null
            try {
                // With no stream, the uri is opened through the content resolver, which can throw
                // SecurityException or FileNotFoundException, and showError handles both.
                inputStream = stream ?: this.context!!.contentResolver.openInputStream(
                    Uri.parse(uri.toString())
                )
                inputStream?.let {
                    val parsedGroups = PlaylistParser().parse(it)
                    // An empty result is turned into a NullPointerException on purpose, so that
                    // showError picks the "No playlist found" message.
                    if (parsedGroups.isEmpty()) {
                        throw NullPointerException()
                    }
                    context?.let {
                        val groups: MutableList<String> = mutableListOf()
                        // "All" exists only in the group list, and onGroupSelected treats it by
                        // name.
                        groups.add("All") // Add "All" group
                        groups.addAll(parsedGroups.keys.toMutableList())

                        val items: MutableList<M3UItem> = mutableListOf()
                        for ((_, channels) in parsedGroups) {
                            items.addAll(channels)
                        }

                        (it as MainActivity).runOnUiThread {
                            // The map is filled on the main thread, where the search box reads it,
                            // in the same step that sets the adapters. putAll merges into the map
                            // created in onViewCreated.
                            this.channelsByGroup.putAll(parsedGroups)
                            this@PlaylistFragment.requireView().findViewById<RecyclerView>(ViewIds.rvGroups).setHasFixedSize(true)

                            groupAdapter = GroupAdapter(this@PlaylistFragment.context!!, groups)
                            groupAdapter?.setListener(this)
                            this@PlaylistFragment.requireView().findViewById<RecyclerView>(ViewIds.rvGroups).adapter = groupAdapter

                            val channelAdapter = ChannelAdapter(items, true)
                            // The number of grid columns depends on the screen width, through
                            // computeColumnCount.
                            this@PlaylistFragment.requireView().findViewById<RecyclerView>(ViewIds.rvChannels).layoutManager = GridLayoutManager(this.context, computeColumnCount(), RecyclerView.VERTICAL, false)
                            this@PlaylistFragment.requireView().findViewById<RecyclerView>(ViewIds.rvChannels).adapter = channelAdapter

                            this@PlaylistFragment.requireView().findViewById<ContentLoadingProgressBar>(ViewIds.progressBar).hide()
                            this@PlaylistFragment.requireView().findViewById<RecyclerView>(ViewIds.rvGroups).visibility = View.VISIBLE
                            this@PlaylistFragment.requireView().findViewById<RecyclerView>(ViewIds.rvChannels).visibility = View.VISIBLE
                        }
                    } ?: run {
                        // With no context left, nothing is shown and the map is emptied.
                        this.channelsByGroup.clear()
                    }
                } ?: run {
                    // This is reached when the content resolver returns a null stream.
                    showError(Exception("Error while reading file content"))
                }
            } catch (e: Exception) {
                // Catches parser errors, resolver errors and the deliberate NullPointerException.
                // showError then posts its handling to the main thread.
                showError(e)
            } finally {
                // Closes whichever stream was read, including one the caller passed in.
                inputStream?.close()
            }
        }.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_playlist, container, false)
    }

    /**
     * Cancels any running download so its listener no longer fires, then clears the parsed data
     * and releases the group adapter.
     */
    override fun onDestroy() {
        downloader?.cancel()
        if (this.channelsByGroup.isNotEmpty()) {
            this.channelsByGroup.clear()
        }
        groupAdapter?.release()
        groupAdapter = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created fresh before any load starts, because the loader's putAll and the search box
        // both use this map.
        this.channelsByGroup = mutableMapOf()
        this.arguments?.let {
            val playlist = it.getParcelable<Playlist>("IPTV_PLAYLIST")
            // mediaType is matched against "FILE" and "WEB". Any other value loads nothing, but
            // the search listeners are still attached.
            playlist?.let { openedPlaylist ->
                when (openedPlaylist.mediaType) {
                    "FILE" -> loadPlaylistFromStream(uri = Uri.parse(openedPlaylist.url))
                    "WEB" -> loadWebPlaylist(openedPlaylist.url)
                }

                // IME_NULL covers the Enter key on a hardware keyboard. Returning true consumes
                // the action once the keyboard is hidden.
                this.requireView().findViewById<EditText>(ViewIds.search).setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_NONE || actionId == EditorInfo.IME_NULL) {
                        // Hide the keyboard
                        this.requireView().findViewById<EditText>(ViewIds.search).clearFocus()
                        val imm = this.context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(this.requireView().findViewById<EditText>(ViewIds.search).windowToken, 0)
                        true
                    } else {
                        false
                    }
                }

                this.requireView().findViewById<EditText>(ViewIds.search).addTextChangedListener(object:
                    TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Until a load has filled the map, the channel list has no ChannelAdapter,
                        // and this early return keeps the cast below from being reached.
                        if (channelsByGroup.isEmpty()) {
                            return
                        }
                        val queryText = s.toString()
                        if (queryText.isNotEmpty()) {
                            val adapter = this@PlaylistFragment.requireView().findViewById<RecyclerView>(ViewIds.rvChannels).adapter as ChannelAdapter
                            // Filtering is left entirely to ChannelAdapter.filter.
                            adapter.filter(queryText)
                        } else {
                            // Use the currently selected group or fallback to "All"
                            if (currentSelectedGroup.isEmpty()) {
                                currentSelectedGroup = "All"
                            }
                            // Clearing the query resets the channel list to the current group's
                            // items, instead of leaving the last filtered view.
                            onGroupSelected(currentSelectedGroup)
                        }
                    }

                    override fun afterTextChanged(s: Editable?) {

                    }

                })
            }
        }
    }

    /**
     * Called both by GroupAdapter when a group is tapped and by the search box when its text is
     * cleared. The choice is stored so that a later clear can restore it.
     */
    override fun onGroupSelected(group: String) {
        this.currentSelectedGroup = group
        val adapter = this@PlaylistFragment.requireView().findViewById<RecyclerView>(ViewIds.rvChannels).adapter as ChannelAdapter
        val items = if (group == "All") {
            // "All" rebuilds one flat list from every group on each call, in the map's iteration
            // order.
            val allItems: MutableList<M3UItem> = mutableListOf()
            for ((_, channels) in channelsByGroup) {
                allItems.addAll(channels)
            }
            allItems
        } else {
            // The copy keeps the adapter from holding the same list object that is stored in
            // channelsByGroup.
            channelsByGroup[group]?.toMutableList()
        }
        // This throws if the group is neither "All" nor a key of channelsByGroup.
        adapter.setItems(items!!)
        // Jumps back to the top, since the new item list can be shorter than the old scroll
        // position.
        this@PlaylistFragment.requireView().findViewById<RecyclerView>(ViewIds.rvChannels).scrollToPosition(0)
    }
}
