// Stand-in for mavericks-launcher (com.airbnb.mvrx.launcher), which Maven Central does not serve.
// Written from this app's calls only: lists the mocks registered in MavericksLauncherMockActivity.mocks
// and opens the picked one in the activity set to show mocks.
package com.airbnb.mvrx.launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity

/** Lists the registered mocks; picking one shows it. */
open class MavericksLauncherActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mocks = MavericksLauncherMockActivity.mocks.toList()
        val list = ListView(this)
        list.adapter = ArrayAdapter(
            this,
            android.R.layout.simple_list_item_1,
            mocks.map { "${it.viewName}: ${it.mock.name}" }
        )
        list.setOnItemClickListener { _, _, position, _ ->
            MavericksLauncherMockActivity.showMock(this, mocks[position])
        }
        setContentView(list)
    }

    companion object {
        fun show(context: Context) {
            val intent = Intent(context, MavericksLauncherActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
