package org.vp.android.agentapp.dataModule.utils

/**
 * The error carried by a failed call (Fail / Result.Error). code is null when the failure has no
 * code, e.g. a server message in a 200 body; message is what the screens show.
 */
class VPThrowable(val code: Int? = null, message: String? = null) : Throwable(message) {

    /**
     * For a server error message with no code.
     */
    constructor(errorMessage: String) : this(null, errorMessage)

    override fun toString(): String = "VPThrowable(code=$code, message=$message)"
}
