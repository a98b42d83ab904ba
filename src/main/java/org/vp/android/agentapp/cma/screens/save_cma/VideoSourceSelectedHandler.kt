/*
 * Acts on the row picked in the video source dialog. Row 0 starts a camera recording into a fixed
 * per-CMA file, row 1 dismisses the dialog, and any other index does nothing.
 */
package org.vp.android.agentapp.cma.screens.save_cma

import android.content.Intent
import android.os.Environment
import android.provider.MediaStore
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.FileProvider
import com.afollestad.materialdialogs.MaterialDialog
import java.io.File
import org.vp.android.agentapp.R

internal class VideoSourceSelectedHandler(
    val view: ComposeView,
    val fragment: SaveCMAFragment
) : (MaterialDialog, Int, CharSequence) -> Unit {

    override fun invoke(
        dialog: MaterialDialog,
        index: Int,
        text: CharSequence
    ) {
        when (index) {
            0 -> { // "New from Camera"
                val takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                // The limit is in seconds, so recordings stop at 30 seconds.
                takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30)

                val videosFolder = File(
                    "${Environment.getExternalStorageDirectory().path}/" +
                            "${view.resources.getString(R.string._SITE)}/Videos/"
                )
                val videoFile = File(
                    "${videosFolder.absolutePath}/" +
                            "${fragment.args.cdCMA}.mp4"
                )
                // The folder must exist before the camera app writes the file into it.
                if (!videosFolder.exists()) {
                    videosFolder.mkdirs()
                }
                // The URI is kept on the fragment for use after recording finishes.
                fragment.videoUri = FileProvider.getUriForFile(
                    fragment.requireContext(),
                    "${fragment.requireContext().applicationContext.packageName}.provider",
                    videoFile
                )
                takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, fragment.videoUri)
                // The camera app needs write access to fill the URI; read access is granted as
                // well.
                takeVideoIntent.addFlags(
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
                // The recording result comes back through the fragment's requestRecordVideo
                // launcher.
                fragment.requestRecordVideo.launch(takeVideoIntent)
            }
            1 -> { // "Cancel"
                dialog.dismiss()
            }
        }
    }
}
