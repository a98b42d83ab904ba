// Stand-in for groupie and groupie-viewbinding (com.xwray.groupie), which Maven Central does not
// serve. Written from this app's calls only: a working RecyclerView adapter over groups of items.
package com.xwray.groupie.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xwray.groupie.Item;

/** An item bound through a ViewBinding of its layout. */
public abstract class BindableItem<T extends ViewBinding> extends Item<GroupieViewHolder<T>> {

    protected BindableItem() {
        super();
    }

    protected BindableItem(long id) {
        super(id);
    }

    @NonNull
    @Override
    public GroupieViewHolder<T> createViewHolder(@NonNull View itemView) {
        return new GroupieViewHolder<>(initializeViewBinding(itemView));
    }

    @Override
    public void bind(@NonNull GroupieViewHolder<T> viewHolder, int position) {
        bind(viewHolder.binding, position);
    }

    public abstract void bind(@NonNull T viewBinding, int position);

    @NonNull
    protected abstract T initializeViewBinding(@NonNull View view);
}
