package org.vp.android.agentapp.ui.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * Observes with the given observer, which is first taken off if it was observing already. Other
 * observers of the same LiveData stay (CoverSheetFragment has two handlers react to one result).
 */
fun <T> LiveData<T>.reObserve(owner: LifecycleOwner, observer: Observer<T>) {
    removeObserver(observer)
    observe(owner, observer)
}

/**
 * The same, called as reObserve(liveData, owner, observer).
 */
@JvmName("reObserveLiveData")
fun <T> reObserve(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<T>) {
    liveData.reObserve(owner, observer)
}
