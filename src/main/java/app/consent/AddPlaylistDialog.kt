/*
 * A dialog fragment that creates a web playlist or edits a playlist passed in its arguments, then
 * stores it through DataSource and reports it to a registered listener. newInstance packs the
 * playlist, the edit flag and the list position into the arguments bundle, and onCreateDialog
 * reads them back to prefill the name and URL fields. The confirm handler first builds or changes
 * the playlist, then runs validatePlaylistForm, then looks up a stored playlist with the same URL,
 * and only then saves or adds it. The playlist variable is shared by every click on the confirm
 * button, so its state carries from one attempt to the next.
 */
package app.consent

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.data.dao.DataSource
import app.iptv.ViewIds
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.garvora.iptv.R
import com.garvora.iptv.models.Playlist

class AddPlaylistDialog : DialogFragment() {
    private lateinit var dataSource: DataSource
    private var listener: PlaylistListener? = null
    /**
     * Read from the arguments in onCreateDialog. When true, the button text changes to update, WEB
     * playlists may change their URL, and saving goes through savePlaylist instead of addPlaylist.
     */
    private var editPlaylist: Boolean = false

    interface PlaylistListener {
        /**
         * The position is whatever PLAYLIST_POSITION held, which newInstance sets to -1 by
         * default.
         */
        fun onPlaylistUpdated(playlist: Playlist?, position: Int?)
        fun onPlaylistAdded(playlist: Playlist?)
    }

    fun setListener(listener: PlaylistListener) {
        this.listener = listener
    }

    /**
     * Toggles the keyboard rather than hiding it, so the effect after a successful save depends on
     * whether the keyboard was showing.
     */
    private fun toggleSoftInput() {
        val imm = context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }

    private fun bindErrorClearing(inputLayout: TextInputLayout, editText: TextInputEditText) {
        editText.addTextChangedListener(ErrorClearingWatcher(inputLayout))
    }

    private fun validatePlaylistForm(view: View, mediaType: String?): Boolean {
        val nameLayout = view.findViewById<TextInputLayout>(ViewIds.playlistNameInputLayout).apply { isErrorEnabled = false }
        val urlLayout = view.findViewById<TextInputLayout>(ViewIds.urlInputLayout).apply { isErrorEnabled = false }
        val nameInput = view.findViewById<TextInputEditText>(ViewIds.playlistName).apply { error = null }
        val urlInput = view.findViewById<TextInputEditText>(ViewIds.iptvUrl).apply { error = null }

        val playlistName = nameInput.text.toString()
        val playlistUrl = urlInput.text.toString()
        var hasError = false
        var firstErrorField: View? = null

        if (playlistName.isEmpty()) {
            firstErrorField = nameInput; hasError = true
            nameLayout.isErrorEnabled = true; nameLayout.error = "* Playlist name is required"
        }

        // The URL checks run after the name check. If both fields fail, firstErrorField ends up on
        // the URL input, and that is the field that gets focus.
        if (playlistUrl.isEmpty()) {
            firstErrorField = urlInput; hasError = true
            urlLayout.isErrorEnabled = true; urlLayout.error = "* Playlist URL can't be empty"
        } else if (mediaType == "WEB" && !Patterns.WEB_URL.matcher(playlistUrl).matches()) {
            firstErrorField = urlInput; hasError = true
            urlLayout.isErrorEnabled = true; urlLayout.error = "* Invalid playlist URL"
        } else if (mediaType == "WEB" && !playlistUrl.startsWith("http://", true) && !playlistUrl.startsWith("https://", true)) {
            firstErrorField = urlInput; hasError = true
            urlLayout.isErrorEnabled = true; urlLayout.error = "* URL must start with http:// OR https://"
        }

        if (hasError && firstErrorField != null) {
            firstErrorField.requestFocus()
        }

        return !hasError
    }

