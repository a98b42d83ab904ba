package org.vp.android.agentapp.dataModule.repo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.google.firebase.crashlytics.buildtools.reloc.org.apache.http.NameValuePair

import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.readBytes

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.net.URLEncoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

import org.vp.android.agentapp.dataModule.ApiClient
import org.vp.android.agentapp.dataModule.R
import org.vp.android.agentapp.dataModule.di.ServerData
import org.vp.android.agentapp.dataModule.model.request.cma.PrintableNetSheetRequest

class CMARepository(
    private val apiClient: ApiClient,
    private val serverData: ServerData,
    private val context: Context
) : BaseRepository() {


    suspend fun printableNetsheet(request: PrintableNetSheetRequest): StateFlow<Async<File>> {

        // Files are stored under the external storage root, in a folder named by the _SITE string,
        // inside a Files subfolder.
        val dir = File(
            File(Environment.getExternalStorageDirectory().path.toString() + "/" + context.resources.getString(
                R.string._SITE
            )+"/Files/"),""
        )
        val file = File(dir, "${request.cdCMA}.jpg")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // An existing file is kept here; writeBytes later replaces its whole contents.
        if (!file.exists()) {
            file.createNewFile()

        }

        // The flow starts as Success with the file as just created, so a collector can see it
        // before the response body has been written into it.
        val result = MutableStateFlow<Async<File>>(Success(file))
        val httpClient = apiClient.getClient()

        val statement: HttpStatement = httpClient.get<HttpStatement>(
            serverData.getServerUrl() + "netSheet/printableNetsheet"
        ) {
            header("x-api-synced", request.apiSyncDate)
            header("Connection", "keep-alive")
            parameter("cd_CMA", request.cdCMA)

        }
        // Writes the response body into the file and publishes it
        statement.execute { response ->
            file.writeBytes(response.readBytes())
            result.value = Success(file)
        }

        return result

    }
    suspend fun printableNetsheet2(request: PrintableNetSheetRequest): StateFlow<Async<File>> {
        // Only the success path sets a new value, so after a caught IOException the flow stays
        // Loading.
        val result = MutableStateFlow<Async<File>>(Loading())
        val url = mStringToURL(serverData.getServerUrl() + "netSheet/printableNetsheet?cdCMA=" + request.cdCMA)

        try {
            val connection = url!!.openConnection() as HttpURLConnection
            connection.connect()

            val `in` = connection.inputStream
            val bitmap = BitmapFactory.decodeStream(BufferedInputStream(`in`))

            val dir = File(
                File(Environment.getExternalStorageDirectory().path.toString() + "/" + context.resources.getString(
                    R.string._SITE
                )+"/Files/"),""
            )
            val file = File(dir, "${request.cdCMA}.jpg")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            // Any earlier copy is removed, so each call writes the bitmap into a fresh empty file.
            if (file.exists()) {
                file.delete()
            }
            file.createNewFile()
            val outputStream = FileOutputStream(file)
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            outputStream.use { out ->  bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
            result.value = Success(file)


        } catch (e: IOException) {
            e.printStackTrace()
        }
        return result

    }

    @Throws(UnsupportedEncodingException::class)
    private fun getQuery(params: List<NameValuePair>): String {
        val result = StringBuilder()
        var first = true

        for (pair in params) {
            if (first)
                first = false
            else
                result.append("&")

            result.append(URLEncoder.encode(pair.name, "UTF-8"))
            result.append("=")
            result.append(URLEncoder.encode(pair.value, "UTF-8"))
        }

        return result.toString()
    }

    /**
     * Returns null instead of throwing when the string is not a valid URL.
     */
    private fun mStringToURL(string: String): URL? {
        try {
            return URL(string)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }

        return null
    }

    suspend fun downloadFile(downloadUrl:String, cdCMA: String): StateFlow<Async<File>> {

        val dir = File(
            File(Environment.getExternalStorageDirectory().path.toString() + "/" + context.resources.getString(
                R.string._SITE
            )+"/Files/"),""
        )
        // The file is named after cdCMA, so a later download for the same cdCMA overwrites it.
        val file = File(dir, "$cdCMA.pdf")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        if (!file.exists()) {
            file.createNewFile()
        }
        val result = MutableStateFlow<Async<File>>(Success(file))
        withContext(Dispatchers.IO) {
            val httpClient = apiClient.getClient()
            val statement: HttpStatement = httpClient.get<HttpStatement>(
               downloadUrl
            )
            // Writes the downloaded body into the file and publishes it
            statement.execute { response ->
                file.writeBytes(response.readBytes())
                result.value = Success(file)
            }
        }
        return result

    }
}
