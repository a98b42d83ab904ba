/*
 * Percent-encodes and decodes strings as UTF-8 form values, passing the input through
 * StringHelper.strSafe first.
 */
package org.vp.android.agentapp.utls

import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder

import org.vp.android.agentapp.dataModule.utils.StringHelper

object UrlHelper {

    fun encode(value: String?): String? {
        try {
            // Form encoding turns "a b&c" into "a+b%26c".
            return URLEncoder.encode(StringHelper.strSafe(value), "UTF-8")
        } catch (ignored: UnsupportedEncodingException) {
            // Exception will never happen
        }

        // Reached only if UTF-8 is reported unsupported; the input, possibly null, is returned
        // unchanged.
        return value
    }

    fun decode(value: String?): String? {
        try {
            // A malformed escape such as a trailing % makes URLDecoder throw
            // IllegalArgumentException, which is not caught here and reaches the caller.
            return URLDecoder.decode(StringHelper.strSafe(value), "UTF-8")
        } catch (ignored: UnsupportedEncodingException) {
            // Exception will never happen
        }

        return value
    }
}
