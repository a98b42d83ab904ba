/*
 * Hilt-enabled application entry point that, on creation, initializes Mavericks with a
 * navigation-aware view model delegate factory before any screen runs.
 */
package org.vp.android.agentapp.common.application

import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.navigation.DefaultNavigationViewModelDelegateFactory
import dagger.hilt.android.HiltAndroidApp

/**
 * The application class.
 */
@HiltAndroidApp
class App : Hilt_App() {
    override fun onCreate() {
        super.onCreate()
        Mavericks.initialize(this, viewModelDelegateFactory = DefaultNavigationViewModelDelegateFactory())
    }
}
