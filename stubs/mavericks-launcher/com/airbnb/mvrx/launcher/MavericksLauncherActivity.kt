// Stand-in for mavericks-launcher (com.airbnb.mvrx.launcher), which Maven Central does not serve.
// Written from this app's calls only: lists the mocks of the app's fragments that provide mocks
// (MockableMavericksView), found on the app's class path, and opens the picked one in the activity
// set to show mocks.
package com.airbnb.mvrx.launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.airbnb.mvrx.mocking.MockableMavericks
import com.airbnb.mvrx.mocking.MockableMavericksView
import com.airbnb.mvrx.mocking.MockedViewProvider
import com.airbnb.mvrx.mocking.getMockVariants
import java.io.File
import java.lang.reflect.Modifier
import java.net.JarURLConnection

/** Lists the registered mocks; picking one shows it. */
open class MavericksLauncherActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Mocked views get their state through the mocking config factory.
        if (runCatching { MockableMavericks.mockConfigFactory }.isFailure) {
            MockableMavericks.initialize(true, true, applicationContext)
        }
        if (MavericksLauncherMockActivity.mocks.isEmpty()) {
            MavericksLauncherMockActivity.mocks += findMocks(this)
        }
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
        private const val MOCKABLE = "com/airbnb/mvrx/mocking/MockableMavericksView"

        /** The mocks of every concrete fragment of the app's package that provides mocks. */
        @Suppress("UNCHECKED_CAST")
        fun findMocks(context: Context): List<MockedViewProvider<*>> {
            val loader = context.classLoader
            return appClassNames(context).sorted().mapNotNull { name ->
                runCatching { Class.forName(name, false, loader) }.getOrNull()
            }.filter {
                MockableMavericksView::class.java.isAssignableFrom(it) &&
                    Fragment::class.java.isAssignableFrom(it) && !Modifier.isAbstract(it.modifiers)
            }.flatMap { view ->
                // A view that can't be created or mocked is left off the list.
                runCatching { getMockVariants(view as Class<MockableMavericksView>).orEmpty() }.getOrDefault(emptyList())
            }
        }

        /** Top-level classes of the app's package whose class file names MockableMavericksView. */
        private fun appClassNames(context: Context): Set<String> {
            val root = context.packageName.replace('.', '/')
            // A folder can be on the class path more than once.
            val names = mutableSetOf<String>()
            fun take(path: String, bytes: () -> ByteArray) {
                if (path.endsWith(".class") && '$' !in path && String(bytes(), Charsets.ISO_8859_1).contains(MOCKABLE)) {
                    names += path.removeSuffix(".class").replace('/', '.')
                }
            }
            for (url in context.classLoader.getResources(root)) {
                if (url.protocol == "file") {
                    val base = File(url.toURI())
                    base.walk().filter { it.isFile }.forEach { f ->
                        take(root + "/" + f.relativeTo(base).invariantSeparatorsPath) { f.readBytes() }
                    }
                } else if (url.protocol == "jar") {
                    val jar = (url.openConnection() as JarURLConnection).jarFile
                    jar.entries().asSequence().filter { it.name.startsWith("$root/") }.forEach { e ->
                        take(e.name) { jar.getInputStream(e).use { it.readBytes() } }
                    }
                }
            }
            if (names.isEmpty()) {
                // On a device the classes are in the app's dex file.
                @Suppress("DEPRECATION")
                runCatching {
                    dalvik.system.DexFile(context.packageCodePath).entries().asSequence()
                        .filter { it.startsWith(context.packageName + ".") && '$' !in it }.forEach { names += it }
                }
            }
            return names
        }

        fun show(context: Context) {
            val intent = Intent(context, MavericksLauncherActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
