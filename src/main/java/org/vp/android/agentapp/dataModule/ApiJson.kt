package org.vp.android.agentapp.dataModule

import kotlinx.serialization.json.Json

/**
 * The Json setup shared by the Ktor client and the form fields sent as JSON text. The server
 * sends more keys than the models read, may send numbers or booleans unquoted where a model has a
 * String, and may send null for a field that has a default, so the reader is lenient on all three.
 * encodeDefaults keeps every field in what is sent, even one left at its default.
 */
val json = Json {
    ignoreUnknownKeys = true
    isLenient = true
    coerceInputValues = true
    encodeDefaults = true
}
