/*
 * Hosts a VPCMDetailFragment in a popup with Done and Cancel buttons, passing it the contact map
 * from the navigation arguments. Done, label selections and category updates are forwarded to that
 * child, which is found by its tag. A contact added in the child is passed to the host activity's
 * listener, and then the back stack is popped. The contact map and header colour are saved through
 * InstanceStateHelper and the Bundle, and are restored at the start of onCreateView.
 */
package org.vp.android.agentapp.cma.screens.connect_contact

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs

import org.vp.android.agentapp.R
import org.vp.android.agentapp.common.helpers.ColorHelper
import org.vp.android.agentapp.common.helpers.InstanceStateHelper
import org.vp.android.agentapp.common.helpers.KeyboardHelper
import org.vp.android.agentapp.common.helpers.config.VPAppManager
import org.vp.android.agentapp.contactmanagement.fragments.VPCMDetailFragment
import org.vp.android.agentapp.contactmanagement.fragments.VPCMDetailPopupFragment
import org.vp.android.agentapp.contactmanagement.models.Contact
import org.vp.android.agentapp.dataModule.utils.VPLog

class CMADetailPopupFragment : Fragment(), VPCMDetailFragment.OnFragmentInteractionListener {

  companion object {
    private const val ARG_CONTACT_INFO = "ARG_CONTACT_INFO"

    private val _TAG = VPCMDetailPopupFragment::class.java.name
    /**
     * Bundle key under which the InstanceStateHelper key is stored. Both this key and the log tag
     * are built from VPCMDetailPopupFragment's class name.
     */
    private val INSTANCE_STATE_KEY = _TAG + "INSTANCE_STATE_KEY"
  }

  /**
   * Contact fields handed to the child. Set from the navigation args in onCreate, then replaced by
   * the saved copy when the fragment is recreated.
   */
  private var contactInfo: HashMap<String, Any?>? = null
  private var mListener: OnFragmentInteractionListener? = null
  private var mView: View? = null
  /**
   * Header background colour. Set in onAttach from the app config, then overwritten by the saved
   * value when there is one.
   */
  private var primaryColor: Int = 0

  val args: CMADetailPopupFragmentArgs by navArgs()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    contactInfo = args.contactInfo.contactMap
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    // Runs before the header colour is applied, so a restored primaryColor is the one used.
    restoreSavedInstanceState(savedInstanceState)
    mView = inflater.inflate(R.layout.fragment_vp_cm_detail_popup, container, false)

    val headerContainer = mView?.findViewById<View>(R.id.headerContainer)
    val doneButton: Button = mView!!.findViewById(R.id.doneButton)
    val cancelButton: Button = mView!!.findViewById(R.id.cancelButton)

    headerContainer?.setBackgroundColor(primaryColor)
    doneButton.setOnClickListener { done() }
    cancelButton.setOnClickListener { cancel() }
    

    // The child is added only when none exists yet. It is tagged with its class name, which done,
    // didSelectLabel and didUpdateCategories use to find it.
    if (childFragmentManager.findFragmentByTag(VPCMDetailFragment::class.java.name) == null) {
      childFragmentManager
          .beginTransaction()
          .replace(
              R.id.vpCMDatailFragmentContainer,
              VPCMDetailFragment.newInstance(contactInfo, true),
              VPCMDetailFragment::class.java.name
          )
          .commit()
    }

    return mView
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    val instanceKey = InstanceStateHelper.generateInstanceKey()
    // Only a generated key goes into the Bundle. The map itself is handed to InstanceStateHelper
    // under that key.
    outState.putString(INSTANCE_STATE_KEY, instanceKey)

    contactInfo?.let { InstanceStateHelper.saveHashMap(instanceKey, "contactInfo", it) }
    outState.putInt("primaryColor", primaryColor)
  }

  fun restoreSavedInstanceState(savedInstanceState: Bundle?) {
    savedInstanceState?.let {
      if (it.containsKey(INSTANCE_STATE_KEY)) {
        val instanceKey = it.getString(INSTANCE_STATE_KEY)
        @Suppress("UNCHECKED_CAST")
        contactInfo = InstanceStateHelper.restoreHashMap(instanceKey, "contactInfo") as HashMap<String, Any?>?
        InstanceStateHelper.deleteWithInstanceStateKey(instanceKey)
        it.remove(INSTANCE_STATE_KEY)
    }

    if (it.containsKey("primaryColor")) {
      primaryColor = it.getInt("primaryColor")
    }
  }
}

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // If the host activity does not implement the listener, a warning is logged and added contacts
    // are not reported to it.
    if (context is OnFragmentInteractionListener) {
      mListener = context
    } else {
      VPLog.w(_TAG, context.javaClass.name + " doesn't implement OnFragmentInteractionListener")
    }
    primaryColor = ColorHelper.parseColor(VPAppManager.getInstance().config.primaryColor, Color.WHITE)
  }

  override fun onDetach() {
    super.onDetach()
    mListener = null
  }

  private fun done() {
    VPLog.d(_TAG, "--- Start done ---")
    KeyboardHelper.hide(activity)

    val vpCMDetailFragment =
        childFragmentManager.findFragmentByTag(VPCMDetailFragment::class.java.name)

    // Done is handled by calling editProfileToggled on the child. This fragment saves nothing
    // itself.
    if (vpCMDetailFragment != null) {
      (vpCMDetailFragment as VPCMDetailFragment).editProfileToggled()
    } else {
      VPLog.w(_TAG, "vpCmDetailFragment is null")
    }
  }

  private fun cancel() {
    VPLog.d(_TAG, "--- Start cancel ---")
    KeyboardHelper.hide(activity)
    // Pops the back stack of the manager that holds this popup, not childFragmentManager.
    requireFragmentManager().popBackStack()
  }

  /**
   * Called by the child after a contact is added. The back stack is popped whether or not a
   * listener was present.
   */
  override fun addedContact(contact: Contact) {
    VPLog.d(_TAG, "--- Start addedContact ---")
    if (mListener != null) {
      mListener!!.addedContact(contact)
    } else {
      VPLog.w(_TAG, "mListener is null")
    }
    requireFragmentManager().popBackStack()
  }

  /**
   * willSaveContact and didSaveContact only log.
   */
  override fun willSaveContact(values: HashMap<String, Any>) {
    VPLog.d(_TAG, "--- Start willSaveContact ---")
  }

  override fun didSaveContact(values: HashMap<String, Any>) {
    VPLog.d(_TAG, "--- Start didSaveContact ---")
  }

  fun didSelectLabel(values: HashMap<String, Any>) {
    VPLog.d(_TAG, "--- Start didSelectLabel ---")
    val vpCMDetailFragment =
        childFragmentManager.findFragmentByTag(VPCMDetailFragment::class.java.name)

    if (vpCMDetailFragment != null) {
      (vpCMDetailFragment as VPCMDetailFragment).didSelectLabel(values)
    } else {
      VPLog.w(_TAG, "vpCmDetailFragment is null")
    }
  }

  /**
   * Unlike didSelectLabel, there is no null check here, so the tagged child must exist when this
   * is called.
   */
  fun didUpdateCategories(values: HashMap<String, Any>) {
    val vpCMDetailFragment =
        childFragmentManager.findFragmentByTag(VPCMDetailFragment::class.java.name)
    (vpCMDetailFragment as VPCMDetailFragment).didUpdateCategories(values)
  }

  /**
   * Implemented by the host activity, which onAttach checks for.
   */
  interface OnFragmentInteractionListener {
    fun addedContact(contact: Contact)
  }
}
