// Stand-in for groupie and groupie-viewbinding (com.xwray.groupie), which Maven Central does not
// serve. Written from this app's calls only: a working RecyclerView adapter over groups of items.
package com.xwray.groupie;

/** Told when a group's items change, with positions inside that group. */
public interface GroupDataObserver {
    void onChanged(Group group);
    void onItemRangeInserted(Group group, int positionStart, int itemCount);
    void onItemRangeRemoved(Group group, int positionStart, int itemCount);
    void onItemRangeChanged(Group group, int positionStart, int itemCount);
}
