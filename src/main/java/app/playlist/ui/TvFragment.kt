/*
 * Shows the stored playlists in a swipeable, searchable list and lets the user add them from a
 * picked file or a URL, edit or delete them, and sync web playlists with the server. onViewCreated
 * builds everything: it creates the DataSource and AdManager, wires the speed dial, the sync
 * button, the swipe callback and the search box, and loads the playlists list that the
 * PlaylistAdapter is built on. Each AddPlaylistDialog gets this fragment as its listener before it
 * is shown, so its result comes back through onPlaylistAdded or onPlaylistUpdated. Server calls
 * run asynchronously through Retrofit, and their callbacks check that the view still exists before
 * touching it. The lateinit fields are set in onViewCreated, and the lifecycle overrides read
 * adManager from there.
 */
package app.playlist.ui

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.garvora.iptv.R
import com.garvora.iptv.models.Playlist
import com.leinardi.android.speeddial.SpeedDialActionItem
import com.leinardi.android.speeddial.SpeedDialView
import it.xabaras.android.recyclerview.swipedecorator.RecyclerViewSwipeDecorator
import java.io.IOException

import app.iptv.ViewIds
import app.data.dao.DataSource
import app.consent.AddPlaylistDialog
import app.consent.ConsentPopup
import app.data.model.ApiResponse
import app.network.AdHelper
import app.network.AdManager
import app.network.ApiService
import app.network.RetrofitClient
import app.playlist.adapter.PlaylistAdapter

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements AddPlaylistDialog.PlaylistListener so that every dialog it opens can hand its result
 * back to this fragment.
 */
class TvFragment : Fragment(), AddPlaylistDialog.PlaylistListener {

    /**
     * Local store for playlists, the access token and the subscription flag. It is created in
     * onViewCreated from the fragment's context and must exist before playlists is loaded.
     */
    private lateinit var dataSource: DataSource
    /**
     * This same list object is passed to PlaylistAdapter. The sync refresh clears and refills it
     * in place rather than replacing it, and the empty-state checks read its size.
     */
    private lateinit var playlists: MutableList<Playlist>
    private lateinit var adapter: PlaylistAdapter
    /**
     * Owns the banner attached in onViewCreated and follows the fragment's resume, pause, stop and
     * destroy calls.
     */
    private lateinit var adManager: AdManager

    /**
     * Matched in onActivityResult to recognise the result of the document chooser started by
     * pickPlaylistFile.
     */
    private val fileChooserRequestCode = 1012
    private val readStorageRequestCode = 1004


