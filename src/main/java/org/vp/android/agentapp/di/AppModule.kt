/*
 * Supplies app-wide helper objects to Dagger, each scoped @Singleton so one instance is built per
 * component and reused for every injection; MapPointUtils is built from the ImageUtils provided
 * here.
 */
package org.vp.android.agentapp.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import org.vp.android.agentapp.agentsoffices.viewmodel.ForceLoginUseCase
import org.vp.android.agentapp.cma.screens.share.ImageVideoEncoder
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient
import org.vp.android.agentapp.dataModule.prefs.Prefs
import org.vp.android.agentapp.dataModule.repo.ContactRepository
import org.vp.android.agentapp.utls.ImageUtils
import org.vp.android.agentapp.utls.MapPointUtils
import org.vp.android.agentapp.utls.notifications.NotificationsUtils

@Module
class AppModule {

    @Provides
    @Singleton
    fun providesVPAgentClient(): VPAgentApiClient {
        // Whatever getInstance returns is cached by the @Singleton scope, so this provider runs at
        // most once per component.
        return VPAgentApiClient.getInstance()
    }

    @Provides
    @Singleton
    fun providesNotificationsUtils(): NotificationsUtils {
        return NotificationsUtils()
    }

    @Provides
    @Singleton
    fun providesImageUtils(@ApplicationContext context: Context): ImageUtils {
        return ImageUtils(context)
    }
    @Provides
    @Singleton
    fun providesMapPointUtils(imageUtils: ImageUtils): MapPointUtils {
        return MapPointUtils(imageUtils)
    }

    /**
     * ContactRepository and Prefs are not provided in this module, so the graph must bind them
     * elsewhere or compilation fails.
     */
    @Provides
    @Singleton
    fun providesForceLoginUseCase(
        repo: ContactRepository,
        @ApplicationContext context: Context,
        prefs: Prefs
    ): ForceLoginUseCase {
        return ForceLoginUseCase(repo, context, prefs)
    }

    @Provides
    @Singleton
    fun providesImageVideoEncoder(@ApplicationContext context: Context): ImageVideoEncoder {
        return ImageVideoEncoder(context)
    }
}
