/*
 * Downloads a list of URLs into app-private files on a background thread and hands the caller a
 * map from each file name to its HTTP status code. One shared instance owns a single OkHttpClient
 * and a map from a millisecond key to each running task. download starts a Client task, registers
 * it under a fresh key, and wraps the caller's callback so the entry is removed when the task
 * posts its result. clearRequestMap and cancelAllHttpOperations cancel unfinished tasks, and the
 * second also aborts the OkHttp call in flight. Each Client fetches its items one after another.
 */
package org.vp.android.agentapp.common.helpers.network;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class VPAgentAppDownloadRequestClient {

    /**
     * Built once in the private constructor and passed to every Client this instance starts.
     */
    private final OkHttpClient okHttpClient;

    private static final String _TAG = VPAgentAppDownloadRequestClient.class.getName();
    /**
     * Created eagerly; the constructor is private, so getInstance is the only way to reach it.
     */
    private static VPAgentAppDownloadRequestClient ourInstance = new VPAgentAppDownloadRequestClient();
    /**
     * Created on the first download, so both cancel methods return early until then. Entries leave
     * through the wrapping callback, which a cancelled task never reaches (AsyncTask calls
     * onCancelled instead), so cancelled entries stay until clearRequestMap.
     */
    private HashMap<Long, AsyncTask> requestMap;

    /**
     * Keys read from each item map in the download list, for the source URL and the target file
     * name.
     */
    public static final String URL = "URL";
    public static final String FILE_NAME = "FILE_NAME";

    public static VPAgentAppDownloadRequestClient getInstance() {
        return ourInstance;
    }

    private VPAgentAppDownloadRequestClient() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * Each map in dataList needs URL and FILE_NAME entries. The callback may be null and receives
     * a HashMap<String, Integer> of file name to status code.
     */
    public void download(final Context ctx, ArrayList<HashMap<String, String>> dataList, final VPCallback callback) {
        // The start time in milliseconds, moved forward past any key already in use, is the
        // request's key.
        if (requestMap == null) {
            requestMap = new HashMap<>();
        }
        long startTime = System.currentTimeMillis();
        // For example, a second call at millisecond 1000 finds 1000 taken and gets key 1001.
        while (requestMap.containsKey(startTime)) {
            startTime++;
        }
        // Copied into a final local so the anonymous callback can capture it.
        final long now = startTime;
        Client client = new Client(ctx, okHttpClient, new VPCallback() {
            @Override
            public void onPostExecute(Object o) {
                // Runs on the main thread through Client.onPostExecute, dropping this task's entry
                // before the result is passed on.
                requestMap.remove(now);
                if (callback != null) {
                    callback.onPostExecute(o);
                }
            }
        });
        // The items are passed as a varargs array in list order. Because onPostExecute is posted
        // to the main thread, a call to download made on that thread does this put before the
        // wrapper's remove.
        AsyncTask<HashMap<String, String>, String, HashMap<String, Integer>> x = client.execute(dataList.toArray(new HashMap[dataList.size()]));
        requestMap.put(now, x);
    }

    /**
     * Cancels each unfinished task with interruption and empties the map. No callback is called
     * for these tasks.
     */
    public void clearRequestMap() {
        if (requestMap == null) {
            return;
        }
        for (AsyncTask a : requestMap.values()) {
            if (a != null && a.getStatus() != AsyncTask.Status.FINISHED) a.cancel(true);
        }
        requestMap.clear();
    }

    /**
     * Affects only Client tasks. It cancels the OkHttp call first, so a blocking execute or body
     * read ends with an IOException, and then cancels the task. Entries stay in the map.
     */
    public void cancelAllHttpOperations() {
        VPLog.d(_TAG, "--- Start cancelAllHttpOperations ---");
        if (requestMap == null) {
            return;
        }
        for (AsyncTask a : requestMap.values()) {
            if (a instanceof Client) {
                Client c = (Client) a;
                if (c.getStatus() != AsyncTask.Status.FINISHED) {
                    VPLog.d(_TAG, "Cancelling client");
                    c.cancelCall();
                    a.cancel(true);
                }
            }
        }
    }

    /**
     * Takes item maps as input, publishes no progress, and returns the file-name-to-status map.
     */
    public static class Client extends AsyncTask<HashMap<String, String>, String, HashMap<String, Integer>> {

        private Context ctx;
        private VPCallback callback;
        private OkHttpClient client;
        /**
         * Holds the call most recently made by run, so cancelCall reaches the request currently in
         * flight. It is replaced for each item.
         */
        private Call call;

        public Client(Context ctx, OkHttpClient client, VPCallback callback) {
            this.ctx = ctx;
            this.callback = callback;
            this.client = client;
        }

        @Override
        protected HashMap<String, Integer> doInBackground(HashMap<String, String>... params) {
            VPLog.d(_TAG, "--- Start doInBackground ---");
            VPLog.d(_TAG, "Received " + params.length + " items to download");
            HashMap<String, Integer> result = new HashMap<String, Integer>();
            for (int i=0; i<params.length; i++) {
                HashMap<String, String> pHash = params[i];
                String url = HashMapHelper.getString(pHash, URL);
                String fileName = HashMapHelper.getString(pHash, FILE_NAME);
                if (!StringHelper.isStringValid(url) || !StringHelper.isStringValid(fileName)) {
                    VPLog.w(_TAG, "Skipping item with url: " + url + " and file name: " + fileName);
                } else {
                    try {
                        Response response = run(url);
                        FileOutputStream outputStream = null;
                        try {
                            // MODE_PRIVATE replaces any existing file of that name in the app's
                            // files directory.
                            outputStream = ctx.openFileOutput(fileName, Context.MODE_PRIVATE);
                            // The whole body is read into memory and written whatever the status.
                            // The code recorded below lets the callback tell failures apart.
                            outputStream.write(response.body().bytes());
                        } finally {
                            // The body and the stream are closed even if the write throws. The
                            // exception then reaches the catch below, so that item gets no result
                            // entry.
                            response.body().close();
                            if (outputStream != null) outputStream.close();
                        }
                        result.put(fileName, response.code());
                    } catch (IOException ioe) {
                        VPLog.e(_TAG, "Error downloading " + url + ": " + ioe.toString());
                    }
                }
                // Checked only after an item completes, so cancelling stops the loop before the
                // next download starts.
                if (isCancelled()) {
                    VPLog.d(_TAG, "doInBackground cancelled");
                    break;
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(HashMap<String, Integer> stringIntegerHashMap) {
            VPLog.d(_TAG, "--- Start onPostExecute ---");
            if (callback != null) {
                callback.onPostExecute(stringIntegerHashMap);
            }
        }

        @Override
        protected void onCancelled() {
            VPLog.d(_TAG, "--- Start onCancelled ---");
            cancelCall();
            super.onCancelled();
        }

        /**
         * Does nothing before the first run or once the call is already cancelled.
         */
        public void cancelCall() {
            if (call != null && !call.isCanceled()) {
                call.cancel();
            }
        }

        /**
         * Blocking GET. The response is returned unread, and the caller must close its body.
         */
        Response run(String url) throws IOException {
            VPLog.d(_TAG, "Performing GET request");
            Request.Builder requestBuilder = new Request.Builder().url(url);
            // Log an equivalent curl command for debugging
            StringBuilder curlRequest = new StringBuilder("curl -s");
            curlRequest.append(" \"").append(url).append("\"");
            curlRequest.append(" | python -m json.tool | less");
            VPLog.d(_TAG, "API REQUEST: " + curlRequest.toString());
            Request request = requestBuilder.build();
            // The timing covers execute only, which returns once headers arrive, before the body
            // is read.
            long firstRequest = System.currentTimeMillis();
            call = client.newCall(request);
            Response response = call.execute();
            long secondRequest = System.currentTimeMillis();
            VPLog.d(_TAG, "Request took: " + (secondRequest - firstRequest) + "ms");
            return response;
        }

        /**
         * Builds a form body from postData. Null values are skipped. An ArrayList adds the key
         * once per element, so {"ids": [1, 2]} gives ids=1&ids=2. Only String, Integer, Double,
         * Long and Float values are sent, through toString. Field order follows HashMap iteration.
         */
        Response run(String url, HashMap<String, Object> postData) throws IOException {
            VPLog.d(_TAG, "Performing POST request");
            FormBody.Builder bodyBuilder = new FormBody.Builder();
            StringBuilder curlData = new StringBuilder();
            for (String key : postData.keySet()) {
                Object element = postData.get(key);
                if (element != null) {
                    if (element instanceof ArrayList) {
                        ArrayList list = (ArrayList) element;
                        for (Object listItem : list) {
                            if (listItem instanceof String || listItem instanceof Integer || listItem instanceof Double || listItem instanceof Long || listItem instanceof Float) {
                                String name = listItem.toString();
                                bodyBuilder.add(key, name);
                                // Adds the "&" separator only between pairs, never before the
                                // first.
                                if (curlData.length() > 0) curlData.append("&");
                                // Uri.encode only shapes the logged command. FormBody encodes the
                                // real body on its own.
                                curlData.append(Uri.encode(key)).append("=").append(Uri.encode(name));
                            } else {
                                VPLog.w(_TAG, "Warn: cannot process postData listItem of type : " + listItem.getClass().getName());
                            }
                        }
                    } else if (element instanceof String || element instanceof Integer || element instanceof Double || element instanceof Long || element instanceof Float) {
                        String s = element.toString();
                        bodyBuilder.add(key, s);
                        if (curlData.length() > 0) curlData.append("&");
                        curlData.append(Uri.encode(key)).append("=").append(Uri.encode(s));
                    } else {
                        VPLog.w(_TAG, "Warn: cannot process postData element of type : " + element.getClass().getName());
                    }
                } else {
                    VPLog.w(_TAG, "request parameter " + key + " has a value of null, ignoring " + key);
                }
            }
            Request.Builder requestBuilder = new Request.Builder().url(url).post(bodyBuilder.build());
            StringBuilder curlRequest = new StringBuilder("curl -s");
            curlRequest.append(" \"").append(url).append("\"");
            curlRequest.append(" --data \"").append(curlData.toString()).append("\"");
            curlRequest.append(" | python -m json.tool | less");
            VPLog.d(_TAG, "API REQUEST: " + curlRequest.toString());
            Request request = requestBuilder.build();
            long firstRequest = System.currentTimeMillis();
            call = client.newCall(request);
            Response response = call.execute();
            long secondRequest = System.currentTimeMillis();
            VPLog.d(_TAG, "Request took: " + (secondRequest - firstRequest) + "ms");
            return response;
        }

    }

}
