/*
 * Shows channels in a RecyclerView and keeps two lists: all, which filter searches, and shown,
 * whose rows are bound. Binding sets the name and a fixed placeholder logo. It also attaches a
 * click that either starts PlayerActivity with the channel and the rows shown at click time, or
 * passes the channel to the listener. startPlayer is public and static, so calling it needs no
 * adapter instance.
 */
package app.iptv.core.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvora.iptv.PlayerActivity;
import com.garvora.iptv.R;
import com.garvora.iptv.models.M3UItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of channels. The shown list is the caller's list object until filter or setItems is used.
 * A tap opens the player (openPlayer) or is reported to the listener.
 */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ViewHolder> {
    public interface Listener {
        void onChannelSelected(M3UItem channel);
    }

    private List<M3UItem> all;
    /**
     * This is the same object as all until filter runs. filter then replaces it with a new list
     * and leaves all untouched, so the search is undone by filtering with an empty query or by
     * calling setItems.
     */
    private List<M3UItem> shown;
    private final boolean openPlayer;
    private Listener listener;

    public ChannelAdapter(List<M3UItem> items) {
        this(items, false);
    }

    public ChannelAdapter(List<M3UItem> items, boolean openPlayer) {
        this.all = items;
        this.shown = items;
        this.openPlayer = openPlayer;
    }

    /** Starts PlayerActivity with the channel and the channels shown beside it. */
    public static void startPlayer(Context context, M3UItem channel, List<M3UItem> related) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.putExtra("CHANNEL_INFO", channel);
        // Copied into a new ArrayList because this extra takes an ArrayList. The copy holds the
        // same item objects.
        intent.putParcelableArrayListExtra("RELATED_CHANNELS", new ArrayList<M3UItem>(related));
        context.startActivity(intent);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void filter(String query) {
        List<M3UItem> result = new ArrayList<>();
        // Both sides are lowercased with the default locale and matched with contains. An empty
        // query therefore keeps every channel with a non-null name, items with a null name never
        // match, and a null query throws.
        String q = query.toLowerCase();
        for (M3UItem item : all) {
            if (item.getName() != null && item.getName().toLowerCase().contains(q)) result.add(item);
        }
        shown = result;
        notifyDataSetChanged();
    }

    public void setItems(List<M3UItem> items) {
        all = items;
        shown = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        M3UItem channel = shown.get(position);
        holder.name.setText(channel.getName());
        holder.logo.setImageResource(R.drawable.ic_channel);
        holder.itemView.setOnClickListener(v -> {
            // shown is read when the row is tapped, so after a filter the player gets the filtered
            // list.
            if (openPlayer) startPlayer(v.getContext(), channel, shown);
            else if (listener != null) listener.onChannelSelected(channel);
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    /**
     * Package-visible and static, so RecentlyWatchedAdapter reuses it with the same item_channel
     * layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView logo;
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.ivChannelLogo);
            name = itemView.findViewById(R.id.tvChannelName);
        }
    }
}
