/*
 * Builds the Ktor HTTP client that BaseApiClient exposes through its client property, using the
 * Android engine, JSON body conversion, body-level logging, status-code logging and default
 * headers. The client is created once, when an ApiClient is constructed. The default headers are
 * applied on each outgoing request, so the token is read from the stored user credentials at send
 * time. A second builder makes an equivalent client whose log lines also go to standard output.
 */
package org.vp.android.agentapp.dataModule

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log
import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import io.ktor.client.features.DefaultRequest
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.features.json.serializer.KotlinxSerializer
import io.ktor.client.features.logging.LogLevel
import io.ktor.client.features.logging.Logger
import io.ktor.client.features.logging.Logging
import io.ktor.client.features.observer.ResponseObserver
import io.ktor.client.request.header
import org.vp.android.agentapp.dataModule.api.BaseApiClient
import org.vp.android.agentapp.dataModule.di.ServerData
import org.vp.android.agentapp.dataModule.utils.HashMapHelper
import org.vp.android.agentapp.dataModule.utils.TokenHelper

class ApiClient(val context: Context, private val serverData: ServerData) :
    BaseApiClient() {

    /**
     * This initializer can call the builder because context and serverData are constructor
     * properties, so they are already assigned when it runs.
     */
    override val client: HttpClient = this.getMainApiClient()



    private fun getMainApiClient() = HttpClient(Android) {
        install(JsonFeature) {
            // Request and response bodies are converted with the shared json configuration.
            serializer = KotlinxSerializer(json)
        }

        install(Logging) {
            logger = object : Logger {
                override fun log(message: String) {
                    // Each log line goes to Logcat at verbose level under a fixed tag.
                    Log.v("Logger Ktor =>", message)
                }
            }
            // Headers carry the API token, so they are not logged
            level = LogLevel.BODY
        }

        install(ResponseObserver) {
            // Only the numeric status, such as 200 or 401, is logged, once per response.
            onResponse { response ->
                Log.d("HTTP status:", "${response.status.value}")
            }
        }

        // Ktor runs this block for every request, so the credentials are loaded again each time
        // and a token saved after login is used without rebuilding the client.
        install(DefaultRequest) {

            // Load the data stored of the user
            val data = TokenHelper.load(context, "VPAgentApplication", "USER_CREDS")
            try {
                val pInfo: PackageInfo =
                    context.packageManager.getPackageInfo(context.packageName, 0)
                val versionName: String? = pInfo.versionName
                val versionCode = pInfo.versionCode.toString()
            } catch (e: PackageManager.NameNotFoundException) {
            }

            header("x-app-version", "5.4.0")
            header("x-app-build", "1")

            // Sends the TOKEN entry of the stored credentials as the API token.
            header("x-api-token", HashMapHelper.getString(data, "TOKEN"))
            // Identifies the target site from the injected server data.
            header("x-api-site", serverData.site)
            header("x-platform-type", "android")

            header("Accept", "application/json")
        }

        engine {
            // Android engine timeouts are in milliseconds, so 1 * 100_000 gives 100 seconds, both
            // for connecting and for socket reads.
            connectTimeout = 1 * 100_000
            socketTimeout = 1 * 100_000
        }
    }


    // Same as the main client, but log lines are also printed to stdout
    private fun getDebugApiClient() = HttpClient(Android) {
        install(JsonFeature) {
            serializer = KotlinxSerializer(json)
        }

        install(Logging) {
            logger = object : Logger {
                override fun log(message: String) {
                    Log.v("Logger Ktor =>", message)
                    // Each line is written to standard output as well as to Logcat.
                    print(message)
                }
            }
            // Headers carry the API token, so they are not logged
            level = LogLevel.BODY
        }

        install(ResponseObserver) {
            onResponse { response ->
                Log.d("HTTP status:", "${response.status.value}")
            }
        }

        // Applies the same per-request headers as the main client.
        install(DefaultRequest) {

            // Load the data stored of the user
            val data = TokenHelper.load(context, "VPAgentApplication", "USER_CREDS")
            try {
                val pInfo: PackageInfo =
                    context.packageManager.getPackageInfo(context.packageName, 0)
                val versionName: String? = pInfo.versionName
                val versionCode = pInfo.versionCode.toString()
            } catch (e: PackageManager.NameNotFoundException) {
            }

            header("x-app-version", "5.4.0")
            header("x-app-build", "1")

            header("x-api-token", HashMapHelper.getString(data, "TOKEN"))
            header("x-api-site", serverData.site)
            header("x-platform-type", "android")

            header("Accept", "application/json")
        }

        engine {
            connectTimeout = 1 * 100_000
            socketTimeout = 1 * 100_000
        }
    }

}
