package org.vp.android.agentapp.dataModule.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File

/**
 * Turns a picked or shared document Uri into a file path the app can read with java.io.File.
 */
class UriUtils(private val context: Context) {

    /**
     * A file Uri gives its own path. A content Uri is copied into the app's cache folder under its
     * display name, and the copy's path is returned. Null when the Uri is null or can't be read.
     */
    fun getPath(uri: Uri?): String? {
        if (uri == null) return null
        return when (uri.scheme) {
            ContentResolver.SCHEME_FILE, null -> uri.path
            ContentResolver.SCHEME_CONTENT -> copyToCache(uri)
            else -> null
        }
    }

    private fun copyToCache(uri: Uri): String? {
        val resolver = context.contentResolver
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        } ?: uri.lastPathSegment?.substringAfterLast('/') ?: "document.pdf"
        val target = File(context.cacheDir, File(name).name)
        return try {
            val input = resolver.openInputStream(uri) ?: return null
            input.use { source -> target.outputStream().use { source.copyTo(it) } }
            target.absolutePath
        } catch (e: Exception) {
            VPLog.e("UriUtils", "getPath: ${e.message}")
            null
        }
    }
}
