/*
 * Lists group names and keeps one selected index, row 0 at start. The selected row's background
 * uses group_selected and the others use group_unselected. A tap moves the selection, redraws the
 * old and new rows, and reports the tapped group to the listener. release drops the context and
 * the listener, and onCreateViewHolder needs that context to inflate rows.
 */
package app.iptv.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garvora.iptv.R;

import java.util.List;

/** Lists channel groups; the selected one (the first at start) is highlighted. */
public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.ViewHolder> {
    public interface GroupAdapterListener {
        void onGroupSelected(String group);
    }

    private Context context;
    private final List<String> groups;
    private GroupAdapterListener listener;
    /**
     * An index into groups that starts at 0 even when groups is empty; in that case no row is
     * bound to show it.
     */
    private int selected = 0;

    public GroupAdapter(Context context, List<String> groups) {
        this.context = context;
        this.groups = groups;
    }

    public void setListener(GroupAdapterListener listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
        context = null;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String group = groups.get(position);
        holder.name.setText(group);
        holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(),
                position == selected ? R.color.group_selected : R.color.group_unselected));
        holder.itemView.setOnClickListener(v -> {
            // Reads the holder's current position instead of the bound one, because rows can move
            // after binding. NO_POSITION means the holder has no position, so the tap is ignored.
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            int old = selected;
            selected = pos;
            // Example: with row 0 selected, tapping row 3 sets selected to 3 and redraws rows 0
            // and 3. Tapping the row that is already selected redraws it twice and still calls the
            // listener.
            notifyItemChanged(old);
            notifyItemChanged(pos);
            if (listener != null) listener.onGroupSelected(groups.get(pos));
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvGroupName);
        }
    }
}
