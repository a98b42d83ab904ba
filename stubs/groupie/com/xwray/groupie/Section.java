// Stand-in for groupie and groupie-viewbinding (com.xwray.groupie), which Maven Central does not
// serve. Written from this app's calls only: a working RecyclerView adapter over groups of items.
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A list of child groups that can be added to, replaced or cleared. */
public class Section extends NestedGroup {
    private final List<Group> children = new ArrayList<>();

    public Section() {
    }

    public Section(Collection<? extends Group> children) {
        addAll(children);
    }

    @Override public int getGroupCount() { return children.size(); }

    @Override public Group getGroup(int position) { return children.get(position); }

    public void add(Group group) {
        int start = getItemCount();
        group.registerGroupDataObserver(this);
        children.add(group);
        notifyItemRangeInserted(start, group.getItemCount());
    }

    public void addAll(Collection<? extends Group> groups) {
        if (groups.isEmpty()) return;
        int start = getItemCount();
        int count = 0;
        for (Group g : groups) {
            g.registerGroupDataObserver(this);
            children.add(g);
            count += g.getItemCount();
        }
        notifyItemRangeInserted(start, count);
    }

    public void remove(Group group) {
        int index = children.indexOf(group);
        if (index < 0) return;
        int start = getItemCountBeforeGroup(index);
        children.remove(index);
        group.unregisterGroupDataObserver(this);
        notifyItemRangeRemoved(start, group.getItemCount());
    }

    public void clear() {
        int count = getItemCount();
        for (Group g : children) g.unregisterGroupDataObserver(this);
        children.clear();
        if (count > 0) notifyItemRangeRemoved(0, count);
    }

    /** Replaces the children with the given groups. */
    public void update(Collection<? extends Group> groups) {
        for (Group g : children) g.unregisterGroupDataObserver(this);
        children.clear();
        for (Group g : groups) {
            g.registerGroupDataObserver(this);
            children.add(g);
        }
        notifyChanged();
    }
}
