/*
 * Starts a screen that reads a video URI string from its launching intent under the
 * VIDEO_URI_STRING key.
 */
package org.vp.android.agentapp.cma.screens.save_cma

import android.os.Bundle

import org.vp.android.agentapp.common.activities.VPUniversalActivity

class VideoViewActivity : VPUniversalActivity() {
    companion object {
        const val VIDEO_URI_STRING = "video_uri_string"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getStringExtra returns null when the extra is absent, hence the nullable type.
        val videoUriString: String? = intent.getStringExtra(VIDEO_URI_STRING)
    }
}
