package org.vp.android.agentapp.host

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import android.widget.EditText
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.AndroidUiDispatcher
import com.google.android.gms.location.LocationServices
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.vp.android.agentapp.R
import org.vp.android.agentapp.common.activities.LoginActivity
import org.vp.android.agentapp.common.activities.VPDefaultActivity
import org.vp.android.agentapp.common.activities.VPUniversalActivity
import java.io.File
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Host helpers for running the app under Robolectric: the app's requests run on real background
 * threads (AsyncTask, OkHttp, ktor) against the stand-in server and post back to the main looper,
 * which the test drives. The journey helpers go the way a user goes: splash, log in, global menu.
 */
object AppHost {
    /** Host set-up for each test: keystore type, the manifest's content providers, location allowed. */
    fun setUp() {
        AndroidHostKeyStore.install()
        installProviders()
        // the user has allowed location, as the map search asks on first use
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
        freshUiDispatcher()
        live.clear()
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : EmptyActivityCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { live += activity }
            override fun onActivityDestroyed(activity: Activity) { live -= activity }
        })
    }

    /** The activities of this test that are not destroyed. */
    private val live = mutableListOf<Activity>()

    private interface EmptyActivityCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, state: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * Stops what the test's screens still run, as the end of the app's process does: their
     * requests, coroutines and compositions would otherwise go on into the next test, with a
     * token the stand-in no longer knows. Robolectric never destroys the activities a test leaves
     * open, so their lifecycles, their fragments' and their view models are ended here.
     */
    private fun stopScreens() {
        fun end(owner: LifecycleOwner?) {
            (owner?.lifecycle as? LifecycleRegistry)?.let { runCatching { it.currentState = Lifecycle.State.DESTROYED } }
        }
        fun end(fragment: Fragment) {
            runCatching { fragment.childFragmentManager.fragments }.getOrDefault(emptyList()).forEach { end(it) }
            end(fragment.viewLifecycleOwnerLiveData.value)
            end(fragment as LifecycleOwner)
            runCatching { fragment.viewModelStore.clear() }
        }
        for (activity in live.toList().reversed()) {
            (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.forEach { end(it) }
            (activity as? ComponentActivity)?.let { end(it as LifecycleOwner); runCatching { it.viewModelStore.clear() } }
        }
        live.clear()
        runCatching { VPAgentApiClient.getInstance().clearRequestMap() }
    }

    /**
     * Compose's main-thread dispatcher is made once a JVM, with the main thread's choreographer of
     * that time, while the host gives each test a new choreographer and empties the main looper,
     * dropping the frame and the dispatch the old one had scheduled. As a new process would, the
     * dispatcher and its frame clock get this test's choreographer and its marks of a scheduled
     * dispatch are cleared; the tasks it still holds (Compose's snapshot notifier among them) are
     * dispatched again.
     */
    private fun freshUiDispatcher() {
        val ui = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(o: Any, name: String) = o.javaClass.getDeclaredField(name).apply { isAccessible = true }
        val choreographer = Choreographer.getInstance()
        field(ui, "choreographer").set(ui, choreographer)
        field(ui.frameClock, "choreographer").set(ui.frameClock, choreographer)
        synchronized(field(ui, "lock").get(ui)) {
            for (flag in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) field(ui, flag).setBoolean(ui, false)
            (field(ui, "toRunOnFrame").get(ui) as MutableCollection<*>).clear()
        }
        ui.dispatch(EmptyCoroutineContext, Runnable {})
    }

    /** The app's singletons: static state that a device loses when the app's process ends. */
    private val SINGLETONS = listOf(
        "common.helpers.config.VPAppManager", "common.helpers.AppDelegate",
        "common.helpers.network.VPAgentApiClient", "common.helpers.network.VPAgentUploadRequestClient",
        "common.helpers.network.VPAgentAppDownloadRequestClient", "common.datamanagers.VPGenericTableViewFragmentDataManager",
        "contactmanagement.helpers.ContactDataManager", "listingsearch.helpers.SearchDataManager",
        "listingsearch.helpers.CMADataManager")

    /**
     * Ends the app's "process" after a test: Robolectric keeps static fields from one test to the
     * next while each test gets a new data folder, which a device never does. Clears the static
     * state of the app's singletons (and its data managers') so the next test starts as a new
     * process would.
     */
    fun endProcess() {
        stopScreens()
        // the location service forgets the ended process's listeners, which would else search on
        // the next test's fix with a token the stand-in no longer knows
        LocationServices.FusedLocationApi.let { api ->
            synchronized(api) { (api.javaClass.getDeclaredField("remaining").apply { isAccessible = true }.get(api) as MutableMap<*, *>).clear() }
        }
        val loader = RuntimeEnvironment.getApplication().classLoader
        val dataManagers = File(System.getProperty("project.root", "."), "src/main/java/org/vp/android/agentapp")
            .walk().filter { it.name.endsWith("DataManager.java") }
            .map { it.relativeTo(File(System.getProperty("project.root", "."), "src/main/java/org/vp/android/agentapp")).path.removeSuffix(".java").replace('/', '.') }
        for (name in (SINGLETONS + dataManagers).distinct()) {
            val cls = try { Class.forName("org.vp.android.agentapp.$name", false, loader) } catch (e: ClassNotFoundException) { continue }
            val statics = cls.declaredFields.filter {
                java.lang.reflect.Modifier.isStatic(it.modifiers) && !java.lang.reflect.Modifier.isFinal(it.modifiers)
            }.onEach { it.isAccessible = true }
            fun clear() = statics.forEach { field ->
                field.set(null, when (field.type) {
                    java.lang.Boolean.TYPE -> false; Integer.TYPE -> 0; java.lang.Long.TYPE -> 0L
                    java.lang.Double.TYPE -> 0.0; java.lang.Float.TYPE -> 0f; else -> null })
            }
            clear()
            // a holder that getInstance() fills lazily stays empty; an eagerly made one gets a new instance
            val getInstance = cls.declaredMethods.firstOrNull { it.name == "getInstance" && it.parameterCount == 0 } ?: continue
            if (getInstance.invoke(null) != null) clear()
            else statics.filter { it.type == cls }.forEach { it.set(null, cls.getDeclaredConstructor().apply { isAccessible = true }.newInstance()) }
        }
    }

    /**
     * Creates the content providers the manifest declares (Picasso's context, androidx.startup's
     * WorkManager set-up, the file provider), as a device does when the app's process starts;
     * Robolectric leaves them to the test.
     */
    fun installProviders() {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        for (provider in info.providers.orEmpty()) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(provider.name) as Class<ContentProvider>
            Robolectric.buildContentProvider(cls).create(provider)
        }
    }

    /**
     * Idles the main looper until [done] holds or [timeoutMs] passes; true when it held. State
     * that the app's code wrote outside a composition is announced to Compose first, as the
     * Compose test rule does while it waits. A check that reads the stand-in's data while its
     * thread is adding or removing rows is made again.
     */
    fun until(timeoutMs: Long = 20_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idle()
            if (try { done() } catch (changing: ConcurrentModificationException) { false }) return true
            Thread.sleep(5)
        }
        return false
    }

    /** Waits for [from] to start an activity, pauses [from] as Android does, and starts the new one. */
    fun follow(from: Activity): Activity {
        var next: Intent? = null
        assertTrue("${from.javaClass.simpleName} starts an activity",
            until { shadowOf(from).nextStartedActivity?.also { next = it } != null })
        shadowOf(Looper.getMainLooper()).idle()
        val cls = Class.forName(next!!.component!!.className).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(cls, next).setup().get()
    }

    /** Starts the app's launcher (VPDefaultActivity) with [intent] and returns the activity it routes to. */
    fun route(intent: Intent? = null): Activity {
        val splash = Robolectric.buildActivity(VPDefaultActivity::class.java, intent).setup()
        val next = follow(splash.get())
        return next
    }

    /** Logs in through LoginActivity as [user] and follows the routing to the config's default activity. */
    fun logIn(user: String = "agent", password: String = "agent123"): Activity {
        val login = route() as LoginActivity
        login.findViewById<EditText>(R.id.username).setText(user)
        login.findViewById<EditText>(R.id.password).setText(password)
        login.findViewById<View>(R.id.login).performClick()
        val splash = follow(login)
        assertEquals(VPDefaultActivity::class.java, splash.javaClass)
        return follow(splash)
    }

    /** Opens the global menu from [activity], picks the item shown as [title], and follows it. */
    fun menu(activity: Activity, title: String): Activity {
        (activity as VPUniversalActivity).openGlobalMainMenu()
        shadowOf(Looper.getMainLooper()).idle()
        val list = menuList()
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == title }
        shadowOf(list).performItemClick(index)
        val splash = follow(activity)
        return follow(splash)
    }

    /** The list of the latest list dialog shown (the app's menus and pickers). */
    fun menuList(): android.widget.ListView {
        val shown = ShadowDialog.getShownDialogs()
        return shown.filterIsInstance<AlertDialog>().lastOrNull { it.isShowing && it.listView != null }?.listView
            ?: throw AssertionError("no list dialog among " + shown.map { d -> "${d.javaClass.simpleName}:${d.isShowing}:" + ((d as? AlertDialog)?.let { a -> shadowOf(a).message } ?: "") })
    }

    /** Writes what [activity] shows to target/screens/[name].png. */
    fun screenshot(activity: Activity, name: String): File {
        val view = activity.window.decorView
        shadowOf(Looper.getMainLooper()).idle()
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val dir = File(System.getProperty("project.root", "."), "target/screens").apply { mkdirs() }
        return File(dir, "$name.png").also { f -> f.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }
}

/** The Compose nodes that [activity] and the shown dialogs show, merged as a user sees them. */
@OptIn(ExperimentalComposeUiApi::class)
fun composeNodes(activity: Activity): List<SemanticsNode> {
    fun roots(v: View): List<RootForTest> = listOfNotNull(v as? RootForTest) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
    val windows = listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
    return windows.flatMap(::roots).flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(true) }
}

/** The texts a Compose node shows, an edited field's included. */
fun SemanticsNode.texts() =
    (config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(config.getOrNull(SemanticsProperties.EditableText))).map { it.text }
