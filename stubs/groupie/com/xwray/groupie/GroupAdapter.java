// Stand-in for groupie and groupie-viewbinding (com.xwray.groupie), which Maven Central does not
// serve. Written from this app's calls only: a working RecyclerView adapter over groups of items.
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A RecyclerView adapter over a list of groups; an item's layout is its view type. */
public class GroupAdapter<VH extends GroupieViewHolder> extends RecyclerView.Adapter<VH> implements GroupDataObserver {
    private final List<Group> groups = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void add(@NonNull Group group) {
        int start = getItemCount();
        group.registerGroupDataObserver(this);
        groups.add(group);
        notifyItemRangeInserted(start, group.getItemCount());
    }

    public void addAll(@NonNull Collection<? extends Group> newGroups) {
        for (Group g : newGroups) add(g);
    }

    public void remove(@NonNull Group group) {
        int index = groups.indexOf(group);
        if (index < 0) return;
        int start = itemCountBefore(index);
        groups.remove(index);
        group.unregisterGroupDataObserver(this);
        notifyItemRangeRemoved(start, group.getItemCount());
    }

    public void clear() {
        for (Group g : groups) g.unregisterGroupDataObserver(this);
        groups.clear();
        notifyDataSetChanged();
    }

    /** Replaces all groups. */
    public void update(@NonNull Collection<? extends Group> newGroups) {
        for (Group g : groups) g.unregisterGroupDataObserver(this);
        groups.clear();
        for (Group g : newGroups) {
            g.registerGroupDataObserver(this);
            groups.add(g);
        }
        // Groupie's update diffs the old and new items and sends only the inserted, removed, moved
        // and changed ranges; this stub reports every replacement as one full data-set change, so
        // RecyclerView rebinds every row.
        notifyDataSetChanged();
    }

    public int getGroupCount() { return groups.size(); }

    private int itemCountBefore(int groupIndex) {
        int count = 0;
        for (int i = 0; i < groupIndex; i++) count += groups.get(i).getItemCount();
        return count;
    }

    private int itemCountBefore(Group group) {
        return itemCountBefore(groups.indexOf(group));
    }

    @NonNull
    public Item getItem(int position) {
        int previous = 0;
        for (Group g : groups) {
            int size = g.getItemCount();
            if (position < previous + size) return g.getItem(position - previous);
            previous += size;
        }
        throw new IndexOutOfBoundsException("Requested position " + position + " in group adapter but there are only " + previous + " items");
    }

    public int getAdapterPosition(@NonNull Item item) {
        int previous = 0;
        for (Group g : groups) {
            int p = g.getPosition(item);
            if (p >= 0) return p + previous;
            previous += g.getItemCount();
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group g : groups) count += g.getItemCount();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).getId();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Item item = null;
        for (int i = 0; i < getItemCount() && item == null; i++) {
            Item candidate = getItem(i);
            if (candidate.getViewType() == viewType) item = candidate;
        }
        if (item == null) throw new IllegalStateException("Could not find model for view type: " + viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(item.getLayout(), parent, false);
        return (VH) item.createViewHolder(view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull VH holder, int position) {
        Item item = getItem(position);
        holder.bind(item, onItemClickListener);
        item.bind(holder, position);
    }

    /**
     * Groupie reports a changed group as a range change over that group's own positions; this stub
     * refreshes the whole list instead.
     */
    @Override public void onChanged(Group group) { notifyDataSetChanged(); }

    @Override
    public void onItemRangeInserted(Group group, int positionStart, int itemCount) {
        notifyItemRangeInserted(itemCountBefore(group) + positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(Group group, int positionStart, int itemCount) {
        notifyItemRangeRemoved(itemCountBefore(group) + positionStart, itemCount);
    }

    @Override
    public void onItemRangeChanged(Group group, int positionStart, int itemCount) {
        notifyItemRangeChanged(itemCountBefore(group) + positionStart, itemCount);
    }
}
