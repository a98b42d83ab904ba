/*
 * An open MultiDex application base whose onCreate only defers to super and whose network
 * interceptor is null.
 */
package org.vp.android.agentapp.common.application

import androidx.multidex.MultiDexApplication
import okhttp3.Interceptor

open class BaseFlipperApp : MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()
    }

    fun getNetworkInterceptor(): Interceptor? {
        return null
    }
}
