/*
 * Runs one bulk contact import as a background WorkManager job, using the Sugar ORM
 * `BulkImportContact` rows that share the input key `importRequestId`. Each row still marked
 * queued is posted to the `contact/saveContactBulk` endpoint and given a final status, and the
 * notification progress is updated after each row. Afterwards it reports the success count in a
 * completion notification and sends a local refresh broadcast. It returns the counts as output
 * `Data` and deletes every row for the request.
 */
package org.vp.android.agentapp.contactmanagement.workers;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.orm.query.Condition;
import com.orm.query.Select;

import java.util.HashMap;
import java.util.List;

import okhttp3.Response;

import org.vp.android.agentapp.R;
import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;
import org.vp.android.agentapp.common.models.BulkImportContact;
import org.vp.android.agentapp.contactmanagement.helpers.BulkContactImportWorkerUtils;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class BulkContactImportWorker extends Worker
{

	/**
	 * Tag used for the `VPLog` debug messages of this worker.
	 */
	private static final String _TAG = "BulkContactImportWorker";

	public BulkContactImportWorker(@NonNull Context context, @NonNull WorkerParameters workerParams)
	{
		super(context, workerParams);
	}

	@NonNull
	@Override
	public Result doWork()
	{
		//Do the Background work here;
		//Call it to get all the contacts to import into the system

		Context context = getApplicationContext();

		int numSuccessful = 0;

		// Every query and the final delete filter on this value, so it is what ties the rows of
		// one import together.
		String importRequestId = getInputData().getString("importRequestId");

		VPLog.d(_TAG, "Starting work with importRequestId: " + importRequestId);

		// This is the full set for the request, including rows already finished by an earlier run,
		// so its size is the progress total and the reported `numProcessed`.
		List<BulkImportContact> allContactsToUpdate = Select.from(BulkImportContact.class)
		                                                    .where(Condition.prop("import_request_id").eq(importRequestId))
		                                                    .list();

		// Only rows still queued are posted, so rows already set to success, failure or canceled
		// are not sent again.
		List<BulkImportContact> pendingContactToUpdate = Select.from(BulkImportContact.class)
		                                                       .where(Condition.prop("import_request_id").eq(importRequestId), Condition.prop("import_status").eq(BulkImportContact.IMPORT_STATUS_QUEUED))
		                                                       .list();

		for (int i = 0; i < pendingContactToUpdate.size(); i++)
		{
			BulkImportContact ct = pendingContactToUpdate.get(i);

			// Once the job is stopped, each remaining row is marked canceled instead of posted,
			// and the loop still runs to the end so every row gets a final status.
			if (this.isStopped())
			{
				ct.setImportStatus(BulkImportContact.IMPORT_STATUS_CANCELED);
				ct.save();
				continue;
			}
			// The whole contact is sent as one JSON string under the `context` parameter.
			String jsonContext = ct.getFullContactDetailsJsonString();

			HashMap<String, Object> params = new HashMap<>();
			params.put("context", jsonContext);

			// `postFromWorker` returns the `Response` directly, so each post finishes before the
			// next row starts.
			Response response = VPAgentApiClient.getInstance().postFromWorker("contact/saveContactBulk", params);

			// Only exactly 200 counts as success; a null response, 201 or 500 all mark the row as
			// failed.
			if (response != null && response.code() == 200)
			{
				ct.setImportStatus(BulkImportContact.IMPORT_STATUS_SUCCESS);
			}
			else
			{
				ct.setImportStatus(BulkImportContact.IMPORT_STATUS_FAILURE);
			}

			ct.save();

			// This counts every row no longer queued (success, failure or canceled), re-read from
			// the table each time. For example, with 10 rows of which 3 were done earlier, after
			// the first post here it is 4, giving progress 4/10.
			numSuccessful = (int) BulkImportContact.count(BulkImportContact.class,
			                                              "import_request_id = ? AND import_status != ?",
			                                              new String[]{importRequestId,
			                                                           String.valueOf(BulkImportContact.IMPORT_STATUS_QUEUED)});

			BulkContactImportWorkerUtils.notifyNotificationProgress(context, importRequestId, numSuccessful, allContactsToUpdate.size());
		}

		// The variable is reused here for rows with success status only, and this value goes to
		// the completion notification and the output.
		numSuccessful = (int) BulkImportContact.count(BulkImportContact.class,
		                                              "import_request_id = ? AND import_status = ?",
		                                              new String[]{importRequestId, String.valueOf(BulkImportContact.IMPORT_STATUS_SUCCESS)});

		BulkContactImportWorkerUtils.notifyNotificationComplete(context, numSuccessful, allContactsToUpdate.size());

		// The broadcast action comes from a string resource so that contact screens listening for
		// it can reload.
		LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(context.getResources().getString(R.string.kVPcontactVCRefreshNotification)));

		// Indicate whether the work finished successfully with the Result
		Data outputData = new Data.Builder().putInt("numSuccessful", numSuccessful)
		                                    .putInt("numProcessed", allContactsToUpdate.size())
		                                    .build();

		//clear the tables here
		BulkImportContact.deleteAll(BulkImportContact.class, "import_request_id = ?", importRequestId);

		// The request's rows have been deleted by now, so the output `Data` is the only record of
		// the counts; the result is success even when every post failed.
		return Result.success(outputData);
	}
}
