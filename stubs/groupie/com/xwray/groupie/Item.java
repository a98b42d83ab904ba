// Stand-in for groupie and groupie-viewbinding (com.xwray.groupie), which Maven Central does not
// serve. Written from this app's calls only: a working RecyclerView adapter over groups of items.
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicLong;

/** One row: its layout, how to make its view holder and how to bind it. */
public abstract class Item<VH extends GroupieViewHolder> implements Group {
    private static final AtomicLong ID_COUNTER = new AtomicLong(0);
    private final long id;
    private GroupDataObserver parentObserver;

    protected Item() {
        this(ID_COUNTER.decrementAndGet());
    }

    protected Item(long id) {
        this.id = id;
    }

    @LayoutRes
    public abstract int getLayout();

    public abstract void bind(@NonNull VH viewHolder, int position);

    @SuppressWarnings("unchecked")
    @NonNull
    public VH createViewHolder(@NonNull View itemView) {
        return (VH) new GroupieViewHolder(itemView);
    }

    public int getViewType() { return getLayout(); }

    public long getId() { return id; }

    public boolean isClickable() { return true; }

    @Override public int getItemCount() { return 1; }

    @Override
    public Item getItem(int position) {
        if (position != 0) throw new IndexOutOfBoundsException("Wanted item at position " + position + " but an Item is a Group of size 1");
        return this;
    }

    @Override public int getPosition(Item item) { return this == item ? 0 : -1; }

    @Override public void registerGroupDataObserver(GroupDataObserver observer) { parentObserver = observer; }

    @Override public void unregisterGroupDataObserver(GroupDataObserver observer) { parentObserver = null; }

    /** Asks the adapter to bind this item again. */
    public void notifyChanged() {
        if (parentObserver != null) parentObserver.onItemRangeChanged(this, 0, 1);
    }
}
