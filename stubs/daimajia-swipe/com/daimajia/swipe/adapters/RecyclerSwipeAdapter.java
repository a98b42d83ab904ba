// Stand-in for the daimajia AndroidSwipeLayout library (com.daimajia.swipe), which Maven Central
// does not serve. Written from this app's calls only.
package com.daimajia.swipe.adapters;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView adapter whose rows hold a SwipeLayout with the id given per position. */
public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public abstract int getSwipeLayoutResourceId(int position);
}
