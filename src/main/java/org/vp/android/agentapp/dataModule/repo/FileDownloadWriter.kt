/*
 * Saves an HTTP response body into the given file, then publishes that file as Success on a state
 * flow, so observers see it only after the write has finished.
 */
package org.vp.android.agentapp.dataModule.repo

import com.airbnb.mvrx.Success

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.readBytes

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.flow.MutableStateFlow

internal class FileDownloadWriter(
    private val file: File,
    private val flow: MutableStateFlow<Success<File>>
) {
    suspend operator fun invoke(response: HttpResponse) {
        val fileOutputStream = FileOutputStream(file)
        // The whole body is read into memory before writing, so a large download must fit in
        // memory at once.
        val bytes = response.readBytes()
        fileOutputStream.write(bytes)
        fileOutputStream.close()
        flow.value = Success(file)
    }
}
