/*
 * Shows recently watched channels using ChannelAdapter's view holder and the item_channel layout,
 * setting each name and a fixed placeholder logo. A tap builds an M3UItem from the entry's name,
 * URL and logo and passes it to the listener, and does nothing when no listener is set.
 */
package app.iptv.core.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvora.iptv.R;
import com.garvora.iptv.models.M3UItem;
import com.garvora.iptv.models.RecentlyWatched;

import java.util.List;

/** Grid of recently watched channels over the caller's list object; a tap goes to the listener. */
public class RecentlyWatchedAdapter extends RecyclerView.Adapter<ChannelAdapter.ViewHolder> {
    public interface Listener {
        void onChannelSelected(M3UItem channel);
    }

    /**
     * This is the caller's own list object and there is no setter, so the caller changes it in
     * place and notifies the adapter.
     */
    private final List<RecentlyWatched> list;
    private Listener listener;

    public RecentlyWatchedAdapter(List<RecentlyWatched> list) {
        this.list = list;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ChannelAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChannelAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelAdapter.ViewHolder holder, int position) {
        RecentlyWatched rw = list.get(position);
        holder.name.setText(rw.getName());
        holder.logo.setImageResource(R.drawable.ic_channel);
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onChannelSelected(new M3UItem(rw.getName(), rw.getUrl(), rw.getLogo()));
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
