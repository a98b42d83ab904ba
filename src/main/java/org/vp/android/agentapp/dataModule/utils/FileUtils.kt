/*
 * Wraps file operations in the app's private files directory, centered on an "Inbox" subfolder
 * that addFileToInboxFolder fills and getFilesFromInboxFolder lists, plus helpers for MIME types,
 * PDF page counts, size labels and modification times. Suspend methods switch to MyDispatchers.IO,
 * while the rest block the calling thread. createFile and getFile build the same path and create
 * nothing on disk.
 */
package org.vp.android.agentapp.dataModule.utils

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.webkit.MimeTypeMap

import androidx.annotation.RequiresApi

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.file.Files
import java.nio.file.attribute.BasicFileAttributes
import java.text.DecimalFormat
import java.util.Locale

import kotlinx.coroutines.withContext

class FileUtils(private val context: Context) {

    fun createFile(fileName: String): File {
        return File(context.filesDir, fileName)
    }

    fun getFile(fileName: String): File {
        return File(context.filesDir, fileName)
    }

    suspend fun addFileToInboxFolder(filePath: String) {
        withContext(MyDispatchers.IO) {
            val fileToBeMoved = File(filePath)
            val inboxFolder = File(context.filesDir, "Inbox")
            if (!inboxFolder.exists()) inboxFolder.mkdirs()
            // Picks the first unused name among name, (1)name, (2)name and so on; the first pass
            // rebuilds the original name, so a clash on "a.pdf" tries "a.pdf" again, then
            // "(1)a.pdf".
            var tempCount = 0
            var newFile = File(inboxFolder, fileToBeMoved.name)
            while (newFile.exists()) {
                newFile = File(
                    inboxFolder,
                    if (tempCount == 0) fileToBeMoved.name else "(${tempCount})${fileToBeMoved.name}"
                )
                tempCount++
            }
            // Copies rather than moves, leaving the source file where it was.
            fileToBeMoved.copyTo(newFile, overwrite = true)
        }
    }

    suspend fun renameFile(filePath: String, newFileName: String) {
        withContext(MyDispatchers.IO) {
            val fileFromPath = File(filePath)
            // The new name always gets a .pdf extension and stays in the same parent folder.
            fileFromPath.renameTo(File(fileFromPath.parent, "${newFileName}.pdf"))
        }
    }

    suspend fun deleteFile(file: File) {
        withContext(MyDispatchers.IO) {file.delete()}
    }

    suspend fun getFilesFromInboxFolder(): List<File> = withContext(MyDispatchers.IO) {
        val inboxFolder = File(context.filesDir, "Inbox")
        if (!inboxFolder.exists()) inboxFolder.mkdirs()
        // listFiles returns null on an I/O error, which is mapped to an empty list.
        inboxFolder.listFiles()?.toList() ?: listOf()
    }

    fun getLastModifiedTimeInMillis(file: File): Long? {
        return try {
            // Files.readAttributes needs API 26, so older devices use File.lastModified instead;
            // any exception is printed and reported as null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getLastModifiedTimeFromBasicFileAttrs(file)
            } else {
                file.lastModified()
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            null
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun getLastModifiedTimeFromBasicFileAttrs(file: File): Long {
        val attr = Files.readAttributes(file.toPath(), BasicFileAttributes::class.java)
        return attr.lastModifiedTime().toMillis()
    }

    fun getMimeType(uri: Uri): String? {
        return if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            val cr = context.contentResolver
            cr.getType(uri)
        } else {
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                fileExtension.lowercase(Locale.getDefault())
            )
        }
    }

    @Throws(IOException::class)
    fun countPages(pdfFile: File): Int {
        return try {
            val fileDescriptor =
                ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY)
            // If PdfRenderer rejects the file, the descriptor is closed before rethrowing; once
            // the renderer is built, closing it releases the descriptor too.
            val renderer = try {
                PdfRenderer(fileDescriptor)
            } catch (e: Exception) {
                fileDescriptor.close()
                throw e
            }
            val pageCount = renderer.pageCount
            renderer.close()
            pageCount
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            0
        }
    }

    fun getFileSize(size: Long): String {
        if (size <= 0) return "0"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        // digitGrps is the power of 1024 at or below size: 1536 gives 1, so the result is
        // 1536/1024, shown as "1.5 KB".
        val digitGrps = (Math.log10(size.toDouble()) / Math.log10(1024.toDouble())).toInt()
        return DecimalFormat("#,##0.#").format(size / Math.pow(1024.toDouble(), digitGrps.toDouble())) + " " + units[digitGrps]
    }

    fun getRealPathFromURI(context: Context, contentUri: Uri?): String? {
        // Reads the MediaStore DATA column from the first row; a null uri or a null cursor throws
        // through !!.
        val cursor: Cursor = context.contentResolver.query(contentUri!!, arrayOf<String>(MediaStore.Images.Media.DATA), null, null, null)!!
        return try {
            val columnIndex: Int = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            cursor.moveToFirst()
            cursor.getString(columnIndex)
        } finally {
            cursor.close()
        }
    }

}
