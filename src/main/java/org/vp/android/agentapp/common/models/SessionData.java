package org.vp.android.agentapp.common.models;

import com.orm.SugarRecord;
import com.orm.dsl.Table;

/**
 * One key/value pair of the user's session as the server's "session" call returns it, e.g.
 * cd_Contact or SESS_U_CD_AGENT. VPAppManager.getSession reads the rows back into a map.
 */
@Table
public class SessionData extends SugarRecord {

    private Long id;

    String key;
    String value;

    public SessionData() {

    }

    public SessionData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
