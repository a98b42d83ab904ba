/*
 * Base activity that owns one progress dialog, created in onCreate, and offers show and hide
 * helpers plus an error dialog. Show and hide post their work to the main thread through the
 * lifecycle scope, and runCatching discards any failure to launch it.
 */
package org.vp.android.agentapp.ui.base

import android.os.Bundle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.vp.android.agentapp.common.activities.VPUniversalActivity

abstract class BaseActivity : VPUniversalActivity(), LifecycleObserver {
    private lateinit var pDialog: AnimatedProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pDialog = AnimatedProgressDialog(this)
    }

    fun showProgressDialog(cancelable: Boolean = false) {
        runCatching {
            lifecycleScope.launch(Dispatchers.Main) {
                // Skips showing once the activity is finishing or destroyed, because its window
                // can no longer host a dialog.
                if (isDestroyed.not() && isFinishing.not()) {
                    // The isShowing check stops repeated calls from reshowing the dialog or
                    // resetting its cancelability.
                    if (!pDialog.isShowing) {
                        pDialog.setCancelable(cancelable)
                        pDialog.show()
                    }
                }
            }
        }
    }

    fun hideProgressDialog() {
        runCatching {
            lifecycleScope.launch(Dispatchers.Main) {
                if (pDialog.isShowing) {
                    pDialog.cancel()
                }
            }
        }
    }

    fun showErrorDialog(
        message: String,
        title: String? = null,
        onOkClick: () -> Unit = {}
    ) {
        // An empty message shows nothing and never calls onOkClick. A null title falls back to
        // "Sorry".
        if (message.isEmpty().not()) {
            val materialDialog = MaterialDialog(this)
            materialDialog.title(text = title ?: "Sorry")
            materialDialog.message(text = message)
            materialDialog.positiveButton(text = "Ok") {
                onOkClick.invoke()
            }
            materialDialog.show()
        }
    }
}
