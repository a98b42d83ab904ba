/*
 * Supplies fragments with a shared animated progress dialog, a back-key delegate, a one-time hook
 * tied to the host activity's creation, and a simple error dialog. The progress dialog is built in
 * onCreate, so showProgressDialog and hideProgressDialog are usable only after that. Both of those
 * methods post their work to the main thread through lifecycleScope, so they can be called from
 * any thread. The back-key listener and the activity observer are installed in onViewCreated.
 */
package org.vp.android.agentapp.ui.base

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseFragment: Fragment(), LifecycleObserver {

    /**
     * Reading this before onCreate throws, because the lateinit field is unset until then.
     */
    private lateinit var pDialog: AnimatedProgressDialog
    var backDelegate: (()-> Unit)? = null

    // Kotlin callers cannot use the property's generated setter by name, hence this function.
    @JvmName("setBackDelegateAction")
    fun setBackDelegate(delegate: () -> Unit) {
        backDelegate = delegate
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pDialog = AnimatedProgressDialog(requireActivity())
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A newly added lifecycle observer is brought up to the owner's current state, so if the
        // activity is already created, onCreated runs right away.
        activity?.lifecycle?.addObserver(this)

        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        // The view must hold focus to receive key events. Back is consumed even when backDelegate
        // is null, and the delegate runs once per press, on key up.
        requireView().setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_UP) backDelegate?.invoke()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
    }

    // Runs once when the host activity reports ON_CREATE, then stops observing it
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreated(){
        // The argument is always null, so overrides never receive saved state here.
        myOnActivityCreated(null)
        activity?.lifecycle?.removeObserver(this)
    }

    /**
     * Empty by default. Subclasses override it to run setup that depends on the host activity.
     */
    open fun myOnActivityCreated(savedInstanceState: Bundle?) { }

    fun showProgressDialog(cancelable: Boolean = false) {
        lifecycleScope.launch(Dispatchers.Main) {
            if (!requireActivity().isDestroyed && !requireActivity().isFinishing) {
                // Skipping the call while the dialog is already showing prevents stacked show
                // calls.
                if (!pDialog.isShowing) {
                    pDialog.setCancelable(cancelable)
                    pDialog.show()
                }

            }
        }
    }

    fun hideProgressDialog() {
        lifecycleScope.launch(Dispatchers.Main) {
            if (pDialog.isShowing) {
                pDialog.cancel()
            }
        }
    }

    fun showErrorDialog(message: String, title: String? = null, onOkClick: () -> Unit = {}) {
        // An empty message shows nothing, and onOkClick is never invoked.
        if (message.isNotEmpty()) {
            val dialog = MaterialDialog(requireContext())
                .title(text = title ?: "Sorry")
                .message(text = message)
                .positiveButton(text = "Ok") {
                    onOkClick()
                }
            dialog.show()
        }
    }



}
