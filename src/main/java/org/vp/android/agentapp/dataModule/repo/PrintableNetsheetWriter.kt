/*
 * Reads an HTTP response body, writes it to the given file, then sets the state flow to Success
 * with that file.
 */
package org.vp.android.agentapp.dataModule.repo

import com.airbnb.mvrx.Success

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.readBytes

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.flow.MutableStateFlow

internal class PrintableNetsheetWriter(
    private val file: File,
    private val flow: MutableStateFlow<Success<File>>
) {
    suspend operator fun invoke(response: HttpResponse) {
        // The body is read before the file is opened, so a failed read leaves any existing file
        // untouched.
        val body = response.readBytes()
        val fileOutputStream = FileOutputStream(file)
        // The finally block closes the stream even if the write or the flush throws, and in that
        // case the flow is not updated.
        try {
            fileOutputStream.write(body)
            fileOutputStream.flush()
        } finally {
            fileOutputStream.close()
        }
        flow.value = Success(file)
    }
}