    /**
     * Drops the listener reference and the three argument keys, so the fragment keeps neither the
     * caller nor the playlist after it is destroyed.
     */
    override fun onDestroy() {
        listener = null
        arguments?.remove("IPTV_PLAYLIST")
        arguments?.remove("EDIT_PLAYLIST")
        arguments?.remove("PLAYLIST_POSITION")
        super.onDestroy()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(context!!)
        val dialogView = activity!!.layoutInflater.inflate(R.layout.iptv_dialog, null)
        dialog.setContentView(dialogView)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dataSource = DataSource(requireContext())

        // Declared with var because the click handler replaces it. A new playlist is built when it
        // is null, and it is reset to null after a failed add attempt, so the next click rebuilds
        // it from the fields.
        var playlist = arguments?.getParcelable<Playlist>("IPTV_PLAYLIST")
        editPlaylist = arguments?.getBoolean("EDIT_PLAYLIST", false) ?: false
        // Null when there are no arguments at all.
        val itemPosition = arguments?.getInt("PLAYLIST_POSITION")

        // A FILE playlist shows only the last path segment of its stored URI, in a disabled field.
        // That text is never written back to the playlist's url.
        playlist?.let { currentPlaylist ->
            if (currentPlaylist.mediaType == "FILE") {
                dialogView.findViewById<TextInputEditText>(ViewIds.iptvUrl).apply {
                    isEnabled = false
                    setText(Uri.parse(currentPlaylist.url).lastPathSegment)
                }
                dialogView.findViewById<TextInputEditText>(ViewIds.playlistName).setText(currentPlaylist.name)
            } else if (currentPlaylist.mediaType == "WEB") {
                dialogView.findViewById<TextInputEditText>(ViewIds.playlistName).setText(currentPlaylist.name)
                dialogView.findViewById<TextInputEditText>(ViewIds.iptvUrl).setText(currentPlaylist.url)
            }

            if (editPlaylist) {
                dialogView.findViewById<MaterialButton>(ViewIds.btnAdd).text = requireContext().resources.getString(R.string.update)
            }
        }

        dialogView.findViewById<ImageView>(ViewIds.btnClose).setOnClickListener { dismiss() }

        // Confirm/Add button logic
        dialogView.findViewById<MaterialButton>(ViewIds.btnAdd).setOnClickListener {
            // With no playlist argument, the dialog can only create a WEB playlist.
            if (playlist == null) {
                playlist = Playlist(
                    dialogView.findViewById<TextInputEditText>(ViewIds.playlistName).text.toString(),
                    dialogView.findViewById<TextInputEditText>(ViewIds.iptvUrl).text.toString(),
                    "WEB"
                )
            } else {
                // The name always comes from the field. The URL is copied only for a WEB playlist
                // in edit mode, so in add mode a passed-in playlist keeps its original URL.
                playlist?.name = dialogView.findViewById<TextInputEditText>(ViewIds.playlistName).text.toString()

                // Update URL for WEB playlist if edit mode
                if (playlist?.mediaType == "WEB" && editPlaylist) {
                    playlist?.url = dialogView.findViewById<TextInputEditText>(ViewIds.iptvUrl).text.toString()
                }
            }

            // Validation
            if (!validatePlaylistForm(dialogView, playlist?.mediaType)) {
                if (playlist?.mediaType == "WEB" && !editPlaylist) {
                    playlist = null
                }
                return@setOnClickListener
            }

            // Duplicate check
            val existingPlaylist = dataSource.findPlaylistByUrl(playlist!!.url)
            // In add mode for WEB, playlist is cleared here before the toast, so the next click
            // builds a fresh object from the fields.
            existingPlaylist?.let { existing ->
                if (playlist?.mediaType == "WEB" && !editPlaylist) {
                    playlist = null
                }

                // An edit that changes nothing, for example playlist id 5 with its name and URL as
                // stored, closes the dialog without saving or notifying the listener.
                if (editPlaylist && existing.id == playlist?.id &&
                    existing.name == playlist?.name && existing.url == playlist?.url) {
                    dismiss()
                    return@setOnClickListener
                }

                // Another playlist already holding this URL blocks the update
                val hasUniqueFields = editPlaylist &&
                    (existing.id == playlist!!.id || existing.url != playlist?.url)

                if (!hasUniqueFields) {
                    Toast.makeText(context!!, "Playlist '${existing.name}' with same URL already exits", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
            }

            val message: String
            if (editPlaylist) {
                // The edited flag is set before saving, so the stored row and the listener both
                // see it.
                playlist!!.isEdited = true
                dataSource.savePlaylist(playlist!!)
                listener?.onPlaylistUpdated(playlist, itemPosition)
                message = "Playlist updated"
            } else {
                // The value returned by addPlaylist becomes the playlist's id before the listener
                // gets it.
                val playlistId = dataSource.addPlaylist(playlist!!)
                playlist!!.id = playlistId
                listener?.onPlaylistAdded(playlist)
                message = "Added to playlist"
            }

            Toast.makeText(context!!, message, Toast.LENGTH_SHORT).show()
            toggleSoftInput()
            dismiss()
        }

        // Input listeners
        bindErrorClearing(
            dialogView.findViewById(ViewIds.playlistNameInputLayout),
            dialogView.findViewById(ViewIds.playlistName)
        )
        // Typing in either field triggers the watcher tied to that field's layout.
        bindErrorClearing(
            dialogView.findViewById(ViewIds.urlInputLayout),
            dialogView.findViewById(ViewIds.iptvUrl)
        )

        return dialog
    }

    /**
     * This is a member function, not a companion function, so an existing instance is needed to
     * call it. It returns a separate new dialog that carries the arguments.
     */
    fun newInstance(
        playlist: Playlist,
        editPlaylist: Boolean = false,
        itemPosition: Int = -1
    ): AddPlaylistDialog {
        val args = Bundle().apply {
            putParcelable("IPTV_PLAYLIST", playlist)
            putBoolean("EDIT_PLAYLIST", editPlaylist)
            putInt("PLAYLIST_POSITION", itemPosition)
        }
        return AddPlaylistDialog().apply { arguments = args }
    }
}
