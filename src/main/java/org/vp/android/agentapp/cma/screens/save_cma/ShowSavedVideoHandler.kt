/*
 * Opens the CMA's saved video in an external player. It rebuilds the same file path that
 * VideoSourceSelectedHandler records to, turns it into a content URI through FileProvider, stores
 * that URI on the fragment and starts a view intent for it.
 */
package org.vp.android.agentapp.cma.screens.save_cma

import android.content.Intent
import android.os.Environment
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.FileProvider
import java.io.File
import org.vp.android.agentapp.R
import org.vp.android.agentapp.dataModule.model.response.cma.cma_properties.CMAPropertiesResponse

internal class ShowSavedVideoHandler(
    private val view: ComposeView,
    private val fragment: SaveCMAFragment
) : (CMAPropertiesResponse) -> Unit {

    override fun invoke(cma: CMAPropertiesResponse) {
        // For a cdCMA of 42 this resolves to the external storage root, then the _SITE string,
        // then Videos/42.mp4.
        val videoFile = File(
            "${Environment.getExternalStorageDirectory().path}/" +
                    "${view.resources.getString(R.string._SITE)}/Videos/" +
                    "${fragment.args.cdCMA}.mp4"
        )

        fragment.videoUri = FileProvider.getUriForFile(
            fragment.requireContext(),
            "${fragment.requireContext().applicationContext.packageName}.provider",
            videoFile
        )
        val playVideoIntent = Intent(Intent.ACTION_VIEW)
        playVideoIntent.setDataAndType(fragment.videoUri, "video/*")
        // Without this grant the player app could not open the content URI.
        playVideoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        fragment.startActivity(playVideoIntent)
    }
}
