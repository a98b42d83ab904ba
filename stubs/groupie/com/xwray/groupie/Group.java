// Stand-in for groupie and groupie-viewbinding (com.xwray.groupie), which Maven Central does not
// serve. Written from this app's calls only: a working RecyclerView adapter over groups of items.
package com.xwray.groupie;

/** Any number of items shown one after another. */
public interface Group {
    int getItemCount();
    Item getItem(int position);
    int getPosition(Item item);
    void registerGroupDataObserver(GroupDataObserver observer);
    void unregisterGroupDataObserver(GroupDataObserver observer);
}
