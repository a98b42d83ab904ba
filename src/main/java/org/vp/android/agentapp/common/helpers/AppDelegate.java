/*
 * Holds app-wide configuration behind an eagerly created singleton: the site, the API base URL
 * string, the agent scheme, a test-versus-production display label and a debug-release flag. The
 * fields are static, so the state is process-wide, and each value stays null or false until its
 * setter has run.
 */
package org.vp.android.agentapp.common.helpers;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.vp.android.agentapp.dataModule.utils.VPLog;

public class AppDelegate {
    private static final String _TAG = AppDelegate.class.getCanonicalName();
    /**
     * Compared with the hashCode of each signing signature in setDebugRelease.
     */
    protected final static int DEBUG_SIGNATURE_HASH = 230912096;
    private static AppDelegate ourInstance = new AppDelegate();

    private static String agentScheme;
    private static boolean isDebugRelease = false;
    private static String testVSProductionDisplay = null;
    private static String vpAgentAPIBaseURLString;
    private static String site;


    public static AppDelegate getInstance() {
        return ourInstance;
    }

    private AppDelegate() {
    }

    public void setSite(String site) {
        VPLog.d(_TAG, "--- Start setSite ---");
        this.site = site;
    }

    public String getTestVSProductionDisplay() {
        return testVSProductionDisplay;
    }

    public void setTestVSProductionDisplay(String testVSProductionDisplay) {
        VPLog.d(_TAG, "--- Start setTestVSProductionDisplay ---");
        this.testVSProductionDisplay = testVSProductionDisplay;
    }

    public void setVPAgentAPIBaseURLString(String vpAgentAPIBaseURLString) {
        VPLog.d(_TAG, "--- Start setVPAgentAPIBaseURLString ---");
        this.vpAgentAPIBaseURLString = vpAgentAPIBaseURLString;
    }

    public void setAgentScheme(String agentScheme) {
        VPLog.d(_TAG, "--- Start setAgentScheme ---");
        this.agentScheme = agentScheme;
    }

    /**
     * Reads the package's signatures and sets the flag true on the first one whose hashCode equals
     * DEBUG_SIGNATURE_HASH, returning at once; with no match, or when the package lookup fails, it
     * falls through and stores false. Each signature hash is logged as it is checked.
     */
    public void setDebugRelease(Application application) {
        VPLog.d(_TAG, "--- Start setDebugRelease ---");
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(
                    application.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (int i = 0; i < info.signatures.length; i++) {
                VPLog.d(_TAG, "Signiture:" + info.signatures[i].hashCode());
                if (info.signatures[i].hashCode() == DEBUG_SIGNATURE_HASH) {
                    isDebugRelease = true;
                    return;
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            VPLog.e(_TAG, "Package name not found: " + e.toString());
        }
        isDebugRelease = false;
    }

    /**
     * False until setDebugRelease has run and found a matching signature.
     */
    public boolean getIsDebugRelease() {
        return isDebugRelease;
    }

    public String vpAgentAPIBaseURLString() {
        return vpAgentAPIBaseURLString;
    }

    public String site() {
        return site;
    }
}
