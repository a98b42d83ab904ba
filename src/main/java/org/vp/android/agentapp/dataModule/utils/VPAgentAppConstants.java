/*
 * Shared constants: numeric result codes, server command names, keys for persisted properties, and
 * text that labels the user's own contact.
 */
package org.vp.android.agentapp.dataModule.utils;

public class VPAgentAppConstants {
    /**
     * Placed around the user's name, e.g. "Me ( " + "X" + " )" gives "Me ( X )".
     */
    public final static String USER_CONTACT_NAME_PREFIX = "Me ( ";
    public final static String USER_CONTACT_NAME_POSTFIX = " )";

    public final static int kVPAppOutOfDate = 408;
    public final static int kVPAppOutOfDateSomeTimeLeft = 409;
    public final static int kVPErrorCodeConfigOutOfDate = 406;
    public final static int kVPErrorCodeTokenInvalid = 401;
    public final static int kVPErrorCodeSiteRequired = 400;
    /**
     * Same value as kVPErrorCodeSiteRequired, so the two cannot both be case labels in one switch.
     */
    public final static int kVPErrorGlobalErrorStart = 400;
    public final static int kVPErrorCodeLoginInvalid = 300;
    public final static int kVPErrorCodeInternalServerError = 500;
    public final static int kVPErrorLookingUpMainStreetContact = 310;
    public final static int kVPMessageForUser = 407;


    //Domain Cartridge Server Commands
    public final static String kVPLoginController = "login";
    public final static String kVPLoginControllerTokenRequest = "tokenRequest";


    //Persistent Properties Names
    public final static String kVPUsername = "USERNAME";
    public final static String kVPPassword = "PASSWORD";
    public final static String kVPToken = "TOKEN";


    // address Book Sources
    public final static String kVPMainStreetAddressBookSource = "MainStreet";

}
