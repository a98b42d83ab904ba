/*
 * Waits for a given number of milliseconds on an AsyncTask background thread, then calls the
 * callback's onPostExecute with null on the main thread. An interrupted sleep is only logged, so
 * the callback still fires, just early. A null callback is allowed and skipped.
 */
package org.vp.android.agentapp.common.tasks;

import android.os.AsyncTask;

import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class SleepTask extends AsyncTask<Void, Void, Void> {

    private static final String _TAG = SleepTask.class.getName();

    private VPCallback callback;
    private long milliSeconds;

    public SleepTask(long milliSeconds, VPCallback c) {
        this.callback = c;
        this.milliSeconds = milliSeconds;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            Thread.sleep(milliSeconds);
        } catch (InterruptedException ex) {
            VPLog.w(_TAG, "Thread interrupted: " + ex.toString());
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        if (callback != null) {
            this.callback.onPostExecute(null);
        }
    }
}
