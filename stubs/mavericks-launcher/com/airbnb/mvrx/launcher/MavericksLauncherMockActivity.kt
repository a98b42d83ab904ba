// Stand-in for mavericks-launcher (com.airbnb.mvrx.launcher), which Maven Central does not serve.
// Written from this app's calls only: lists the mocks registered in MavericksLauncherMockActivity.mocks
// and opens the picked one in the activity set to show mocks.
package com.airbnb.mvrx.launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.mocking.MockBehavior
import com.airbnb.mvrx.mocking.MockedViewProvider
import kotlin.reflect.KClass

/** Shows the picked mock's view when it is a Fragment. */
open class MavericksLauncherMockActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        if (savedInstanceState == null) {
            showNextMockFromActivity(this) { provider ->
                val view = provider.createView(MockBehavior()).viewInstance
                if (view is Fragment) {
                    supportFragmentManager.beginTransaction().replace(container.id, view).commit()
                }
            }
        }
    }

    companion object {
        /** The mocks the launcher lists. */
        val mocks: MutableList<MockedViewProvider<*>> = mutableListOf()

        private var activityToShowMock: KClass<out Activity> = MavericksLauncherMockActivity::class
        private var nextMock: MockedViewProvider<*>? = null

        fun setActivityToShowMock(activityClass: KClass<out Activity>) {
            activityToShowMock = activityClass
        }

        /** Opens the activity set to show mocks, which then takes this mock. */
        fun showMock(context: Context, mock: MockedViewProvider<*>) {
            nextMock = mock
            val intent = Intent(context, activityToShowMock.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /** Hands the mock picked last to showMockFunction once; does nothing when none is waiting. */
        fun showNextMockFromActivity(activity: Activity, showMockFunction: (MockedViewProvider<*>) -> Unit) {
            val mock = nextMock ?: return
            nextMock = null
            showMockFunction(mock)
        }
    }
}
