// Stand-in for mavericks-navigation (com.airbnb.mvrx.navigation), which Maven Central does not
// serve. Written from this app's calls only: view models are created as Mavericks' own default
// factory creates them.
package com.airbnb.mvrx.navigation

import com.airbnb.mvrx.DefaultViewModelDelegateFactory
import com.airbnb.mvrx.ViewModelDelegateFactory

/** The ViewModelDelegateFactory handed to Mavericks.initialize. */
class DefaultNavigationViewModelDelegateFactory : ViewModelDelegateFactory by DefaultViewModelDelegateFactory()
