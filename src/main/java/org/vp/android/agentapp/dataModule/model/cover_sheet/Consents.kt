package org.vp.android.agentapp.dataModule.model.cover_sheet

import kotlinx.serialization.Serializable

/**
 * The consents object of fetchCoverSheet. No screen reads its content; unknown keys are skipped.
 */
@Serializable
class Consents
