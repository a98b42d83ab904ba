/*
 * Dagger module that builds the network-side objects from the application context. The singleton
 * ApiClient and NotificationsRepository both take a ServerData, which is built from two string
 * resources. ServerData, Prefs, FileUtils and UriUtils are unscoped, so each injection builds a
 * new instance of them.
 */
package org.vp.android.agentapp.dataModule.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import org.vp.android.agentapp.dataModule.ApiClient
import org.vp.android.agentapp.dataModule.R
import org.vp.android.agentapp.dataModule.prefs.Prefs
import org.vp.android.agentapp.dataModule.repo.NotificationsRepository
import org.vp.android.agentapp.dataModule.utils.BaseNetworkUtils
import org.vp.android.agentapp.dataModule.utils.FileUtils
import org.vp.android.agentapp.dataModule.utils.NetworkUtils
import org.vp.android.agentapp.dataModule.utils.UriUtils

@Module
class ApiModule {

    @Provides
    @Singleton
    fun providesApiClient(@ApplicationContext context: Context,
                          serverData: ServerData): ApiClient {
        return ApiClient(context, serverData)
    }

    @Provides
    @Singleton
    fun providesNetworkUtils(@ApplicationContext context: Context): BaseNetworkUtils {
        return NetworkUtils(context)
    }

    /**
     * This repository shares the singleton ApiClient and network utilities with the other
     * consumers of those bindings.
     */
    @Provides
    @Singleton
    fun providesNotificationsRepository(networkUtils: BaseNetworkUtils,
                                        apiClient: ApiClient,
                                        serverData: ServerData
    ): NotificationsRepository {
        return NotificationsRepository(networkUtils, apiClient, serverData)
    }

    /**
     * This binding is unscoped, so each injection reads the resources again and returns a new
     * ServerData, while a singleton caller keeps the first one it was given.
     */
    @Provides
    fun providesServerData(@ApplicationContext applicationContext: Context): ServerData {
        val server = applicationContext.resources.getString(R.string.VPAgentAPIBaseURLString)
        val site = applicationContext.resources.getString(R.string._SITE)
        return ServerData(server, site)
    }

    @Provides
    fun providesPrefs(@ApplicationContext applicationContext: Context): Prefs {
        return Prefs(applicationContext)
    }

    @Provides
    fun providesFileUtils(@ApplicationContext applicationContext: Context): FileUtils {
        return FileUtils(applicationContext)
    }

    @Provides
    fun providesUriUtils(@ApplicationContext applicationContext: Context): UriUtils {
        return UriUtils(applicationContext)
    }

}
