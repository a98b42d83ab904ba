/*
 * Pairs two required, immutable strings, DSUC_DS_APIUSERNAME and DSUC_DS_APIPASSWORD, in a
 * BaseRequest subclass.
 */
package org.vp.android.agentapp.dataModule.model.request.docusign

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class DocuSignLoginRequest(
    val DSUC_DS_APIUSERNAME: String,
    val DSUC_DS_APIPASSWORD: String
) : BaseRequest()
