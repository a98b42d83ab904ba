/*
 * Runs suspend network calls so that failures come back as error values instead of thrown
 * exceptions. Each wrapper first checks the active network through ConnectivityManager. When there
 * is none, the call is skipped and an error with Globals.ERROR_CODE_NO_INTERNET is returned.
 * Otherwise the call runs, and any exception is logged and turned into an error, except
 * cancellation, which is rethrown. safeApiCall yields Result, while safeApiCallAsync yields
 * Mavericks Async and also shows a toast on the main thread.
 */
package org.vp.android.agentapp.dataModule.utils

import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import android.widget.Toast
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NetworkUtils(var context: Context) : BaseNetworkUtils {

    private val TAG = "NetworkUtils"

    companion object {
        fun isNetworkAvailable(context: Context): Boolean {
            val connectivityManager = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            // Counts a network that is still connecting as available.
            return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
        }



        fun isOnline(context: Context): Boolean {
            val cm = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo = cm.activeNetworkInfo
            return netInfo != null && netInfo.isConnected
        }
    }

    override fun isNetworkAvailable(): Boolean {
        // Both checks together require an active network that is fully connected, not merely
        // connecting.
        return isNetworkAvailable(context) && isOnline(context)
    }


    override suspend fun <T> safeApiCall(
        call: suspend () -> Result<T>
    ): Result<T> {
        if (!isNetworkAvailable()) {
            withContext(Dispatchers.Main) {
            }
            return Result.Error(
                VPThrowable(
                    Globals.ERROR_CODE_NO_INTERNET,
                    ""
                )
            )
        }

        try {
            return call()
        } catch (e: Exception) {
            // Rethrown so that cancelling the coroutine still stops it rather than becoming an
            // error result.
            if (e is CancellationException) throw e
            //Print exception first for debugging
            e.apply {
                Log.e(TAG, "Exception: $message")
            }
            // Catch a no Internet exception manually
            if (e is UnknownHostException) {
                withContext(MyDispatchers.main) {
                }
            }
            // Code 0 marks a thrown failure, and the message falls back to
            // Globals.ERROR_UNABLE_TO_CONNECT when the exception has none.
            return Result.Error(VPThrowable(0, e.localizedMessage ?: Globals.ERROR_UNABLE_TO_CONNECT))
        }
    }

    override suspend fun <T> safeApiCallAsync(
        call: suspend () -> Async<T>
    ): Async<T> {
        if (!isNetworkAvailable()) {
            // Toasts must be shown on the main thread, hence the dispatcher switch.
            withContext(Dispatchers.Main) {
                Toast.makeText(context, "No Internet Available", Toast.LENGTH_SHORT).show()
            }
            return Fail(VPThrowable(Globals.ERROR_CODE_NO_INTERNET, "No Internet Available"))
        }

        try {
            return call()
        } catch (e: Exception) {
            //Print exception first for debugging
            e.apply {
                Log.e(TAG, "Exception: $message")
            }
            // Catch a no Internet exception manually
            if (e is UnknownHostException) {
                withContext(MyDispatchers.main) {
                    Toast.makeText(context, "No Internet Available", Toast.LENGTH_SHORT).show()
                }
                return Fail(VPThrowable(Globals.ERROR_CODE_NO_INTERNET, "No Internet Available"))
            } else if (e is CancellationException) {
                throw e
            }

            // Unlike safeApiCall, other failures here also carry Globals.ERROR_CODE_NO_INTERNET.
            return Fail(
                VPThrowable(
                    Globals.ERROR_CODE_NO_INTERNET,
                    e.localizedMessage ?: Globals.ERROR_UNABLE_TO_CONNECT
                )
            )
        }
    }
}
