/*
 * Dagger module that binds each repository as a singleton and wires it to the shared ApiClient,
 * BaseNetworkUtils and ServerData supplied by ApiModule. Only CMARepository also needs local
 * storage, taking the AppDatabase built here plus the application context. Only
 * DocumentManagementRepository takes FileUtils.
 */
package org.vp.android.agentapp.dataModule.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import org.vp.android.agentapp.dataModule.ApiClient
import org.vp.android.agentapp.dataModule.db.AppDatabase
import org.vp.android.agentapp.dataModule.repo.CMARepository
import org.vp.android.agentapp.dataModule.repo.ContactRepository
import org.vp.android.agentapp.dataModule.repo.DocuSignRepository
import org.vp.android.agentapp.dataModule.repo.DocumentManagementRepository
import org.vp.android.agentapp.dataModule.repo.NotificationTokenRepository
import org.vp.android.agentapp.dataModule.utils.BaseNetworkUtils
import org.vp.android.agentapp.dataModule.utils.FileUtils

@Module
class RepositoryModule {

    @Provides
    @Singleton
    fun providesDocumentManagementRepository(apiClient: ApiClient,
                                             internetUtils: BaseNetworkUtils,
                                             serverData: ServerData,
                                             fileUtils: FileUtils): DocumentManagementRepository{
        // The constructor order differs from the parameter order: network utilities come first,
        // then the client, the server data and the file utilities.
        return  DocumentManagementRepository(internetUtils,apiClient,serverData, fileUtils)
    }

        @Provides
        @Singleton
        fun providesNotificationRepository(apiClient: ApiClient,
                                           internetUtils: BaseNetworkUtils,
                                           serverData: ServerData):NotificationTokenRepository {
            // Binds NotificationTokenRepository, which is separate from the
            // NotificationsRepository provided in ApiModule.
            return NotificationTokenRepository(internetUtils,apiClient, serverData)
        }

    @Provides
    @Singleton
    fun providesContactRepository(networkUtils: BaseNetworkUtils,
                                  serverData: ServerData,
                                  apiClient: ApiClient,
                                  ):ContactRepository
    {
        // ContactRepository takes the server data before the client, unlike the other
        // repositories, so keep this argument order when changing its constructor.
        return  ContactRepository(networkUtils,serverData, apiClient)
    }

    @Provides
    @Singleton
    fun providesDocuSignRepository(apiClient: ApiClient,
                                             internetUtils: BaseNetworkUtils,
                                             serverData: ServerData):DocuSignRepository{
        return  DocuSignRepository(internetUtils,apiClient,serverData)
    }

    @Provides
    @Singleton
    fun providesCMAReposioty(apiClient: ApiClient,
                             internetUtils: BaseNetworkUtils,
                             serverData: ServerData,
                             appDatabase: AppDatabase,
                             @ApplicationContext context: Context

                              ):CMARepository{

        // Receives the same database instance as every other AppDatabase consumer, because the
        // provider below is singleton-scoped and getDatabase also caches its instance.
        return  CMARepository(internetUtils,apiClient, serverData, appDatabase,context)
    }

    @Provides
    @Singleton
    fun providesAppDatabase(@ApplicationContext context: Context): AppDatabase{
        return AppDatabase.getDatabase(context)
    }
}
