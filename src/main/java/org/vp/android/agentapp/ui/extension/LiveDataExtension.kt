package org.vp.android.agentapp.ui.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * Observes with the given observer only: the observers the owner added before are removed first,
 * so registering again on each tap does not stack up deliveries.
 */
fun <T> LiveData<T>.reObserve(owner: LifecycleOwner, observer: Observer<T>) {
    removeObservers(owner)
    observe(owner, observer)
}

/**
 * The same, called as reObserve(liveData, owner, observer).
 */
@JvmName("reObserveLiveData")
fun <T> reObserve(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<T>) {
    liveData.reObserve(owner, observer)
}
