/*
 * Shows a contact's details in a popup by hosting a VPCMDetailFragment in a child container, under
 * a header tinted with the app's primary color and with Done and Cancel buttons. newInstance puts
 * the contact map in the shared VPCMDetailPopupFragmentDataManager, and onCreate takes it and then
 * clears the manager, so newInstance must be called before this fragment is created. Done tells
 * the child to toggle profile editing, and Cancel or an added contact pops the back stack. When
 * state is saved, the map goes to InstanceStateHelper under a generated key and the color goes
 * into the Bundle. Label and category updates from the host are passed to the child, which is
 * found by its tag.
 */
package org.vp.android.agentapp.contactmanagement.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import kotlin.jvm.JvmStatic
import org.vp.android.agentapp.R
import org.vp.android.agentapp.common.helpers.ColorHelper
import org.vp.android.agentapp.common.helpers.InstanceStateHelper
import org.vp.android.agentapp.common.helpers.KeyboardHelper
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.contactmanagement.datamanagers.VPCMDetailPopupFragmentDataManager
import org.vp.android.agentapp.contactmanagement.models.Contact
import org.vp.android.agentapp.dataModule.utils.VPLog

class VPCMDetailPopupFragment : Fragment(), VPCMDetailFragment.OnFragmentInteractionListener {

    //region Properties
    private var mListener: OnFragmentInteractionListener? = null
    private var mView: View? = null

    private var contactInfo: HashMap<String, Any>? = null
    //endregion

    //region Extra Properties
    private var primaryColor = 0
    //endregion

    //region Override Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The map is read from the shared manager and the manager is then cleared, so each map
        // placed there by newInstance is handed to one fragment creation.
        contactInfo = VPCMDetailPopupFragmentDataManager.getInstance().contactInfo
        VPCMDetailPopupFragmentDataManager.getInstance().clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This runs before inflation, so the restored color and map are the ones used for the
        // header tint and the new child fragment.
        restoreSavedInstanceState(savedInstanceState)

        mView = inflater.inflate(R.layout.fragment_vp_cm_detail_popup, container, false)

        val headerContainer = mView?.findViewById<View>(R.id.headerContainer)
        // The `!!` throws if the layout has no doneButton or cancelButton, while a missing
        // headerContainer only skips the tint.
        val doneButton = mView!!.findViewById<Button>(R.id.doneButton)!!
        val cancelButton = mView!!.findViewById<Button>(R.id.cancelButton)!!

        headerContainer?.setBackgroundColor(primaryColor)

        doneButton.setOnClickListener { done() }
        cancelButton.setOnClickListener { cancel() }

        // The class-name tag is how done, didSelectLabel and didUpdateCategories find the child
        // again. Because this runs on every onCreateView, a recreated view gets a new child built
        // from the restored map.
        childFragmentManager.beginTransaction()
            .replace(R.id.vpCMDatailFragmentContainer, VPCMDetailFragment.newInstance(contactInfo, true), VPCMDetailFragment::class.java.name)
            .commit()

