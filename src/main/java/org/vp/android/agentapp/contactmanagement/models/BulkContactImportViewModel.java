/*
 * Saves each contact to import as a queued record tagged with a request id, then schedules one
 * unique background job that only runs when a network connection is available.
 */
package org.vp.android.agentapp.contactmanagement.models;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;
import org.vp.android.agentapp.common.models.BulkImportContact;
import org.vp.android.agentapp.contactmanagement.workers.BulkContactImportWorker;

public class BulkContactImportViewModel extends AndroidViewModel {
    /**
     * Obtained from the application context, so the requests it schedules are not tied to this
     * ViewModel's lifecycle.
     */
    private WorkManager mWorkManager;

    public static final String BULK_CONTACT_IMPORT_WORK_NAME = "BULK_CONTACT_IMPORT_WORK_NAME";

    public BulkContactImportViewModel(@NonNull Application application) {
        super(application);
        mWorkManager = WorkManager.getInstance(application);
    }

    /**
     * Every contact is saved before the work is enqueued, so the job only needs the request id to
     * find its contacts. An empty list still schedules the job.
     */
    public void importContacts(UUID importRequestId, List<HashMap<String, Object>> fullContactDetailsList) {
        for (HashMap<String, Object> fullContactDetails : fullContactDetailsList) {
            BulkImportContact bulkImportContact = new BulkImportContact();
            bulkImportContact.setImportRequestId(importRequestId.toString());
            // The map is stored as a JSON string; the values must be types JSONObject can
            // serialize.
            bulkImportContact.setFullContactDetailsJsonString(new JSONObject(fullContactDetails).toString());
            bulkImportContact.setImportStatus(BulkImportContact.IMPORT_STATUS_QUEUED);
            bulkImportContact.save();
        }

        // The key "importRequestId" is the only input the job gets.
        Data inputData = new Data.Builder()
                .putString("importRequestId", importRequestId.toString())
                .build();

        // Tagging with the request id lets callers observe or cancel the work for this particular
        // import.
        OneTimeWorkRequest.Builder mContactImportRequestBuilder = new OneTimeWorkRequest.Builder(BulkContactImportWorker.class)
                .addTag(importRequestId.toString())
                .setInputData(inputData)
                .setConstraints(new Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build());


        // With KEEP, if a job under this name is already pending or running, this request is
        // dropped. The records saved above for this import are not removed here.
        mWorkManager.enqueueUniqueWork(BULK_CONTACT_IMPORT_WORK_NAME, ExistingWorkPolicy.KEEP, mContactImportRequestBuilder.build());

    }
}
