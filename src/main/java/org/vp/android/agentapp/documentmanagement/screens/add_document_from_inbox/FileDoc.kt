/*
 * Pairs a File with its page count, its size as text and its modification time.
 */
package org.vp.android.agentapp.documentmanagement.screens.add_document_from_inbox

import java.io.File

data class FileDoc(val file : File, val pages : Int, val fileSize : String, val lastModified : Long)
