/*
 * Sends API requests through one shared OkHttp client held in a singleton; init must run first to
 * build the client, the request map and the default headers. get and post resolve the path against
 * the base URL and start an ApiRequest AsyncTask, keyed in requestMap by a unique millisecond
 * time, that runs a GET or form POST off the main thread and yields a map of status, parsed JSON
 * and success flag. execute's callback drops the key, shows alerts, may repeat the request after a
 * global API error, then passes the map on to the caller. postFromWorker instead blocks and
 * returns the raw Response.
 */
package org.vp.android.agentapp.common.helpers.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;
import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.helpers.AppDelegate;
import org.vp.android.agentapp.common.helpers.DialogHelper;
import org.vp.android.agentapp.common.helpers.ProgressBarHelper;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.dataModule.prefs.Prefs;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.TokenHelper;
import org.vp.android.agentapp.dataModule.utils.VPAgentAppConstants;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class VPAgentApiClient {

    private static final String _TAG = VPAgentApiClient.class.getName();

    /**
     * Keys of the response map that ApiRequest builds and execute's callback reads. A failed call
     * instead yields a map holding only the exception under the key "IOException", with none of
     * these three keys.
     */
    public static final String _IS_SUCCESSFULL = "IS_SUCCESSFUL";
    public static final String _RESPONSE_CODE = "RESPONSE_CODE";
    public static final String _RESPONSE_JSON = "RESPONSE_JSON";

    /**
     * Created eagerly when the class loads, but the private constructor sets nothing, so init must
     * run before any request or header call; until then requestMap, defaultHeaders and client are
     * null.
     */
    private static VPAgentApiClient ourInstance = new VPAgentApiClient();
    public static VPAgentApiClient getInstance() {
        return ourInstance;
    }
    private VPAgentApiClient() {

    }

    /**
     * Shared by every ApiRequest and by executeFromWorker, so all calls use the 60-second timeouts
     * set in init.
     */
    private OkHttpClient client;

    /**
     * Unfinished requests keyed by the value execute returns. An entry is removed when its
     * response map reaches execute's callback, and the cancel methods walk the values.
     */
    private HashMap<Long, AsyncTask> requestMap;
    /**
     * The same map object is handed to every ApiRequest, which reads it only when it builds its
     * request in the background, so a header set after a request is queued but before it starts
     * still reaches it.
     */
    private HashMap<String, String> defaultHeaders;

    /**
     * Makes init do its setup only once; later calls just return the instance unchanged.
     */
    private boolean isInit;

    private String vpSecurityToken;
    /**
     * When true, cancelAllHttpOperations and cancelAllHttpOperationsWithPath only log a warning;
     * clearRequestMap ignores it.
     */
    private boolean allowBackgroundProcessing;

    public VPAgentApiClient init(Context context) {
        VPLog.d(_TAG, "--- Start init ---");

        if (!isInit) {

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT);

            logging.level(HttpLoggingInterceptor.Level.BODY);

            this.requestMap = new HashMap<>();

            // defaultHeaders must exist before initWithBaseURL runs, because that method fills it
            // through setDefaultHeader.
            this.defaultHeaders = new HashMap<>();
            this.initWithBaseURL(context, AppDelegate.getInstance().vpAgentAPIBaseURLString());
            this.isInit = true;
            // Each first init resets background processing to off; a later init call leaves
            // whatever allowBackgroundProcessing set.
            this.allowBackgroundProcessing = false;

            // One client built once and reused for every call, with 60-second connect, write and
            // read timeouts.
            this.client = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();

        }

        return this;

    }

    /**
     * Seeds defaultHeaders from the saved credentials, the app config, the site and the stored
     * push token. execute looks the base URL up again from AppDelegate for each request.
     */
    private void initWithBaseURL(Context context, String argBaseURL) {

        Prefs prefs = new Prefs(context);

        VPLog.d(_TAG, "--- Start initWithBaseURL ---");

        HashMap<String, Object> userCreds = TokenHelper.load(context, "VPAgentApplication", "USER_CREDS");

        // setVpSecurityToken also sets VPAppManager's logged-out flag to false. With no saved
        // token, vpSecurityToken keeps its previous value, which is null on the first init.
        if (userCreds != null && userCreds.containsKey("TOKEN")) {
            String token = HashMapHelper.getString(userCreds, "TOKEN");
            this.setVpSecurityToken(token);
        }

        String appVersion = "";
        String appBuild = "";

        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = packageInfo.versionName;
            appBuild = String.valueOf(packageInfo.versionCode);

        } catch (PackageManager.NameNotFoundException exc) {
            VPLog.e(_TAG, "Could not determine package info: " + exc.toString());
        }

        this.setDefaultHeader("x-app-version", "5.4.0");
        this.setDefaultHeader("x-app-build", "1");
        // Repeats the token already stored by setVpSecurityToken, or writes null when no token was
        // loaded.
        this.setDefaultHeader("x-api-token", this.vpSecurityToken);
        // The config's last-updated stamp; execute refreshes this header before it repeats a
        // request after a global API error.
        this.setDefaultHeader("x-api-synced", VPAppManager.getInstance().getConfig().getLastUpdated());
        this.setDefaultHeader("x-api-site", VPAppManager.getInstance().site());
        this.setDefaultHeader("x-platform-type", "android");
        this.setDefaultHeader("Accept", "application/json");
        this.setDefaultHeader("x-push-token", prefs.getPushToken());
    }

    /**
     * Only changes whether the two cancel methods act; it has no effect on how requests run.
     */
    public void allowBackgroundProcessing(boolean allowBackgroundProcessing) {
        this.allowBackgroundProcessing = allowBackgroundProcessing;
    }

    public void setPushNotificationToken(String token) {
        VPLog.d(_TAG, "--- Start setPushNotificationToken ---");
        // Requests started later send the new token, since each ApiRequest reads the shared header
        // map when it builds its request.
        this.setDefaultHeader("x-push-token", token);
    }

    /**
     * Besides storing the token and updating the x-api-token header, sets VPAppManager's
     * logged-out flag to false on every call.
     */
    public void setVpSecurityToken(String vpSecurityToken) {
        VPLog.d(_TAG, "--- Start setVpSecurityToken ---");
        this.vpSecurityToken = vpSecurityToken;
        VPAppManager.getInstance().setIsLoggedOut(false);
        this.setDefaultHeader("x-api-token", vpSecurityToken);
    }

    /**
     * Replaces any earlier value under the same name. A null value is kept in the map and passed
     * through StringHelper.strSafe when each request adds its headers.
     */
    public void setDefaultHeader(String name, String value) {
        VPLog.d(_TAG, "--- Start setDefaultHeader ---");
        this.defaultHeaders.put(name,  value);
    }

    /**
     * Each request method returns its start time in milliseconds, moved forward past any key
     * already in use, which is its key in requestMap.
     */
    public long get(final Context context, final String basePath, final VPCallback callback) {
        // A null postData is what makes ApiRequest.doInBackground choose GET.
        return execute(context,basePath, null, null, null, null, callback);
    }

    public long get(final Context context, final String basePath, View progressBar, final VPCallback callback) {
        return execute(context,basePath, null, progressBar, null, null, callback);
    }

    /**
     * The message is shown with the spinner in progressBar from onPreExecute until onPostExecute
     * hides it.
     */
    public long get(final Context context, final String basePath, View progressBar, final String message, final VPCallback callback) {
        return execute(context,basePath, null, progressBar, null, message, callback);
    }

    /**
     * Any non-null postData makes the request a POST; an empty map sends a POST with an empty form
     * body.
     */
    public long post(final Context context, final String basePath, final HashMap<String, Object> postData, final VPCallback callback) {
        return execute(context, basePath, postData, null, null, null, callback);
    }

    public long post(final Context context, final String basePath, final HashMap<String, Object> postData, final View progressBar, final VPCallback callback) {
        return execute(context,basePath, postData, progressBar, null, null, callback);
    }

    public long post(final Context context, final String basePath, final HashMap<String, Object> postData, final View progressBar, final String message, final VPCallback callback) {
        return execute(context,basePath, postData, progressBar, null, message, callback);
    }

    /**
     * The only overload that passes a spinner title through to ProgressBarHelper.
     */
    public long post(final Context context, final String basePath, final HashMap<String, Object> postData, final View progressBar, final String title, final String message, final VPCallback callback) {
        return execute(context,basePath, postData, progressBar, title, message, callback);
    }

    /**
     * Blocks the calling thread until the response arrives, as OkHttp's synchronous execute does,
     * so it belongs on a background worker. It skips requestMap, alerts, repeats and callbacks,
     * and returns null on failure.
     */
    public Response postFromWorker(final String basePath, final HashMap<String, Object> postData) {
        return executeFromWorker(basePath, postData);
    }

    private Response executeFromWorker(final String basePath, final HashMap<String, Object> postData) {
        final String url;

        // A path not starting with "http" is appended to the base URL, so "/listings" becomes the
        // base URL plus "/listings"; a full URL passes through unchanged. The test is a plain
        // prefix check.
        if (!basePath.startsWith("http")) {
            url = AppDelegate.getInstance().vpAgentAPIBaseURLString() + basePath;
        } else {
            url = basePath;
        }

        try {
            FormBody.Builder formBuilder = new FormBody.Builder();
            // postParams only feeds the logged curl line; the real body comes from formBuilder,
            // which does its own encoding.
            StringBuilder postParams = new StringBuilder();

            // postData must not be null here, since its keys are read directly.
            for (String key : postData.keySet()) {
                if (postData.get(key) != null) {
                    // Each list element becomes a repeated field under the same key, so ids=[3, 7]
                    // sends ids=3 and ids=7. Only String and boxed Integer, Double, Long and Float
                    // values are sent; other types are logged and skipped.
                    if (postData.get(key) instanceof ArrayList) {
                        for (Object listItem : (ArrayList)postData.get(key)) {
                            if (listItem instanceof String || listItem instanceof Integer || listItem instanceof Double || listItem instanceof Long || listItem instanceof Float) {
                                formBuilder.add(key, listItem.toString());
                                if (postParams.length() > 0) { postParams.append("&"); }
                                postParams.append(Uri.encode(key)).append("=").append(Uri.encode(listItem.toString()));
                            } else {
                                VPLog.w(_TAG, "Warn: cannot process postData listItem of type : " + listItem.getClass().getName());
                            }
                        }
                    } else if (postData.get(key) instanceof String || postData.get(key) instanceof Integer || postData.get(key) instanceof Double || postData.get(key) instanceof Long || postData.get(key) instanceof Float) {
                        formBuilder.add(key, postData.get(key).toString());
                        if (postParams.length() > 0) { postParams.append("&"); }
                        postParams.append(Uri.encode(key)).append("=").append(Uri.encode(postData.get(key).toString()));
                    } else {
                        VPLog.w(_TAG, "Warn: cannot process postData element of type : " + postData.get(key).getClass().getName());
                    }
                } else {
                    // Null top-level values are skipped with a warning instead of being sent as
                    // empty fields.
                    VPLog.w(_TAG, "request parameter " + key + " has a value of null, ignoring " + key);
                }
            }

            Request.Builder requestBuilder = new Request.Builder()
                    .url(url)
                    .post(formBuilder.build());

            // Builds a curl command for the log that repeats the request, with the x-api-token
            // value shown as ****; other header values appear in full.
            StringBuilder curlCommand = new StringBuilder();

            curlCommand.append("curl");
            curlCommand.append(" -s");

            for (String key : this.defaultHeaders.keySet()) {
                String value = this.defaultHeaders.get(key);
                curlCommand.append(" ").append("-H ").append(key).append(":").append("x-api-token".equals(key) ? "****" : value);
                requestBuilder.addHeader(key, StringHelper.strSafe(value));
            }

            curlCommand.append(" \"").append(url).append("\" --data \"").append(postParams).append("\" | python -m json.tool | less");

            VPLog.d(_TAG, "API REQUEST FROM WORKER: " + curlCommand.toString());

            Request request = requestBuilder.build();
            // Runs synchronously on the caller's thread. An IOException from the call, or an
            // IllegalArgumentException from Request.Builder.url when the URL cannot be parsed,
            // makes the method return null instead of throwing.
            return client.newCall(request).execute();

        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }

    private long execute(final Context context, final String basePath, final HashMap<String, Object> postData, final View progressBar, final String title, final String message, final VPCallback callback) {
        VPLog.d(_TAG, "--- Start execute ---");

        // The start time in milliseconds, stepped past keys already in use: two requests started
        // at 1000 ms get keys 1000 and 1001.
        long startTime = System.currentTimeMillis();
        while (this.requestMap.containsKey(startTime)) {
            startTime++;
        }
        final long now = startTime;

        final String url;

        // Same URL rule as executeFromWorker: only paths not starting with "http" are prefixed
        // with the base URL.
        if (!basePath.startsWith("http")) {
            url = AppDelegate.getInstance().vpAgentAPIBaseURLString() + basePath;
        } else {
            url = basePath;
        }

        // Runs on the main thread through ApiRequest.onPostExecute, which AsyncTask skips for a
        // cancelled task, so cancelled requests never reach this code or the caller.
        ApiRequest request = new ApiRequest(this.client, this.defaultHeaders, postData, progressBar, title, message, new VPCallback() {
            @Override
            public void onPostExecute(Object data) {

                HashMap<String, Object> responseMap = (HashMap<String, Object>) data;

                if (responseMap != null) {

                    // Removes only this request's key; a repeat started below registers under its
                    // own key.
                    requestMap.remove(now);

                    // ApiRequest.onPostExecute has already hid this request's spinner, which may
                    // be the same view other requests use, so the first unfinished request found
                    // re-shows its spinner. HashMap order is unspecified, so which one is picked
                    // can vary.
                    if (requestMap.size() > 0) {
                        for (AsyncTask task : requestMap.values()) {
                            if (task.getStatus() != AsyncTask.Status.FINISHED) {
                                ((ApiRequest) task).showProgressBar();
                                break;
                            }
                        }

                    }

                    // The alert sits in its own try, so a failure while showing it is only logged
                    // and the handling below and the caller's callback still run.
                    if (responseMap.containsKey("IOException") && responseMap.get("IOException") != null) {
                        IOException ioEx = (IOException) responseMap.get("IOException");
                        try {
                            DialogHelper.showAlert(context, "Error communicating: " + ioEx.toString() + "\n\nCheck your connection and try again.", null);
                        } catch (Exception exc) {
                            VPLog.e(_TAG, "Unexpected error while showing alert: " + exc.toString());
                        }
                    }

                    boolean requestShouldRepeat = false;
                    // Only a successful HTTP response is checked for the API's own error field E.
                    // Both the key must be present and its value must be at or above
                    // kVPErrorGlobalErrorStart; a lower E is left in the map for the caller to
                    // handle.
                    if (HashMapHelper.getBoolean(responseMap, _IS_SUCCESSFULL)) {
                        HashMap<String, Object> parsedResponse = HashMapHelper.jsonObjectToHashMap((JSONObject) responseMap.get(_RESPONSE_JSON));

                        int errorCode = HashMapHelper.getInt(parsedResponse, "E");

                        if (parsedResponse.containsKey("E") && errorCode >= VPAgentAppConstants.kVPErrorGlobalErrorStart) {
                            requestShouldRepeat = VPAppManager.getInstance().handleErrorCondition(context, parsedResponse, errorCode);

                            // x-api-synced is refreshed first so the repeat carries the new sync
                            // stamp. Passing the caller's callback means the repeat's result runs
                            // through the same handling once and may repeat again; the caller's
                            // callback gets only the last answer. The repeat's key is not returned
                            // to the caller.
                            if (requestShouldRepeat) {
                                setDefaultHeader("x-api-synced", VPAppManager.getInstance().getConfig().getLastUpdated());
                                // Passes the already resolved url, which the prefix check then
                                // leaves unchanged when it starts with "http".
                                execute(context, url, postData, progressBar, title, message, callback);
                            }
                        }
                    } else {
                        // A status from 400 to 499 and one of 500 or above show different alerts,
                        // and other failing codes such as 3xx show none. The synthetic 400 from a
                        // malformed URL or unexpected error gets the 4xx alert.
                        int responseCode = HashMapHelper.getInt(responseMap, _RESPONSE_CODE);

                        if (responseCode >= 400 && responseCode < 500) {
                            DialogHelper.showAlert(context, "Bad response from the server.  Please try your request again.", null);
                        } else if (responseCode >= 500) {
                            DialogHelper.showAlert(context, "Unable to connect to the internet.  Please review your settings.", null);
                        }
                    }

                    // When a repeat was started, the caller's callback is left to the repeat's own
                    // handling, so it runs once for the whole chain.
                    if (callback != null && !requestShouldRepeat) {
                        callback.onPostExecute(data);
                    }
                } else {
                    VPLog.e(_TAG, "responseMap is null, unexpected error executing request.");
                }

            }
        });

        // Registered before the task starts so the cancel methods can reach it while it runs.
        this.requestMap.put(now, request);
        // AsyncTask.execute runs doInBackground on AsyncTask's default executor, which runs tasks
        // one at a time, so a slow request delays later ones.
        request.execute(url);

        // The key lets callers match later results to this call; the cancel methods match by path,
        // not by key.
        return now;
    }

    /**
     * Unlike cancelAllHttpOperations, ignores allowBackgroundProcessing and the mortgage-calc
     * exception, cancelling every unfinished task before emptying the map.
     */
    public void clearRequestMap() {
        for (AsyncTask task: this.requestMap.values()) {
            if (task != null) {
                if (task.getStatus() != AsyncTask.Status.FINISHED) {
                    if (task instanceof ApiRequest) {
                        ((ApiRequest) task).cancelCall();
                    }
                    // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so neither
                    // execute's callback nor the caller's runs.
                    task.cancel(true);
                }
            }
        }

        this.requestMap.clear();
    }

    /**
     * Finished tasks and the mortgage-calc request keep running, but the map is still cleared, so
     * their entries are dropped; when that request completes, its remove in execute's callback
     * finds nothing.
     */
    public void cancelAllHttpOperations() {
        VPLog.d(_TAG, "--- Start cancelAllHttpOperations ---");
        if (!this.allowBackgroundProcessing) {
            for (AsyncTask task: this.requestMap.values()) {
                if (task instanceof ApiRequest) {
                    ApiRequest apiRequest = (ApiRequest)task;
                    // The mortgage calc defaults request is never cancelled
                    if (!apiRequest.getPath().contains("searchListings/mortgageCalcDefaults")) {
                        if (apiRequest.getStatus() != AsyncTask.Status.FINISHED) {
                            VPLog.d(_TAG, "Cancelling request for " + apiRequest.getPath());
                            apiRequest.cancelCall();
                            task.cancel(true);
                        }
                    }
                }
            }
            this.requestMap.clear();
        } else {
            VPLog.w(_TAG, "background processing set to allow, not cancelling operations");
        }
    }

    /**
     * Matches any substring of the full URL and is case-sensitive, so "listings" cancels both
     * ".../listings" and ".../searchListings/...". Unlike cancelAllHttpOperations it exempts no
     * path and does not clear the map, so cancelled entries stay in requestMap until a clear.
     */
    public void cancelAllHttpOperationsWithPath(String path) {
        VPLog.d(_TAG, "--- Start cancelAllHttpOperationsWithPath ---");
        if (!this.allowBackgroundProcessing) {
            for (AsyncTask task: this.requestMap.values()) {
                if (task instanceof ApiRequest) {
                    ApiRequest apiRequest = (ApiRequest)task;

                    if (apiRequest.getStatus() != AsyncTask.Status.FINISHED) {
                        if (apiRequest.getPath().contains(path)) {
                            VPLog.d(_TAG, "Cancelling request for " + apiRequest.getPath());

                            apiRequest.cancelCall();
                            task.cancel(true);
                        }
                    }
                }
            }
        } else {
            VPLog.w(_TAG, "background processing set to allow, not cancelling operations");
        }
    }

    /**
     * One HTTP call as an AsyncTask: onPreExecute shows the spinner, doInBackground runs a GET or
     * form POST and builds a response map, and onPostExecute hides the spinner and hands the map
     * to the callback. The URL is the single execute argument.
     */
    public static class ApiRequest extends AsyncTask<String, String, HashMap<String, Object>> {
        private static final String _TAG = ApiRequest.class.getName();

        private OkHttpClient client;
        private VPCallback callback;
        private HashMap<String, String> defaultHeaders;
        private HashMap<String, Object> postData;

        private View progressBar;
        private String title;
        private String message;

        /**
         * Set on the background thread when the request starts and read by cancelCall from the
         * main thread. It is null before that, so an early cancelCall does nothing and only the
         * task's cancel flag stops the result.
         */
        private Call call;

        /**
         * Set from the URL at the start of doInBackground and null before then; the cancel methods
         * match against it through getPath.
         */
        private String path;
        private String method;

        public ApiRequest(OkHttpClient client, HashMap<String, String> defaultHeaders, HashMap<String, Object> postData, View progressBar, String title, String message, VPCallback callback) {
            this.client = client;
            this.callback = callback;
            this.defaultHeaders = defaultHeaders;
            this.postData = postData;
            this.progressBar = progressBar;
            this.title = title;
            this.message = message;
        }

        /**
         * HttpUrl.parse returns null for an unparsable URL, which yields a synthetic 400 map with
         * no JSON instead of an exception. A failing call's IOException propagates to
         * doInBackground.
         */
        HashMap<String, Object> run(String url) throws IOException {
            VPLog.d(_TAG, "Performing GET request");

            HashMap<String, Object> responseMap = new HashMap<>();
            HttpUrl httpUrl = HttpUrl.parse(url);

            if (httpUrl != null) {
                Request.Builder requestBuilder = new Request.Builder().url(httpUrl);
                StringBuilder curlCommand = new StringBuilder();

                curlCommand.append("curl");
                curlCommand.append(" -s");

                for (String key : this.defaultHeaders.keySet()) {
                    String value = this.defaultHeaders.get(key);
                    curlCommand.append(" ").append("-H ").append(key).append(":").append("x-api-token".equals(key) ? "****" : value);
                    requestBuilder.addHeader(key, StringHelper.strSafe(value));
                }

                curlCommand.append(" \"").append(httpUrl.toString()).append("\" | python -m json.tool | less");

                VPLog.d(_TAG, "API REQUEST: " + curlCommand.toString());

                Request request = requestBuilder.build();

                long start = System.currentTimeMillis();

                call = client.newCall(request);
                // Blocks until the response arrives; cancelCall from the main thread makes it
                // throw IOException.
                Response response = call.execute();

                long requestTime = System.currentTimeMillis() - start;

                VPLog.d(_TAG, "Request took: " + requestTime + "ms");

                responseMap.put(_RESPONSE_CODE, response.code());
                // The body is read and parsed even for error statuses. A non-JSON or empty body
                // becomes an empty JSONObject, so the E lookup in execute finds no key.
                responseMap.put(_RESPONSE_JSON, jsonObjectFromResponse(response.body()));
                responseMap.put(_IS_SUCCESSFULL, response.isSuccessful());
            } else {
                VPLog.w(_TAG, "malformed url: " + url);

                responseMap.put(_RESPONSE_CODE, 400);
                responseMap.put(_IS_SUCCESSFULL, false);
            }

            return responseMap;
        }

        /**
         * Unlike the GET run, an invalid URL here throws IllegalArgumentException from
         * Request.Builder.url, which doInBackground turns into the same synthetic 400.
         */
        HashMap<String, Object> run(String url, HashMap<String, Object> postData) throws IOException {
            VPLog.d(_TAG, "Performing POST request");

            FormBody.Builder formBuilder = new FormBody.Builder();
            StringBuilder postParams = new StringBuilder();

            // Same field rules as executeFromWorker: list elements repeat the key, null values are
            // skipped, and only String and boxed Integer, Double, Long and Float values are sent.
            for (String key : postData.keySet()) {
                if (postData.get(key) != null) {
                    if (postData.get(key) instanceof ArrayList) {
                        for (Object listItem : (ArrayList)postData.get(key)) {
                            if (listItem instanceof String || listItem instanceof Integer || listItem instanceof Double || listItem instanceof Long || listItem instanceof Float) {
                                formBuilder.add(key, listItem.toString());
                                if (postParams.length() > 0) { postParams.append("&"); }
                                postParams.append(Uri.encode(key)).append("=").append(Uri.encode(listItem.toString()));
                            } else {
                                VPLog.w(_TAG, "Warn: cannot process postData listItem of type : " + listItem.getClass().getName());
                            }
                        }
                    } else if (postData.get(key) instanceof String || postData.get(key) instanceof Integer || postData.get(key) instanceof Double || postData.get(key) instanceof Long || postData.get(key) instanceof Float) {
                        formBuilder.add(key, postData.get(key).toString());
                        if (postParams.length() > 0) { postParams.append("&"); }
                        postParams.append(Uri.encode(key)).append("=").append(Uri.encode(postData.get(key).toString()));
                    } else {
                        VPLog.w(_TAG, "Warn: cannot process postData element of type : " + postData.get(key).getClass().getName());
                    }
                } else {
                    VPLog.w(_TAG, "request parameter " + key + " has a value of null, ignoring " + key);
                }
            }

            Request.Builder requestBuilder = new Request.Builder()
                    .url(url)
                    .post(formBuilder.build());

            StringBuilder curlCommand = new StringBuilder();

            curlCommand.append("curl");
            curlCommand.append(" -s");

            for (String key : this.defaultHeaders.keySet()) {
                String value = this.defaultHeaders.get(key);
                curlCommand.append(" ").append("-H ").append(key).append(":").append("x-api-token".equals(key) ? "****" : value);
                requestBuilder.addHeader(key, StringHelper.strSafe(value));
            }

            curlCommand.append(" \"").append(url).append("\" --data \"").append(postParams).append("\" | python -m json.tool | less");

            VPLog.d(_TAG, "API REQUEST: " + curlCommand.toString());

            Request request = requestBuilder.build();

            long start = System.currentTimeMillis();

            call = client.newCall(request);
            Response response = call.execute();

            long requestTime = System.currentTimeMillis() - start;

            VPLog.d(_TAG, "Request took: " + requestTime + "ms");

            HashMap<String, Object> responseMap = new HashMap<>();
            responseMap.put(_RESPONSE_CODE, response.code());
            responseMap.put(_RESPONSE_JSON, jsonObjectFromResponse(response.body()));
            responseMap.put(_IS_SUCCESSFULL, response.isSuccessful());

            return responseMap;
        }

        @Override
        protected void onPreExecute() {
            VPLog.d(_TAG, "--- Start onPreExecute ---");
            // Runs on the main thread before the background work starts.
            showProgressBar();
        }

        @Override
        protected HashMap<String, Object> doInBackground(String[] arguments) {
            VPLog.d(_TAG, "--- Start doInBackground ---");
            // Only the first argument is read; execute passes exactly one URL.
            String urlString = arguments[0];

            this.path = urlString;

            HashMap<String, Object> responseMap = null;

            try {
                // The method follows from postData alone: null means GET, anything else POST.
                if (this.postData == null) {
                    this.method = "GET";
                    responseMap = this.run(urlString);
                } else {
                    this.method = "POST";
                    responseMap = this.run(urlString, this.postData);
                }
            } catch (IOException ie) {
                VPLog.d(_TAG, "Error executing request: " + ie.toString());
                responseMap = new HashMap<>();
                responseMap.put("IOException", ie);
            } catch (Throwable t) {
                // Any other failure yields a synthetic 400, as a malformed GET URL does
                VPLog.e(_TAG, "Unexpected error executing request: " + t.toString());
                responseMap = new HashMap<>();
                responseMap.put(_RESPONSE_CODE, 400);
                responseMap.put(_IS_SUCCESSFULL, false);
            } finally {
                VPLog.d(_TAG, "Done executing request");
            }

            // Never null: every path assigns a map before this return.
            return responseMap;

        }

        @Override
        protected void onPostExecute(HashMap<String, Object> response) {
            VPLog.d(_TAG, "--- Start onPostExecute ---");
            // The spinner is hidden before the callback runs, and execute's callback may show it
            // again for another pending request.
            ProgressBarHelper.hide(progressBar);
            if (response != null) {
                if (!isCancelled() && this.callback != null) {
                    this.callback.onPostExecute(response);
                }
            } else {
                VPLog.w(_TAG, "response is null");
            }
        }

        @Override
        protected void onCancelled() {
            VPLog.d(_TAG, "--- Start onCancelled ---");

            // Cancelling the OkHttp call here also covers a cancel(true) made without a prior
            // cancelCall.
            cancelCall();
            super.onCancelled();
        }

        /**
         * Does nothing before the call exists or once it is cancelled, so the cancel methods can
         * call it more than once.
         */
        public void cancelCall() {
            if (this.call != null) {
                if (!this.call.isCanceled()) {
                    this.call.cancel();
                }
            }
        }

        /**
         * Public so execute's callback can show this request's spinner again after another request
         * finishes.
         */
        public void showProgressBar() {
            VPLog.d(_TAG, "--- Start showProgressBar ---");

            ProgressBarHelper.showSpinnerWithMessage(this.progressBar, this.title, this.message);
        }

        /**
         * Reads the whole body as a string, which OkHttp allows only once per body. A read or
         * parse failure gives an empty JSONObject, never null.
         */
        public static JSONObject jsonObjectFromResponse(ResponseBody body) {
            VPLog.d(_TAG, "--- Start jsonObjectFromResponse ---");

            JSONObject responseObject;

            try {
                String responseString = body.string();
                responseObject = new JSONObject(responseString);

            } catch (JSONException | IOException e) {
                VPLog.w(_TAG, "--- Warn: could not parse response JSON: " + e.toString());
                responseObject = new JSONObject();
            }

            return responseObject;
        }

        /**
         * Used by the cancel methods to match requests by URL substring.
         */
        public String getPath() {
            return StringHelper.strSafe(path);
        }

        /**
         * "GET" or "POST" once doInBackground has started.
         */
        public String getMethod() {
            return StringHelper.strSafe(method);
        }
    }

}
