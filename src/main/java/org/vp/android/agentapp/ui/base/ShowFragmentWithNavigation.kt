package org.vp.android.agentapp.ui.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment

import com.airbnb.mvrx.MavericksBlockExecutions
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.mocking.MockBehavior
import com.airbnb.mvrx.mocking.MockedViewProvider

import org.vp.android.agentapp.R

/**
 * Shows a mocked screen inside a NavHostFragment in the activity's R.id.myNavHostFragment
 * container, so a fragment that looks up its NavController (findNavController) finds one. Both
 * transactions run at once, so a screen that fails to start fails inside the launcher's try.
 */
fun showFragmentWithNavigation(activity: FragmentActivity, mavericksView: MavericksView) {
    val navHost = NavHostFragment()
    activity.supportFragmentManager.beginTransaction()
        .replace(R.id.myNavHostFragment, navHost)
        .setPrimaryNavigationFragment(navHost)
        .commitNow()

    // The NavHostFragment's own container carries the id it was added under.
    navHost.childFragmentManager.beginTransaction()
        .replace(R.id.myNavHostFragment, mavericksView as Fragment)
        .commitNow()
}

/**
 * The same for a launcher that hands over the picked mock rather than its view: the view is
 * created here in the mock's state, frozen (the view models' requests are blocked and their state
 * is set only by the mock).
 */
fun showFragmentWithNavigation(activity: FragmentActivity, mockedViewProvider: MockedViewProvider<*>) {
    val behavior = MockBehavior(
        initialStateMocking = MockBehavior.InitialStateMocking.Full,
        blockExecutions = MavericksBlockExecutions.Completely,
        stateStoreBehavior = MockBehavior.StateStoreBehavior.Scriptable
    )
    showFragmentWithNavigation(activity, mockedViewProvider.createView(behavior).viewInstance)
}
