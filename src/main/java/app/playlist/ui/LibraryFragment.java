/*
 * Shows favourite channels in a three-column grid kept in step with the favourites LiveData from
 * DataSource. Each emission turns the favourites into channel items. These items serve both as the
 * grid's data and as the list handed to the player on a tap.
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

import java.util.ArrayList;
import java.util.List;

import app.data.dao.DataSource;
import app.data.model.FavouriteChannel;
import app.iptv.core.adapter.ChannelAdapter;

/** Library tab: the favourite channels; a tap opens the player. */
public class LibraryFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_library, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView list = view.findViewById(R.id.rvFavorites);
        View empty = view.findViewById(R.id.tvEmpty);
        list.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        // The observer is tied to the view lifecycle, so updates stop when the view is destroyed
        // and start again with a new one.
        new DataSource(requireContext()).getFavouritesLive().observe(getViewLifecycleOwner(), favourites -> {
            List<M3UItem> channels = new ArrayList<>();
            for (FavouriteChannel f : favourites) channels.add(new M3UItem(f.getName(), f.getUrl(), f.getLogo()));
            // A fresh adapter replaces the old one on every change instead of being updated in
            // place.
            ChannelAdapter adapter = new ChannelAdapter(channels);
            adapter.setListener(channel -> ChannelAdapter.startPlayer(requireContext(), channel, channels));
            list.setAdapter(adapter);
            // channels holds one item per favourite, so its emptiness matches that of the
            // favourites.
            empty.setVisibility(channels.isEmpty() ? View.VISIBLE : View.GONE);
            list.setVisibility(channels.isEmpty() ? View.GONE : View.VISIBLE);
        });
    }
}
