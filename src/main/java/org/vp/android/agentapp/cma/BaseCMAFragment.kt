/*
 * Base for CMA fragments that applies each fragment's chosen orientation to the activity when it
 * becomes visible. It exposes the host activity and navigation only under
 * CMAComparableChartActivity.
 */
package org.vp.android.agentapp.cma

import android.content.pm.ActivityInfo
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import org.vp.android.agentapp.ui.base.BaseFragment

abstract class BaseCMAFragment : BaseFragment() {

    var orientation: Int = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR

    val cmaActivity: CMAComparableChartActivity?
        get() = requireActivity() as? CMAComparableChartActivity

    val navController: NavController?
        get() {
            // Null when the host is a different activity. requireActivity throws if the fragment
            // is detached.
            return if (cmaActivity!= null) findNavController() else null
        }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            activity?.requestedOrientation = orientation
        }

    }
}
