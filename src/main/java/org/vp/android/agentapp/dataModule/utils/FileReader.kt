/*
 * Reads a text file from the app's assets as UTF-8 and returns its lines joined with no separator,
 * so line breaks are dropped from the result.
 */
package org.vp.android.agentapp.dataModule.utils

import android.content.Context

import java.io.InputStreamReader

object FileReader {
    fun readStringFromFile(fileName: String, context: Context): String {
        val inputStream = context.applicationContext.assets.open(fileName)
        val builder = StringBuilder()
        val reader = InputStreamReader(inputStream, "UTF-8")
        reader.readLines().forEach {
            builder.append(it)
        }


        return builder.toString()

    }

}
