/*
 * Carries the fields of a save-contact request, serialized as JSON for the request and parcelled
 * to move between Android components. The fields are phones, contact id, names, active and sync
 * flags, addresses, emails, a status, notes and optional groups. writeToParcel and
 * Creator.createFromParcel share one fixed field order, so a field added to one must be added at
 * the same place in the other. Each nullable list is written as a presence flag, then its size,
 * then its items. CM_CATEGORY_USER is never parcelled, so after a parcel round trip it is null.
 */
package org.vp.android.agentapp.dataModule.model.request.save_contact

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import kotlinx.parcelize.parcelableCreator

/**
 * Unset string fields start as empty strings and FULLCONTACTINFO_STATUS starts as "1"; a parcel
 * round trip keeps whatever values were set, including nulls.
 */
@Serializable
data class SaveContactRequestContext (
   var CM_PHONE_MAP : MutableList<SaveContactRequestPhone> ?= mutableListOf(),
    var cd_Contact: String?= "",
    var CC_LASTNAME:String?= "",
    var CC_BUS_NAME:String?= "",
    var CC_FIRSTNAME:String?= "",
    var FullName:String?= "",
    var CC_FG_ACTIVE:String?= "",
    var CC_FG_DAVSYNC:String?= "",
    var CM_ADDRESS_VIEW : MutableList<SaveContactAddressView> ?= mutableListOf(),
    var CM_EMAIL_VIEW:MutableList<SaveContactRequestEmail>? = mutableListOf(),
    var FULLCONTACTINFO_STATUS:String?= "1",
    var NOTES   : MutableList<SaveContactRequestNotes> = mutableListOf(),
    // Sent only when groups were picked, so a save without them keeps the contact's groups.
    @OptIn(ExperimentalSerializationApi::class) @EncodeDefault(EncodeDefault.Mode.NEVER)
    var CM_CATEGORY_USER: MutableList<SaveContactGroup>? = null,

    ) :Parcelable{

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, two phones, a null address list and one email write 1, 2, phone, phone, then
     * later 0, then 1, 1, email.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        // The flag lets the reader tell a null list from an empty one: an empty list writes 1 then
        // size 0.
        if(CM_PHONE_MAP==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(CM_PHONE_MAP!!.size)
            for(item   in CM_PHONE_MAP!!){
                item.writeToParcel(parcel,flags)
            }
        }

        // writeString also accepts null, which readString returns as null, so these seven strings
        // need no presence flag.
        parcel.writeString(cd_Contact)
        parcel.writeString(CC_LASTNAME)
        parcel.writeString(CC_BUS_NAME)
        parcel.writeString(CC_FIRSTNAME)
        parcel.writeString(FullName)
        parcel.writeString(CC_FG_ACTIVE)
        parcel.writeString(CC_FG_DAVSYNC)



        if(CM_ADDRESS_VIEW==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(CM_ADDRESS_VIEW!!.size)
            for(item   in CM_ADDRESS_VIEW!!){
                item.writeToParcel(parcel,flags)
            }
        }

        if(CM_EMAIL_VIEW==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(CM_EMAIL_VIEW!!.size)
            for(item   in CM_EMAIL_VIEW!!){
                item.writeToParcel(parcel,flags)
            }
        }
        parcel.writeString(FULLCONTACTINFO_STATUS)

        // NOTES is non-nullable, so only its size is written, with no flag ahead of it.
        parcel.writeInt(NOTES.size)
        for(item in NOTES){
            item.writeToParcel(parcel,flags)
        }
    }



    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SaveContactRequestContext> = Creator()
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; any mismatch shifts every later
     * read and corrupts the object.
     */
    class Creator : Parcelable.Creator<SaveContactRequestContext> {
        override fun createFromParcel(parcel: Parcel): SaveContactRequestContext {

            var CM_PHONE_MAP: MutableList<SaveContactRequestPhone>? = null
            // The empty-list start value is always replaced below, by null or a freshly built
            // list.
            var CM_ADDRESS_VIEW: MutableList<SaveContactAddressView>? = mutableListOf()
            var CM_EMAIL_VIEW: MutableList<SaveContactRequestEmail>? = null


            // Each nullable list is preceded by a presence flag, then its size
            var cMPHONEMAPbooleanvalue :Int?= parcel.readInt()
            // A flag of 0 means the list was null when written; any other value means a size and
            // items follow.
            if(cMPHONEMAPbooleanvalue ==0){
                CM_PHONE_MAP = null
            }else{
                CM_PHONE_MAP = mutableListOf()
                var sizeOfCMPhoneMap : Int? = parcel.readInt()
                if(sizeOfCMPhoneMap!=null){
                    for(i in 0 until sizeOfCMPhoneMap){
                        CM_PHONE_MAP.add(parcelableCreator<SaveContactRequestPhone>().createFromParcel(parcel))
                    }
                }
            }


            var cd_Contact = parcel.readString()
            var CC_LASTNAME = parcel.readString()
            var CC_BUS_NAME = parcel.readString()
            var CC_FIRSTNAME = parcel.readString()

            var FullName = parcel.readString()

            var  CC_FG_ACTIVE = parcel.readString()
            var CC_FG_DAVSYNC = parcel.readString()

            var cMADDRESSVIEWbooleanvalue = parcel.readInt()

            if(cMADDRESSVIEWbooleanvalue==0){
                CM_ADDRESS_VIEW = null
            }else{

                CM_ADDRESS_VIEW = mutableListOf()
                var sizeOfCMAddressView = parcel.readInt()
                for(i in 0 until sizeOfCMAddressView){
                    // Each item's creator reads its own fields from the shared parcel, leaving the
                    // read position at the next item.
                    CM_ADDRESS_VIEW.add(SaveContactAddressView.CREATOR.createFromParcel(parcel))
                }
            }
            var cMEMAILVIEWbooleanvalue  = parcel.readInt()


            if(cMEMAILVIEWbooleanvalue==0){
                CM_EMAIL_VIEW = null

            }else{

                CM_EMAIL_VIEW = mutableListOf()
                var sizeOfCMEmailView  = parcel.readInt()
                for(i in 0 until sizeOfCMEmailView){
                    CM_EMAIL_VIEW.add(parcelableCreator<SaveContactRequestEmail>().createFromParcel(parcel))
                }
            }

            var  FULLCONTACTINFO_STATUS = parcel.readString()
            // Read without a flag, matching the write; a size of 0 gives an empty notes list.
            var sizeOfLeadNotes = parcel.readInt()
            var LeadNotes: MutableList<SaveContactRequestNotes> = mutableListOf()

            for (i in 0 until sizeOfLeadNotes) {

                LeadNotes.add(parcelableCreator<SaveContactRequestNotes>().createFromParcel(parcel))
            }

            // Arguments are positional and follow the constructor's declaration order, not the
            // parcel order; NOTES is the last parcelled in both (the groups, set only on save, are
            // not parcelled).
            return SaveContactRequestContext(


                    CM_PHONE_MAP,
                    cd_Contact,
                    CC_LASTNAME,
                    CC_BUS_NAME,
                    CC_FIRSTNAME,
                    FullName,
                    CC_FG_ACTIVE,
                    CC_FG_DAVSYNC,
                    CM_ADDRESS_VIEW,
                    CM_EMAIL_VIEW,
                    FULLCONTACTINFO_STATUS,
                    LeadNotes
            )
        }

        /**
         * Gives a null-filled array of the requested size, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<SaveContactRequestContext?> {
            return arrayOfNulls(size)
        }
    }
}
