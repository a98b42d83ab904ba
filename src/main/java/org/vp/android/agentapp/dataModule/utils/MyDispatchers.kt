package org.vp.android.agentapp.dataModule.utils

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The coroutine dispatchers the app switches between. Both spellings name the same dispatcher:
 * IO and io run on Dispatchers.IO, Main and main on Dispatchers.Main.
 */
object MyDispatchers {
    val IO: CoroutineDispatcher get() = Dispatchers.IO
    val Main: CoroutineDispatcher get() = Dispatchers.Main
    // The lower-case getters get their own JVM names, since getMain() would clash with Main's.
    @get:JvmName("getIoDispatcher")
    val io: CoroutineDispatcher get() = IO
    @get:JvmName("getMainDispatcher")
    val main: CoroutineDispatcher get() = Main
}
