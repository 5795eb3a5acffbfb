/*
 * Shows playlists in a RecyclerView with a name filter and opens a tapped playlist's channels in a
 * new fragment. It keeps the full list and the list on screen. Outside a search these are the same
 * object, the caller's own list, so changes made here change that list too. filter makes a
 * separate copy, and the positions given to playlistAt, removeAt and addPlaylist refer to the
 * shown list.
 */
package app.playlist.adapter

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.playlist.ui.PlaylistFragment
import com.garvora.iptv.R
import com.garvora.iptv.models.Playlist

/** Lists playlists; a tap opens the playlist's channels in a PlaylistFragment. */
class PlaylistAdapter(playlists: MutableList<Playlist>) : RecyclerView.Adapter<PlaylistAdapter.ViewHolder>() {
    private var all: MutableList<Playlist> = playlists
    private var shown: MutableList<Playlist> = playlists

    fun filter(query: String) {
        // The match is a case-insensitive substring test over the full list. A null name never
        // matches, and the result is a new list, so shown and all stay apart until reset.
        shown = all.filter { it.name?.contains(query, ignoreCase = true) == true }.toMutableList()
        notifyDataSetChanged()
    }

    fun reset(playlists: MutableList<Playlist>) {
        all = playlists
        shown = playlists
        notifyDataSetChanged()
    }

    fun addPlaylist(playlist: Playlist, index: Int) {
        if (shown !== all) all.add(playlist) // added during a search: kept for reset()
        shown.add(index, playlist)
        notifyItemInserted(index)
    }

    fun playlistAt(position: Int) = shown[position]

    fun removeAt(position: Int) {
        all.remove(shown.removeAt(position)) // during a search, from the full list too
        notifyItemRemoved(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_playlist, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val playlist = shown[position]
        holder.name.text = playlist.name
        // FILE playlists show only the last path segment of their URI, so one ending in
        // /lists/a.m3u shows a.m3u; every other type shows the whole URL.
        holder.url.text = if (playlist.mediaType == "FILE") Uri.parse(playlist.url).lastPathSegment else playlist.url
        holder.itemView.setOnClickListener { open(it, playlist) }
    }

    override fun getItemCount() = shown.size

    /**
     * The fragment is added over the container rather than replacing it, and it goes on the back
     * stack so Back returns to this list. The view's context must be a FragmentActivity.
     */
    private fun open(view: View, playlist: Playlist) {
        val fragment = PlaylistFragment()
        fragment.arguments = Bundle().apply { putParcelable("IPTV_PLAYLIST", playlist) }
        (view.context as FragmentActivity).supportFragmentManager.beginTransaction()
            .add(R.id.fragmentContainer, fragment, "PLAYLIST_FRAGMENT")
            .addToBackStack(null)
            .commit()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.tvPlaylistName)
        val url: TextView = itemView.findViewById(R.id.tvPlaylistUrl)
    }
}
