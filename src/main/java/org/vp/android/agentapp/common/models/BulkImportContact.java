/*
 * Sugar ORM record for one contact in a bulk import. It holds the request it belongs to, the
 * contact's full details as a JSON string, and an import status taken from the four IMPORT_STATUS
 * constants.
 */
package org.vp.android.agentapp.common.models;

import com.orm.SugarRecord;
import com.orm.dsl.Ignore;
import com.orm.dsl.Table;
import com.orm.dsl.Unique;

@Table
public class BulkImportContact extends SugarRecord {

    @Ignore
    private static final String _TAG = BulkImportContact.class.getName();

    @Unique
    long id;

    String importRequestId;

    String fullContactDetailsJsonString;

    /**
     * Holds one of IMPORT_STATUS_SUCCESS (0), FAILURE (1), CANCELED (2) or QUEUED (3);
     * setImportStatus accepts any int without checking.
     */
    int importStatus;

    @Ignore
    public final static int IMPORT_STATUS_SUCCESS = 0;

    @Ignore
    public final static int IMPORT_STATUS_FAILURE = 1;

    @Ignore
    public final static int IMPORT_STATUS_CANCELED = 2;

    @Ignore
    public final static int IMPORT_STATUS_QUEUED = 3;

    public int getImportStatus() {
        return importStatus;
    }

    public void setImportStatus(int importStatus) {
        this.importStatus = importStatus;
    }

    public String getImportRequestId() {
        return importRequestId;
    }

    public void setImportRequestId(String importRequestId) {
        this.importRequestId = importRequestId;
    }

    public String getFullContactDetailsJsonString() {
        return fullContactDetailsJsonString;
    }

    public void setFullContactDetailsJsonString(String fullContactDetailsJsonString) {
        this.fullContactDetailsJsonString = fullContactDetailsJsonString;
    }
}
