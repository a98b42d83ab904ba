/*
 * Loads an image from a URL passed in the intent, shows it, and writes it as a JPEG named after
 * the intent's CMA code under a site folder in external storage. The Mavericks view model holds
 * the share-preview and presentation responses, and the activity copies each into a field as the
 * state changes. When the bitmap arrives, a presentation response that is already stored is used
 * to draw a framed version over the plain image. The saved file always holds the unframed bitmap.
 */
package org.vp.android.agentapp.cma.screens.share

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.util.Log
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.lifecycleAwareLazy
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileOutputStream
import org.vp.android.agentapp.dataModule.model.response.cma.create_presentation.CreatePresentationResponse
import org.vp.android.agentapp.dataModule.model.response.cma.share.SharePreviewResponse
import org.vp.android.agentapp.databinding.FragmentNetsheetBinding
import org.vp.android.agentapp.ui.base.BaseActivity

class ShareTestActivity : BaseActivity(),MavericksView {

    /**
     * Created on first use and looked up by the view model's class name, so each access in this
     * activity gets the same instance, built with any Mavericks argument from the intent extras.
     */
    private val sharedPdfScreenViewModel: SharePreviewScreenViewModel by lifecycleAwareLazy(this) {
        MavericksViewModelProvider.get(SharePreviewScreenViewModel::class.java,
            SharePreviewScreenState::class.java,
            ActivityViewModelContext(this, intent.extras?.get(Mavericks.KEY_ARG)),
            SharePreviewScreenViewModel::class.java.name
        )
    }

    lateinit var binding : FragmentNetsheetBinding
    var sharedPreviewResponse : SharePreviewResponse? = null
    var createPresentationResponse : CreatePresentationResponse? = null
    var cdCMA: String? = null

    companion object{
        const val EXTRA_CD_CMA = "ARG_CD_CMA"
        const val EXTRA_IMAGE_URL = "ARG_IMAGE_URL"
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentNetsheetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra becomes an empty code, which makes the file name just ".jpg".
        cdCMA = intent?.getStringExtra(EXTRA_CD_CMA) ?: ""
        val url = intent?.getStringExtra(EXTRA_IMAGE_URL) ?: ""
        // The folder is the external storage root, then the site string resource, then "Files".
        val cmaFolder = File(Environment.getExternalStorageDirectory().path + "/" + resources.getString(org.vp.android.agentapp.dataModule.R.string._SITE) + "/Files/")
        val jpgFile = File(cmaFolder,"${cdCMA}.jpg")
        if(!cmaFolder.exists()) cmaFolder.mkdirs()
        // The file is created empty here, and stays empty until the Glide callback writes to it.
        if(!jpgFile.exists()) jpgFile.createNewFile()

        sharedPdfScreenViewModel.onEach(SharePreviewScreenState::sharePreviewResponse){
            // Stores the response's current value, which can be null, so a later state change can
            // overwrite it.
            sharedPreviewResponse = it()
        }
        sharedPdfScreenViewModel.onEach(SharePreviewScreenState::cmaPresentationResponse){
            createPresentationResponse = it()
        }

        Glide.with(this)
            .asBitmap()
            .load(url)
            .into(object: SimpleTarget<Bitmap>(){
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    binding.imageView.setImageBitmap(resource)
                    // Framing happens only if the presentation response arrived before the image
                    // finished loading; otherwise the plain bitmap stays shown.
                    createPresentationResponse?.let { presentationResponse ->
                        binding.imageView.setImageBitmap(
                            sharedPdfScreenViewModel.imageVideoEncoder.createFrame2(
                                resource,
                                presentationResponse
                            )
                        )
                    }
                    // Save the loaded image; on a write failure the partial file is removed and the error logged
                    try { val saved = FileOutputStream(jpgFile).use { outStream -> resource.compress(
                        Bitmap.CompressFormat.JPEG, 100, outStream) }
                        // compress returns false when it cannot encode, so the incomplete file is
                        // removed as it would be on an exception.
                        if (!saved) { jpgFile.delete(); Log.e("ShareTestActivity", "Could not save image to ${jpgFile.path}") } }
                    catch (e: Exception) { jpgFile.delete(); Log.e("ShareTestActivity", "Could not save image to ${jpgFile.path}", e) }
                }
            })
    }

    /**
     * Left empty because the onEach subscriptions above react to state changes.
     */
    override fun invalidate(){ }

}
