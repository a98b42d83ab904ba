package org.vp.android.agentapp.ui.base

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.mvrx.launcher.MavericksLauncherActivity
import com.airbnb.mvrx.launcher.MavericksLauncherMockActivity
import org.vp.android.agentapp.R

/**
 * Launcher activity that shows Mavericks mocks with navigation.
 */
class AppMockLauncherActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_mock_launcher)
        // Only show the next mock on first creation, not on recreation.

        if (savedInstanceState == null) {
            // The callback's argument is passed to showFragmentWithNavigation together with this
            // activity.
            MavericksLauncherMockActivity.showNextMockFromActivity(this) {
                showFragmentWithNavigation(
                    this@AppMockLauncherActivity,
                    it
                )
            }
        }
    }

    companion object {

        /**
         * Registers this activity to show mocks and opens the Mavericks launcher.
         */
        fun start(context: Context) {
            // The activity must be registered before the launcher opens, so that a mock picked
            // there is shown in this activity.
            MavericksLauncherMockActivity.setActivityToShowMock(AppMockLauncherActivity::class)
            MavericksLauncherActivity.show(context)
        }
    }
}