        return mView
    }

    /* State Management Methods */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Only a generated key goes into the Bundle, and the map itself is held by
        // InstanceStateHelper under that key and the name "contactInfo".
        val instanceStateKey = InstanceStateHelper.generateInstanceKey()
        outState.putString(INSTANCE_STATE_KEY, instanceStateKey)

        if (contactInfo != null) {
            InstanceStateHelper.saveHashMap(instanceStateKey, "contactInfo", contactInfo)
        }

        // Extra state data
        outState.putInt("primaryColor", primaryColor)
    }

    fun restoreSavedInstanceState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(INSTANCE_STATE_KEY)) {
                val instanceStateKey = savedInstanceState.getString(INSTANCE_STATE_KEY)

                // The stored entry is deleted and the key is removed from the Bundle, so a second
                // call with the same Bundle does not restore the map again.
                contactInfo = InstanceStateHelper.restoreHashMap(instanceStateKey, "contactInfo") as HashMap<String, Any>?
                InstanceStateHelper.deleteWithInstanceStateKey(instanceStateKey)
                savedInstanceState.remove(INSTANCE_STATE_KEY)
            }

            // A saved color replaces the value that onAttach parsed from the config.
            if (savedInstanceState.containsKey("primaryColor")) {
                primaryColor = savedInstanceState.getInt("primaryColor")
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            // If the host does not implement the listener, the error is only logged and mListener
            // stays null, so addedContact just logs a warning.
            mListener = context as OnFragmentInteractionListener
        } catch (e: ClassCastException) {
            VPLog.w(TAG, context.javaClass.name + " doesn't implement OnFragmentInteractionListener")
        }

        // The color is parsed again from the app config on every attach, with -1 passed as the
        // second argument.
        primaryColor = ColorHelper.parseColor(VPAppManager.getInstance().config.primaryColor, -1)
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }
    //endregion

    //region Helper Methods
    private fun done() {
        VPLog.d(TAG, "--- Start done ---")

        // The keyboard is hidden before the child changes its editing state.
        KeyboardHelper.hide(activity)

        val vpCmDetailFragment = childFragmentManager.findFragmentByTag(VPCMDetailFragment::class.java.name)
                as? VPCMDetailFragment
        if (vpCmDetailFragment != null) {
            vpCmDetailFragment.editProfileToggled()
        } else {
            VPLog.w(TAG, "vpCmDetailFragment is null")
        }
    }

    private fun cancel() {
        VPLog.d(TAG, "--- Start cancel ---")

        KeyboardHelper.hide(activity)

        // This pops the back stack of the fragment manager that holds this popup.
        requireFragmentManager().popBackStack()
    }
    //endregion

    //region VPCMDetailFragment Delegate Methods
    override fun addedContact(c: Contact) {
        VPLog.d(TAG, "--- Start addedContact ---")

        if (mListener != null) {
            mListener!!.addedContact(c)
        } else {
            VPLog.w(TAG, "mListener is null")
        }

        // The popup closes after the host has been told about the new contact, even when no
        // listener is set.
        requireFragmentManager().popBackStack()
    }

    /**
     * This callback and didSaveContact only log.
     */
    override fun willSaveContact(values: HashMap<String, Any>) {
        VPLog.d(TAG, "--- Start willSaveContact ---")
    }

    override fun didSaveContact(values: HashMap<String, Any>) {
        VPLog.d(TAG, "--- Start didSaveContact ---")
    }

    fun didSelectLabel(values: HashMap<String, Any>?) {
        VPLog.d(TAG, "--- Start didSelectLabel ---")

        val vpCmDetailFragment = childFragmentManager.findFragmentByTag(VPCMDetailFragment::class.java.name)
                as? VPCMDetailFragment
        if (vpCmDetailFragment != null) {
            vpCmDetailFragment.didSelectLabel(values)
        } else {
            VPLog.w(TAG, "vpCmDetailFragment is null")
        }
    }

    /**
     * This uses a hard cast, unlike didSelectLabel, so it throws if no child with that tag exists.
     */
    fun didUpdateCategories(values: HashMap<String, Any>?) {
        (childFragmentManager.findFragmentByTag(VPCMDetailFragment::class.java.name)
                as VPCMDetailFragment).didUpdateCategories(values)
    }
    //endregion

    /**
     * Implemented by the host activity to be notified when a contact
     * has been added from this fragment.
     */
    interface OnFragmentInteractionListener {
        fun addedContact(contact: Contact)
    }

    companion object {

        //region Properties
        private val TAG = VPCMDetailPopupFragment::class.java.name

        private const val ARG_CONTACT_INFO = "ARG_CONTACT_INFO"
        //endregion

        //region Factory Methods
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.

         * @param contactInfo The contact info.
         * @return A new instance of fragment VPCMDetailPopupFragment.
         */
        @JvmStatic
        fun newInstance(contactInfo: HashMap<String, Any>?): VPCMDetailPopupFragment {
            val fragment = VPCMDetailPopupFragment()

            // Nothing is put in fragment arguments. Calling this twice before the first fragment's
            // onCreate replaces the stored map, so the first fragment gets the second map.
            VPCMDetailPopupFragmentDataManager.getInstance().contactInfo = contactInfo

            return fragment
        }
        //endregion

        //region State Management
        private val INSTANCE_STATE_KEY = VPCMDetailPopupFragment::class.java.name + "INSTANCE_STATE_KEY"
        //endregion
    }

}
