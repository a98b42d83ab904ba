package org.vp.android.agentapp.dataModule.model.response.contact

import android.os.Parcelable
import com.airbnb.mvrx.PersistState
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One contact of contact/contactList. CC_PHONENUM2-4 carry their label ("Work: ", "Fax: ",
 * "Home: ") in front of the number.
 */
@Parcelize
@Serializable
data class CONTACTS(
    @PersistState val cd_Contact: String? = null,
    @PersistState val CC_FIRSTNAME: String? = null,
    @PersistState val CC_LASTNAME: String? = null,
    @PersistState val CC_EMAIL: String? = null,
    @PersistState val CE_EMAIL: String? = null,
    @PersistState val CC_PHONENUM1: String? = null,
    @PersistState val CC_PHONENUM2: String? = null,
    @PersistState val CC_PHONENUM3: String? = null,
    @PersistState val CC_PHONENUM4: String? = null,
    @PersistState val CADDR_ADDRESS1: String? = null,
    @PersistState val CADDR_CITY: String? = null,
    @PersistState val CADDR_STATE: String? = null,
    @PersistState val CADDR_ZIP: String? = null
) : Parcelable