    private fun deletePlaylistOnServer(playlist: Playlist) {
        // With no url or no access token, nothing is sent. Network failures are ignored; a non-success
        // response shows the server's message, parsed from the error body, or the generic one.
        val url=playlist.url?:return
        val token=dataSource.accessToken?:return
        // Builds a client that carries the token and enqueues the call. The callback therefore
        // runs later, possibly after the fragment's view is gone.
        RetrofitClient
            .getAuthorizedClient(token)
            .create(ApiService::class.java)
            .deletePlaylist(url)
            .enqueue(object : Callback<ApiResponse> {
                override fun onFailure(call: Call<ApiResponse>, t: Throwable) {}
                override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                    if (response.isSuccessful) {
                        dataSource.save(playlist)
                    } else {
                        // The screen may have been left before the answer came.
                        if (view == null) return
                        val details = runCatching {
                            // runCatching turns a malformed or empty error body into null, so the
                            // toast falls back to the generic message instead of throwing.
                            Gson().fromJson(response.errorBody()?.string(), ApiResponse::class.java)
                        }.getOrNull()
                        Toast.makeText(context!!, details?.message ?: "Something went wrong!", Toast.LENGTH_SHORT).show()
                    }
                }
            })
    }

    /**
     * Reached from a right swipe. notifyItemChanged rebinds the swiped row first, so it slides
     * back into place rather than staying swiped off while the dialog is open.
     */
    private fun showEditDialog(position: Int) {
        adapter.notifyItemChanged(position)
        val playlist = adapter.playlistAt(position)
        // editPlaylist together with the position lets the dialog report back through onPlaylistUpdated
        // with the index to patch.
        val dialog = AddPlaylistDialog().newInstance(playlist, editPlaylist = true, position)
        dialog.setListener(this)
        dialog.show(fragmentManager!!, "IPTV_CONFIG_DIALOG")
    }

    /**
     * Reached from a left swipe. A playlist with a non-empty url is also sent for deletion on the
     * server. The local delete and the adapter removal happen at once, without waiting for the
     * server's answer.
     */
    private fun deletePlaylist(position: Int) {
        val playlist = adapter.playlistAt(position)
        if (playlist.url?.isNotEmpty() == true) {
            deletePlaylistOnServer(playlist)
        } else {
            dataSource.save(playlist)
        }
        dataSource.delete(playlist, true)
        adapter.removeAt(position)
        // When playlists has no entries left after the removal, the list is hidden and the
        // empty-state layout is shown instead.
        if (playlists.size == 0) {
            requireView().findViewById<RecyclerView>(ViewIds.rvPlaylists).visibility = View.GONE
            requireView().findViewById<LinearLayout>(ViewIds.layoutEmptyRecord).visibility = View.VISIBLE
        }
    }

    /**
     * Opens the dialog with no preset playlist. Because the fragment is set as the listener, the
     * result reaches this fragment's callbacks.
     */
    private fun showAddPlaylistDialog() {
        val dialog = AddPlaylistDialog()
        dialog.setListener(this)
        dialog.show(fragmentManager!!, "IPTV_CONFIG_DIALOG")
    }

    /**
     * Toggles click handling and swaps the icon together, so the disabled state is visible. It
     * blocks repeated taps while a sync is in flight.
     */
    private fun setSyncEnabled(enable: Boolean) {
        requireView().findViewById<ImageView>(ViewIds.btnSyncPlaylist).isEnabled = enable
        requireView().findViewById<ImageView>(ViewIds.btnSyncPlaylist)
            .setImageResource(if (enable) R.drawable.ic_sync else R.drawable.ic_sync_off)
    }

    private fun pickPlaylistFile() {
        val getContentIntent = Intent(Intent.ACTION_OPEN_DOCUMENT)
        getContentIntent.type = "*/*"
        try {
            // The intent is wrapped in a chooser. If no app can handle it, the
            // ActivityNotFoundException below is caught and a toast asks for a file manager.
            startActivityForResult(
                Intent.createChooser(
                    getContentIntent,
                    "Select a M3U/M3U8 file"
                ), fileChooserRequestCode
            )
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(context!!, "Please install a File Manager.", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Sends every playlist whose mediaType is WEB as {"playlist": [...]} and rebuilds the local
     * list from the server's answer. For example, three playlists of which two are WEB send a
     * two-element array. The click handler disables the sync button before calling this, and the
     * callbacks enable it again once the answer is handled.
     */
    private fun syncWebPlaylists() {
        val webPlaylists= ArrayList<Playlist>()
        for (playlist in playlists) {
            if (playlist.mediaType == "WEB")
                webPlaylists.add(playlist)
        }
        val param = Gson().toJson(mapOf("playlist" to webPlaylists))
        // Without a stored token nothing is sent.
        val token=dataSource.accessToken?:return
        // The JSON string becomes a UTF-8 body with the application/json media type.
        val requestBody = param.toRequestBody("application/json; charset=utf-8".toMediaType())
        RetrofitClient
            .getAuthorizedClient(token)
            .create(ApiService::class.java)
            .syncPlaylists(requestBody)
            .enqueue(object : Callback<ApiResponse> {
                override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                    // The screen may have been left before the answer came.
                    if (view == null) return
                    setSyncEnabled(true)
                    // Only an IOException (no connection) gets the connectivity message; every
                    // other failure shows the generic one.
                    val message = if (t is IOException)
                        "No internet connectivity found"
                    else
                        "Something went wrong!"
                    Toast.makeText(context!!, message, Toast.LENGTH_SHORT).show()
                }

                override fun onResponse(
                    call: Call<ApiResponse>,
                    response: Response<ApiResponse>
                ) {
                    // Both branches yield a Toast. It is shown at the end, after which the sync
                    // button is enabled again.
                    val toast = if (response.isSuccessful) {
                        val details = response.body()
                        val remotePlaylists = details?.playlists
                        val updates = ArrayList<Playlist>()
                        if (remotePlaylists != null) {
                            for (remotePlaylist in remotePlaylists) {
                                // Each returned playlist is handled by the first rule that fits. A
                                // non-zero remoteId marked changed is saved, one marked renamed is
                                // updated, and any other with a remoteId is synced. Playlists with
                                // remoteId 0 are collected for a single batch insert. Example:
                                // remoteId 5 with both isChanged and isRenamed true only goes to
                                // save.
                                if (remotePlaylist.remoteId != 0 && remotePlaylist.isChanged) {
                                    dataSource.save(remotePlaylist)
                                } else if (remotePlaylist.remoteId != 0 && remotePlaylist.isRenamed) {
                                    dataSource.updatePlaylist(remotePlaylist)
                                } else if (remotePlaylist.remoteId != 0) {
                                    dataSource.syncPlaylist(remotePlaylist)
                                } else {
                                    updates.add(remotePlaylist)
                                }
                            }
                        }
                        // resetSync runs after the per-playlist writes and before the inserts,
                        // whether or not the server sent any playlists.
                        dataSource.resetSync()
                        if (updates.size != 0) dataSource.insertAll(updates)
                        // What the server sent is stored even when the screen was left meanwhile.
                        if (view == null) return
                        // Reloads from the store into the same list the adapter holds, then
                        // redraws every row, since rows may have been added, renamed or dropped.
                        playlists.clear()
                        playlists.addAll(dataSource.loadPlaylists())
                        adapter.notifyDataSetChanged()
                        if (playlists.size == 0) {
                            requireView().findViewById<RecyclerView>(ViewIds.rvPlaylists).visibility =
                                View.GONE
                            requireView().findViewById<LinearLayout>(ViewIds.layoutEmptyRecord).visibility =
                                View.VISIBLE
                        } else {
                            requireView().findViewById<RecyclerView>(ViewIds.rvPlaylists).visibility =
                                View.VISIBLE
                            requireView().findViewById<LinearLayout>(ViewIds.layoutEmptyRecord).visibility =
                                View.GONE
                        }
                        // On success the toast shows the server's message field as it came.
                        Toast.makeText(
                            context!!,
                            details?.message,
                            Toast.LENGTH_SHORT
                        )
                    } else {
                        if (view == null) return
                        val details = runCatching {
                            Gson().fromJson(response.errorBody()?.string(), ApiResponse::class.java)
                        }.getOrNull()
                        Toast.makeText(context!!, details?.message ?: "Something went wrong!", Toast.LENGTH_SHORT)
                    }
                    toast.show()
                    setSyncEnabled(true)
                }
            })
    }

    /**
     * When either storage permission is missing, it asks for both. After the user grants them,
     * EasyPermissions runs this method again through the annotation, whose code matches
     * readStorageRequestCode, and the picker then opens.
     */
    @AfterPermissionGranted(1004)
    private fun openFileManager() {
        val permissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        if (EasyPermissions.hasPermissions(context!!, *permissions)) {
            pickPlaylistFile()
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.perms_storage),
                readStorageRequestCode,
                *permissions
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_tv, container, false
        )
    }

    /**
     * Releases the ad manager and empties the playlist list before the fragment is destroyed.
     */
    override fun onDestroy() {
        adManager.destroy()
        if (!playlists.isNullOrEmpty()) playlists.clear()
        super.onDestroy()
    }

    /**
     * This and the pause and stop overrides forward the lifecycle to AdManager, so the banner
     * follows the fragment's state.
     */
    override fun onResume() {
        super.onResume()
        adManager.resume()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPause() {
        super.onPause(); adManager.pause()
    }

    override fun onStop() {
        super.onStop(); adManager.stop()
    }

    /**
     * All setup that reads the view happens here, after inflation. Order matters: dataSource must
     * exist before the subscription and token checks and before playlists is loaded. playlists
     * must be loaded before the adapter, the swipe callback and the empty-state check use it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dataSource = DataSource(context!!)
        adManager = AdManager(requireContext())
        adManager.attachBanner(requireView().findViewById<LinearLayout>(ViewIds.adContainer))

        // Both flags are read once here and captured by the sync button listener. They stay fixed
        // until the view is created again.
        val isSubscriptionActive = dataSource.isSubscriptionActive()
        // Being "logged" here only means an access token is stored; an empty string counts as not
        // logged in.
        val isLogged = !dataSource.accessToken.isNullOrEmpty()


        // Adds two action items, folder and web, styled alike. Their ids are matched in the action
        // listener further down.
        val speedDial = requireView().findViewById<SpeedDialView>(ViewIds.speedDial)
        speedDial.addActionItem(
            SpeedDialActionItem.Builder(R.id.action_folder, R.drawable.ic_folder)
                .setFabBackgroundColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.colorAccent,
                        null
                    )
                )
                .setFabImageTintColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.colorIcons,
                        null
                    )
                )
                .setLabel("Select File")
                .setLabelColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.colorIcons,
                        null
                    )
                )
                .setLabelBackgroundColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.colorSecondaryText,
                        null
                    )
                )
                .setLabelClickable(false)
                .create()
        )

        speedDial.addActionItem(
            SpeedDialActionItem.Builder(R.id.action_web, R.drawable.ic_web)
                .setFabBackgroundColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.colorAccent,
                        null
                    )
                )
                .setFabImageTintColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.colorIcons,
                        null
                    )
                )
                .setLabel("URL")
                .setLabelColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.colorIcons,
                        null
                    )
                )
                .setLabelBackgroundColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.colorSecondaryText,
                        null
                    )
                )
                .setLabelClickable(false)
                .create()
        )

        // Without a token or an active subscription, the sync icon is shown in its off state. The
        // button stays clickable, so a tap can explain why syncing is unavailable.
        if (!isLogged || !isSubscriptionActive) {
            setSyncEnabled(false)
            requireView().findViewById<ImageView>(ViewIds.btnSyncPlaylist).isEnabled = true
        }
        requireView().findViewById<ImageView>(ViewIds.btnSyncPlaylist)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // A session that is not logged in opens the consent popup anchored to the
                    // button. Otherwise the captured flags decide between a message and a sync.
                    if (AdHelper.session.isLoggedIn()) {
                        val message = if (!isLogged) {
                            "You're not logged in"
                        } else if (!isSubscriptionActive) {
                            "You have not activate your subscription yet"
                        } else {
                            // Only when both flags hold is the button disabled and the sync
                            // started. The return skips the toast.
                            setSyncEnabled(false)
                            syncWebPlaylists()
                            return
                        }
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    }else {
                        val popup = ConsentPopup(context!!)
                        popup.anchorTo(view)
                        popup.show()
                    }
                }
            })

        // Returning true tells the speed dial that the action was handled. Each known action
        // closes the menu before opening the picker or the dialog.
        speedDial.setOnActionSelectedListener(object : SpeedDialView.OnActionSelectedListener {
            override fun onActionSelected(actionItem: SpeedDialActionItem): Boolean {
                when (actionItem.id) {
                    R.id.action_folder -> {
                        requireView().findViewById<SpeedDialView>(ViewIds.speedDial).close()
                        openFileManager(); return true
                    }

                    R.id.action_web -> {
                        requireView().findViewById<SpeedDialView>(ViewIds.speedDial).close()
                        showAddPlaylistDialog(); return true
                    }

                    else -> return false
                }
            }
        })

        // The adapter receives this same list object, which the search reset and the sync refresh
        // rely on.
        playlists=dataSource.loadPlaylists().toMutableList()
        adapter = PlaylistAdapter(playlists = playlists)
        requireView().findViewById<RecyclerView>(ViewIds.rvPlaylists).adapter = adapter

        // A drag-direction value of 0 disables moving, and only left and right swipes are enabled.
        // onMove returning false makes any move a no-op.
        val callback = object : ItemTouchHelper.SimpleCallback(
            0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        ) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                return false
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // The position is read at swipe time, so it refers to the adapter's current data.
                // Left deletes the row and right opens the edit dialog.
                val position = viewHolder.adapterPosition
                when (direction) {
                    ItemTouchHelper.LEFT -> deletePlaylist(position)
                    ItemTouchHelper.RIGHT -> showEditDialog(position)
                }
            }

            // Draws the background colour, icon and label behind the row while it is swiped:
            // Delete on the left, Edit on the right. The default drawing then moves the row
            // itself.
            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                RecyclerViewSwipeDecorator.Builder(
                    c,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
                    .addSwipeLeftLabel("Delete")
                    .setSwipeLeftLabelColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.colorIcons
                        )
                    )
                    .setSwipeLeftLabelTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    .addSwipeLeftActionIcon(R.drawable.ic_delete)
                    .addSwipeLeftBackgroundColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.colorAccent
                        )
                    )
                    .addSwipeRightLabel("Edit")
                    .setSwipeRightLabelColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.colorIcons
                        )
                    )
                    .setSwipeRightLabelTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    .addSwipeRightActionIcon(R.drawable.ic_edit)
                    .addSwipeRightBackgroundColor(
                        ContextCompat.getColor(
                            context!!,
                            R.color.colorNavItem
                        )
                    )
                    .create()
                    .decorate()
                super.onChildDraw(
                    c,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
            }
        }

        ItemTouchHelper(callback).attachToRecyclerView(requireView().findViewById<RecyclerView>(ViewIds.rvPlaylists))

        // The initial choice between the list and the empty-state layout, based on what was
        // loaded.
        if (playlists.size == 0) {
            requireView().findViewById<RecyclerView>(ViewIds.rvPlaylists).visibility = View.GONE
            requireView().findViewById<LinearLayout>(ViewIds.layoutEmptyRecord).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<RecyclerView>(ViewIds.rvPlaylists).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(ViewIds.layoutEmptyRecord).visibility =
                View.GONE
        }
        requireView().findViewById<EditText>(ViewIds.search).setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(
                v: TextView,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                // Besides SEARCH, the NONE and UNSPECIFIED action ids also end the search: focus
                // is cleared and the keyboard hidden. Returning true consumes the action; any
                // other id falls through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                    actionId == EditorInfo.IME_ACTION_NONE ||
                    actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                ) {
                    requireView().findViewById<EditText>(ViewIds.search).clearFocus()
                    val inputManager =
                        context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.hideSoftInputFromWindow(requireView().findViewById<EditText>(ViewIds.search).windowToken, 0)
                    return true
                }
                return false
            }
        })

        requireView().findViewById<EditText>(ViewIds.search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {


            }

            // Filtering runs on every change. A non-empty query goes to the adapter's filter, and
            // the no-results layout replaces the list when nothing matches. With no playlists at
            // all, the query is ignored so the empty-state layout stays. Clearing the query resets
            // the adapter to the full playlists list.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val searchQuery = s.toString()
                if (searchQuery.isNotEmpty()) {
                    if (playlists.isEmpty()) return
                    adapter.filter(query = searchQuery)
                    if (adapter.itemCount == 0) {
                        requireView().findViewById<LinearLayout>(ViewIds.no_search_results)
                            .visibility = View.VISIBLE
                        requireView().findViewById<RecyclerView>(ViewIds.rvPlaylists)
                            .visibility = View.GONE
                    } else {
                        requireView().findViewById<LinearLayout>(ViewIds.no_search_results)
                            .visibility = View.GONE
                        requireView().findViewById<RecyclerView>(ViewIds.rvPlaylists)
                            .visibility = View.VISIBLE
                    }
                } else {
                    requireView().findViewById<RecyclerView>(ViewIds.rvPlaylists)
                        .visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(ViewIds.no_search_results).visibility =
                        View.GONE
                    adapter.reset(playlists = playlists)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    /**
     * Called by the edit dialog with the edited playlist and the row index that was given to
     * newInstance. Only name and epgUrl are copied onto the adapter's item, and if either argument
     * is null nothing changes.
     */
    override fun onPlaylistUpdated(playlist: Playlist?, position: Int?) {
        if (playlist != null && position != null) {
            adapter.playlistAt(position).apply {
                name = playlist.name
                epgUrl = playlist.epgUrl
            }
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * The list is made visible first, even when playlist is null, in case the empty state had
     * hidden it. The new playlist is appended at index itemCount, and the list scrolls to it. For
     * example, with 4 rows it goes to index 4, and the scroll targets 4.
     */
    override fun onPlaylistAdded(playlist: Playlist?) {
        if (requireView().findViewById<RecyclerView>(ViewIds.rvPlaylists).visibility == View.GONE) {
            requireView().findViewById<RecyclerView>(ViewIds.rvPlaylists).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(ViewIds.layoutEmptyRecord).visibility =
                View.GONE
        }
        if (playlist != null) {
            adapter.addPlaylist(
                playlist,
                adapter.itemCount
            )
            requireView().findViewById<RecyclerView>(ViewIds.rvPlaylists).smoothScrollToPosition(adapter.itemCount - 1)
        }
    }

    /**
     * Handles only a successful result from the document chooser. It makes a FILE playlist from
     * the picked URI, named after the URI's last path segment (empty when that is missing), and
     * opens the dialog so the user can confirm it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == fileChooserRequestCode && resultCode == Activity.RESULT_OK) {
            val uri: Uri? = data?.data
            val playlist =
                Playlist(uri?.lastPathSegment.orEmpty(), uri.toString(), "FILE")
            val dialog = AddPlaylistDialog().newInstance(playlist)
            dialog.setListener(this)
            dialog.show(fragmentManager!!, "IPTV_CONFIG_DIALOG")
        }
    }
}
