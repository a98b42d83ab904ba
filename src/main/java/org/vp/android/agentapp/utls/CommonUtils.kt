package org.vp.android.agentapp.utls

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Build

import java.text.NumberFormat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object CommonUtils {

    /**
     * A price as currency without cents in the device's locale, e.g. "450000" or "450,000.00"
     * gives "$450,000" in a US locale. Text that is not a number comes back unchanged.
     */
    fun formatPrice(price: String): String {
        val amount = price.replace(",", "").replace("$", "").trim().toDoubleOrNull() ?: return price
        val currencyFormatter = NumberFormat.getCurrencyInstance()
        currencyFormatter.maximumFractionDigits = 0
        return currencyFormatter.format(amount)
    }

    /**
     * Wraps destinationFunction so that it runs for the first call and then ignores calls for
     * skipMs, e.g. a double tap opens one screen.
     */
    fun <T> throttleFirst(
        skipMs: Long = 300L,
        coroutineScope: CoroutineScope,
        destinationFunction: (T) -> Unit
    ): (T) -> Unit {
        var throttleJob: Job? = null
        return { param: T ->
            if (throttleJob?.isCompleted != false) {
                throttleJob = coroutineScope.launch {
                    destinationFunction(param)
                    delay(skipMs)
                }
            }
        }
    }

    /**
     * The same for a function without a parameter.
     */
    fun throttleFirst(
        skipMs: Long = 300L,
        coroutineScope: CoroutineScope,
        destinationFunction: () -> Unit
    ): () -> Unit {
        val throttled = throttleFirst<Unit>(skipMs, coroutineScope) { destinationFunction() }
        return { throttled(Unit) }
    }

    /**
     * Wraps action so that it runs at most once per intervalMs, intervalMs after the first call of
     * a burst, with the parameter of the latest call.
     */
    fun <T> throttleLatest(
        intervalMs: Long = 300L,
        coroutineScope: CoroutineScope,
        action: (T) -> Unit
    ): (T) -> Unit {
        var throttleJob: Job? = null
        var latestParam: T? = null
        return { param: T ->
            latestParam = param
            if (throttleJob?.isCompleted != false) {
                throttleJob = coroutineScope.launch {
                    delay(intervalMs)
                    @Suppress("UNCHECKED_CAST")
                    action(latestParam as T)
                }
            }
        }
    }

    /**
     * Offers text (a link) to the apps that can share it; onNoApp runs when there is none.
     */
    fun openShareIntent(context: Context, title: String, text: String, onNoApp: () -> Unit) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, title)
        intent.putExtra(Intent.EXTRA_TEXT, text)

        // From Android 11 other apps' handlers are hidden here without a <queries> entry, so only
        // earlier versions check; later the chooser itself says that no app can share.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && intent.resolveActivity(context.packageManager) == null) {
            onNoApp()
            return
        }
        try {
            context.startActivity(Intent.createChooser(intent, title))
        } catch (e: ActivityNotFoundException) {
            onNoApp()
        }
    }
}
