/*
 * Holds two groups of string constants and no behaviour: key names, whose values match the field
 * name without its leading underscore, and the text labels for open house actions. Other code
 * reaches them only through the static fields.
 */
package org.vp.android.agentapp.openhousemanagement.helpers;

public class VPOH {

    /**
     * Each key value repeats its field name minus the underscore, so renaming a field in code
     * leaves the stored or looked-up string unchanged, while editing the value does change it.
     */
    public static final String _CELL_TYPE = "CELL_TYPE";
    public static final String _OHE_CD_OPENHOUSE = "OHE_CD_OPENHOUSE";
    public static final String _OHE_CD_MLS = "OHE_CD_MLS";
    public static final String _OHE_CD_OPENHOUSEEVENT = "OHE_CD_OPENHOUSEEVENT";
    public static final String _LOH_DT_START = "LOH_DT_START";
    public static final String _LOH_DT_END = "LOH_DT_END";
    public static final String _LOH_MLS_NUMBER = "LOH_MLS_NUMBER";
    public static final String _CAN_ADD_OPEN = "CAN_ADD_OPEN";
    public static final String _CELL_STATE = "CELL_STATE";
    public static final String _OHSQ_QUESTION = "OHSQ_QUESTION";
    public static final String _OHSQ_TP_QUESTION = "OHSQ_TP_QUESTION";
    public static final String _OHSQ_CD_QUESTIONPOS = "OHSQ_CD_QUESTIONPOS";
    public static final String _LOH_CD_MLS = "LOH_CD_MLS";
    public static final String _LOH_CD_OPENHOUSE = "LOH_CD_OPENHOUSE";
    public static final String _OHA_CD_OPENHOUSEEVENT = "OHA_CD_OPENHOUSEEVENT";
    public static final String _ATTENDEE_COUNT = "ATTENDEE_COUNT";
    public static final String _OHA_CD_CONTACT = "OHA_CD_CONTACT";
    // Open house action labels
    public static final String _OHActionViewEvent = "View Event";
    /**
     * Label text does not always follow the field name: _OHActionEditEvent reads "Edit Open House
     * Survey", and field naming mixes _OHAction and _OH_ACTION_ forms. Any string comparison
     * against these labels goes by the value, so edit text with care.
     */
    public static final String _OHActionEditEvent = "Edit Open House Survey";
    public static final String _OH_ACTION_ADD_NOTE = "View/Edit Notes";
    public static final String _OH_ACTION_MARK_AS_INACTIVE = "Mark As Inactive";
    public static final String _OH_ACTION_VIEW_LISTING = "View Listing";
    public static final String _OHActionAddEvent = "Add Open House Survey";
    public static final String _OHActionEditOpenHouse = "Edit Open House";
    public static final String _OH_ACTION_VIEW_SURVEY = "View Survey";
    public static final String _OHActionStartSurvey = "Start Open House Survey";
}
