/*
 * Carries an envelope's code, folder, email subject, blurb, name and sending status as one
 * request.
 */
package org.vp.android.agentapp.dataModule.model.request.docusign

import org.vp.android.agentapp.dataModule.model.request.BaseRequest

data class DSUpdateEnvelopeRequest(
    val DSE_CD_ENVELOPE: String,
    val DSE_CD_FOLDER: String,
    val DSE_DS_EMAILBLURB: String,
    val DSE_DS_EMAILSUBJECT: String,
    val DSE_DS_ENVELOPENAME: String,
    val DSE_DS_SENDINGSTATUS: String
) : BaseRequest()
