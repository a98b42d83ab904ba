/*
 * String and integer constants for contact-management menu items, their link codes and lookup
 * statuses.
 */
package org.vp.android.agentapp.contactmanagement.helpers;

public class VPCMUtil {
    /**
     * Menu labels shown to the user; each _LINK constant below is the code paired with the label
     * of the same prefix.
     */
    public static final String _VIEW_LISTING_MENU = "View Listing";

    public static final String _VIEW_LAR_MENU = "Open Client Activity Report";
    public static final String _VIEW_LAR_AGENT_MENU = "Open Agent Activity Report";
    public static final String _VIEW_LAR_LINK = "LAR";
    public static final String _VIEW_LAR_AGENT_LINK = "LARAGENT";

    public static final String _VIEW_LARPDF_MENU = "Open Client Activity Report PDF";
    public static final String _VIEW_LARPDF_AGENT_MENU = "Open Agent Activity Report PDF";
    public static final String _VIEW_LARPDF_LINK = "LARPDF";
    public static final String _VIEW_LARPDF_AGENT_LINK = "LARPDFAGENT";

    /**
     * Status codes 0–3 for a contact's FullContact lookup state.
     */
    public static final int FULLCONTACT_STATUS_PROCESSING = 0;
    public static final int FULLCONTACT_STATUS_CAN_REQUEST = 1;
    public static final int FULLCONTACT_STATUS_NO_INFO = 2;
    public static final int FULLCONTACT_STATUS_VALID = 3;

}
