// Stand-in for groupie and groupie-viewbinding (com.xwray.groupie), which Maven Central does not
// serve. Written from this app's calls only: a working RecyclerView adapter over groups of items.
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.List;

/** A group made of child groups; passes their changes up with positions inside this group. */
public abstract class NestedGroup implements Group, GroupDataObserver {
    private final List<GroupDataObserver> observers = new ArrayList<>();

    public abstract int getGroupCount();

    public abstract Group getGroup(int position);

    public int getPosition(Group group) {
        for (int i = 0; i < getGroupCount(); i++) if (getGroup(i) == group) return i;
        return -1;
    }

    /** The flat position where the child group at groupIndex starts. */
    protected int getItemCountBeforeGroup(int groupIndex) {
        int count = 0;
        for (int i = 0; i < groupIndex && i < getGroupCount(); i++) count += getGroup(i).getItemCount();
        return count;
    }

    protected int getItemCountBeforeGroup(Group group) {
        return getItemCountBeforeGroup(getPosition(group));
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < getGroupCount(); i++) count += getGroup(i).getItemCount();
        return count;
    }

    @Override
    public Item getItem(int position) {
        int previous = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            Group g = getGroup(i);
            int size = g.getItemCount();
            if (position < previous + size) return g.getItem(position - previous);
            previous += size;
        }
        throw new IndexOutOfBoundsException("Wanted item at " + position + " but there are only " + getItemCount() + " items");
    }

    @Override
    public int getPosition(Item item) {
        int previous = 0;
        for (int i = 0; i < getGroupCount(); i++) {
            Group g = getGroup(i);
            int p = g.getPosition(item);
            if (p >= 0) return p + previous;
            previous += g.getItemCount();
        }
        return -1;
    }

    @Override public void registerGroupDataObserver(GroupDataObserver observer) { observers.add(observer); }

    @Override public void unregisterGroupDataObserver(GroupDataObserver observer) { observers.remove(observer); }

    public void notifyChanged() {
        for (GroupDataObserver o : new ArrayList<>(observers)) o.onChanged(this);
    }

    public void notifyItemRangeInserted(int positionStart, int itemCount) {
        for (GroupDataObserver o : new ArrayList<>(observers)) o.onItemRangeInserted(this, positionStart, itemCount);
    }

    public void notifyItemRangeRemoved(int positionStart, int itemCount) {
        for (GroupDataObserver o : new ArrayList<>(observers)) o.onItemRangeRemoved(this, positionStart, itemCount);
    }

    public void notifyItemRangeChanged(int positionStart, int itemCount) {
        for (GroupDataObserver o : new ArrayList<>(observers)) o.onItemRangeChanged(this, positionStart, itemCount);
    }

    /**
     * A child's onChanged is passed up as a change of this whole group through notifyChanged.
     * Groupie's own NestedGroup instead reports a range change covering only that child's items,
     * offset by the items before it, so here every observer rebinds everything this group holds.
     */
    @Override public void onChanged(Group group) { notifyChanged(); }

    @Override
    public void onItemRangeInserted(Group group, int positionStart, int itemCount) {
        notifyItemRangeInserted(getItemCountBeforeGroup(group) + positionStart, itemCount);
    }

    @Override
    public void onItemRangeRemoved(Group group, int positionStart, int itemCount) {
        notifyItemRangeRemoved(getItemCountBeforeGroup(group) + positionStart, itemCount);
    }

    @Override
    public void onItemRangeChanged(Group group, int positionStart, int itemCount) {
        notifyItemRangeChanged(getItemCountBeforeGroup(group) + positionStart, itemCount);
    }
}
