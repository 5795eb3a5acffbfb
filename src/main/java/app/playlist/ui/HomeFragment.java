/*
 * Shows recently watched channels in a three-column grid that follows a LiveData stream from
 * DataSource while the view exists. Each emission rebuilds the channel list and the adapter, then
 * switches between the grid and the empty message.
 */
package app.playlist.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvora.iptv.R;
import com.garvora.iptv.models.M3UItem;
import com.garvora.iptv.models.RecentlyWatched;

import java.util.ArrayList;
import java.util.List;

import app.data.dao.DataSource;
import app.iptv.core.adapter.ChannelAdapter;
import app.iptv.core.adapter.RecentlyWatchedAdapter;

/** Home tab: the recently watched channels; a tap opens the player. */
public class HomeFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.rvRecentlyWatched);
        View empty = view.findViewById(R.id.tvEmpty);
        list.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        // The observer is tied to the view's lifecycle owner, so updates stop once the view is
        // destroyed and never touch stale views.
        new DataSource(requireContext()).getRecentlyWatchedLive().observe(getViewLifecycleOwner(), watched -> {
            List<M3UItem> channels = new ArrayList<>();
            // All watched channels, in grid order, go to the player along with the tapped one.
            for (RecentlyWatched rw : watched) channels.add(new M3UItem(rw.getName(), rw.getUrl(), rw.getLogo()));
            RecentlyWatchedAdapter adapter = new RecentlyWatchedAdapter(watched);
            adapter.setListener(channel -> ChannelAdapter.startPlayer(requireContext(), channel, channels));
            list.setAdapter(adapter);
            // Only one of the empty message and the grid is visible at a time.
            empty.setVisibility(watched.isEmpty() ? View.VISIBLE : View.GONE);
            list.setVisibility(watched.isEmpty() ? View.GONE : View.VISIBLE);
        });
    }
}
