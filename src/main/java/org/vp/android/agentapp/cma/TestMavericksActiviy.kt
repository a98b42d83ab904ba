/*
 * Mavericks launcher activity that, after the base setup, replaces its content with the
 * comparables layout.
 */
package org.vp.android.agentapp.cma

import android.os.Bundle
import com.airbnb.mvrx.launcher.MavericksLauncherActivity
import org.vp.android.agentapp.R

class TestMavericksActiviy : MavericksLauncherActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cma_comparables)
    }
}
