/*
 * Builds an Android Dialog from the given view binding, then routes clicks on one positive and one
 * negative button id, plus radio group changes, to listener interfaces that subclasses register.
 * The constructor creates the dialog, applies the optional transparent background, sets the
 * content and turns off dismissal by outside taps. Subclasses call setPositiveAction or
 * setNegativeAction to bind a button id to onClick, and setSingleChoiceItems to forward radio
 * selections. The matching listener must be registered before the user can trigger it, because
 * both listener fields are lateinit and are read only when a click or check arrives.
 */
package org.vp.android.agentapp.ui.base

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.viewbinding.ViewBinding
import org.vp.android.agentapp.R

abstract class BaseDialog<T : ViewBinding>(
    val activity: Activity,
    theme: Int = R.style.AppDialogTheme,
    showTransparentBackground: Boolean? = false,
    val viewBinding: T
) : View.OnClickListener {

    /**
     * Assigned once in init, so it is never null once construction finishes.
     */
    protected var dialog: Dialog

    private lateinit var dialogCloseListener: DialogCloseListener<Dialog>

    private lateinit var dialogChoiceListener: DialogChoiceListener<Dialog>

    /**
     * Stays null until setPositiveAction runs, and while it is null onClick never reports a
     * positive action.
     */
    private var btnPositiveResId: Int? = null

    private var btnNegativeResId: Int? = null

    init {
        dialog = Dialog(activity, theme)
        // A null flag is treated the same as false, so the default window background is kept.
        if (showTransparentBackground == true) {
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
        dialog.setContentView(viewBinding.root)
        dialog.setCanceledOnTouchOutside(false)
    }

    protected fun setOnDialogCloseListener(dialogCloseListener: DialogCloseListener<Dialog>) {
        this.dialogCloseListener = dialogCloseListener
    }

    protected fun setOnChoiceListener(dialogChoiceListener: DialogChoiceListener<Dialog>) {
        this.dialogChoiceListener = dialogChoiceListener
    }

    protected fun setPositiveAction(
        resourceId: Int,
        buttonText: String? = null,
        isVisible: Boolean = true
    ) {
        btnPositiveResId = resourceId
        // The id is looked up inside the dialog's content. A non-null buttonText is applied only
        // when the view is a Button, and is ignored for any other view type.
        dialog.findViewById<View>(resourceId).run {
            buttonText?.let {
                if (this is Button) {
                    this.text = it
                }
            }
            this.visibility = if (isVisible) View.VISIBLE else View.GONE
            setOnClickListener(this@BaseDialog)
        }
    }

    protected fun setNegativeAction(
        resourceId: Int,
        buttonText: String? = null,
        isVisible: Boolean = true
    ) {
        btnNegativeResId = resourceId
        dialog.findViewById<View>(resourceId).run {
            buttonText?.let {
                if (this is Button) {
                    this.text = it
                }
            }
            this.visibility = if (isVisible) View.VISIBLE else View.GONE
            setOnClickListener(this@BaseDialog)
        }
    }

    protected fun setSingleChoiceItems(resourceId: Int, selected: Int) {
        dialog.findViewById<RadioGroup>(resourceId).run {
            // The initial selection is checked before the listener is attached, so the preset
            // choice does not fire onChecked.
            this.check(selected)
            this.setOnCheckedChangeListener { _, id ->
                val selectedText =
                    dialog.findViewById<RadioButton>(id).text.toString().lowercase()
                dialogChoiceListener.onChecked(dialog, selectedText)
            }
        }
    }

    override fun onClick(viewClicked: View?) {
        val id = viewClicked!!.id

        // Only registered ids are matched, and any other clicked view is ignored. If the same id
        // is passed as both positive and negative, this branch is tested first, so only
        // onPositiveAction fires.
        if (btnPositiveResId != null && id == btnPositiveResId) {
            dialogCloseListener.onPositiveAction(dialog)
        } else if (btnNegativeResId != null && id == btnNegativeResId) {
            dialogCloseListener.onNegativeAction(dialog)
        }
    }

    val isShowing: Boolean
        get() = dialog.isShowing

    open fun show() {
        // When the activity is destroyed or finishing, the call does nothing and no error is
        // raised.
        if (!activity.isDestroyed && !activity.isFinishing) {
            dialog.show()
        }
    }

    fun cancel() {
        dialog.cancel()
    }

    interface DialogCloseListener<T> {
        fun onPositiveAction(value: T)
        fun onNegativeAction(value: T)
    }

    interface DialogChoiceListener<T> {
        fun onChecked(value: T, checkedItem: String)
    }
}
