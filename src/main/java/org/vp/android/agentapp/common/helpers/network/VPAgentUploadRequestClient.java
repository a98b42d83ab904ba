/*
 * Sends chart bitmaps and form fields as one multipart POST to the agent API, showing a spinner on
 * a view and returning the status code, parsed JSON and a success flag to a callback. The shared
 * instance builds its header map and base URL on the first upload, from AppDelegate, saved
 * credentials and VPAppManager's config. Each upload then runs as an UploadRequest task that holds
 * references to that header map and base URL. setVpSecurityToken keeps the token header current
 * once the map exists.
 */
package org.vp.android.agentapp.common.helpers.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.vp.android.agentapp.common.callbacks.VPCallback;
import org.vp.android.agentapp.common.helpers.AppDelegate;
import org.vp.android.agentapp.common.helpers.ProgressBarHelper;
import org.vp.android.agentapp.common.helpers.config.VPAppManager;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.TokenHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

public class VPAgentUploadRequestClient {

    private String baseUrl;
    /**
     * Null until the first upload, so setDefaultHeader calls made before then are dropped. Every
     * UploadRequest iterates this same map.
     */
    private HashMap<String, String> defaultHeaders;

    private static final String _TAG = VPAgentUploadRequestClient.class.getName();
    private static VPAgentUploadRequestClient ourInstance = new VPAgentUploadRequestClient();

    /**
     * Filled from saved credentials at init or by setVpSecurityToken. At init it becomes the
     * x-api-token header, which is null when neither source provided a token.
     */
    private String vpSecurityToken;
    /**
     * Never reset here, so the base URL and the header values other than the token are fixed after
     * the first upload.
     */
    private boolean isInit;

    /**
     * Keys of each file item map. The same names are also sent as plain form fields with each
     * file.
     */
    public static final String _UPLOAD_NAME = "UPLOAD_NAME";
    public static final String _UPLOAD_FILENAME = "UPLOAD_FILENAME";
    public static final String _UPLOAD_DATA = "UPLOAD_DATA";
    public static final String _UPLOAD_MIMETYPE = "UPLOAD_MIMETYPE";

    /**
     * Keys of the result map given to the callback. The map is empty when the request throws
     * IOException.
     */
    public static final String _RESPONSE_CODE = "RESPONSE_CODE";
    public static final String _IS_SUCCESSFULL = "IS_SUCCESSFUL";
    public static final String _RESPONSE_JSON = "RESPONSE_JSON";

    public static VPAgentUploadRequestClient getInstance() {
        return ourInstance;
    }

    private VPAgentUploadRequestClient() { }

    /**
     * Must be called on the main thread because of AsyncTask.execute and the spinner. progressView
     * must be non-null, since its context drives init. The task is returned so the caller can
     * cancel it.
     */
    public AsyncTask startJSONUploadProcessWithParametersAndPathAndFiles(View progressView, HashMap<String, Object> parameters, String endpoint, ArrayList<HashMap<String, Object>> files, VPCallback callback) {
        VPLog.d(_TAG, "--- Start startJSONUploadProcessWithParametersAndPathAndFiles ---");
        if (!isInit) {
            defaultHeaders = new HashMap<>();
            // This local shadows the field, which is assigned at the end of initWithBaseURL.
            String baseUrl = AppDelegate.getInstance().vpAgentAPIBaseURLString();
            initWithBaseURL(progressView.getContext(), baseUrl);
            isInit = true;
        }
        return new UploadRequest(progressView, defaultHeaders, parameters, baseUrl, endpoint, files, callback).execute();
    }

    /**
     * When the saved credentials hold a TOKEN, setVpSecurityToken stores it and marks the app
     * logged in. The x-api-token header is then written again below with the field's current
     * value.
     */
    private void initWithBaseURL(Context ctx, String baseUrl) {
        VPLog.d(_TAG, "--- Start initWithBaseURL ---");

        HashMap userCreds = TokenHelper.load(ctx, "VPAgentApplication", "USER_CREDS");
        if (userCreds != null && userCreds.containsKey("TOKEN")) {
            String token = HashMapHelper.getString(userCreds, "TOKEN");
            setVpSecurityToken(token);
        }

        try {
            PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            String version = pInfo.versionName;
            String build = String.valueOf(pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException nnfe) {
            VPLog.e(_TAG, "Could not determine package info: " + nnfe.toString());
        }

        setDefaultHeader("x-app-version", "5.4.0");
        setDefaultHeader("x-app-build", "1");
        setDefaultHeader("x-api-token", vpSecurityToken);
        // Read once here, so later config changes do not reach the header.
        setDefaultHeader("x-api-synced", VPAppManager.getInstance().getConfig().getLastUpdated());
        setDefaultHeader("x-api-site", VPAppManager.getInstance().site());
        setDefaultHeader("x-platform-type", "android");
        setDefaultHeader("Accept", "application/json");
        this.baseUrl = baseUrl;
    }

    /**
     * Also clears the logged-out flag in VPAppManager. Before the first upload only the field
     * changes, and init later copies it into the header.
     */
    public void setVpSecurityToken(String token) {
        VPLog.d(_TAG, "--- Start setVpSecurityToken ---");
        vpSecurityToken = token;
        VPAppManager.getInstance().setIsLoggedOut(false);
        setDefaultHeader("x-api-token", vpSecurityToken);
    }

    private void setDefaultHeader(String key, String value) {
        VPLog.d(_TAG, "--- Start setDefaultHeader ---");
        if (defaultHeaders != null) {
            defaultHeaders.put(key, value);
        }
    }

    /**
     * Each task makes its own OkHttpClient.
     */
    private static class UploadRequest extends AsyncTask<Void, Void, HashMap<String, Object>> {

        private static final String _TAG = UploadRequest.class.getName();
        private View progressView;
        private final OkHttpClient client = new OkHttpClient();
        private HashMap<String, String> defaultHeaders;
        private HashMap<String, Object> parameters;
        private ArrayList<HashMap<String, Object>> files;
        private VPCallback callback;
        private String baseUrl;
        private String endpoint;

        public UploadRequest(View progressView, HashMap<String, String> defaultHeaders, HashMap<String, Object> parameters, String baseUrl, String endpoint, ArrayList<HashMap<String, Object>> files, VPCallback callback) {
            this.progressView = progressView;
            this.defaultHeaders = defaultHeaders;
            this.parameters = parameters;
            this.baseUrl = baseUrl;
            this.endpoint = endpoint;
            this.files = files;
            this.callback = callback;
        }

        @Override
        public void onPreExecute() {
            // Runs on the main thread before doInBackground.
            ProgressBarHelper.showSpinnerWithMessage(progressView, "Sending Charts");
        }

        @Override
        protected HashMap<String, Object> doInBackground(Void... voids) {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            for (HashMap<String, Object> item : files) {
                try {
                    // A value that is not a Bitmap throws ClassCastException, and the whole item
                    // is skipped with a warning.
                    Bitmap bitmap = (Bitmap) item.get(_UPLOAD_DATA);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] b = baos.toByteArray();
                    // Both the part name and its filename come from UPLOAD_NAME. UPLOAD_FILENAME
                    // travels only as a separate field.
                    builder.addFormDataPart(HashMapHelper.getString(item, _UPLOAD_NAME), HashMapHelper.getString(item, _UPLOAD_NAME), RequestBody.create(MediaType.parse(HashMapHelper.getString(item, _UPLOAD_MIMETYPE)), b));
                    builder.addFormDataPart(_UPLOAD_NAME, HashMapHelper.getString(item, _UPLOAD_NAME));
                    builder.addFormDataPart(_UPLOAD_FILENAME, HashMapHelper.getString(item, _UPLOAD_FILENAME));
                    builder.addFormDataPart(_UPLOAD_MIMETYPE, HashMapHelper.getString(item, _UPLOAD_MIMETYPE));
                } catch (ClassCastException cce) {
                    VPLog.w(_TAG, "Could not cast " + _UPLOAD_DATA + " to Bitmap for " + HashMapHelper.getString(item, _UPLOAD_NAME) + ": " + cce.toString());
                }
            }
            for (String fieldName : parameters.keySet()) {
                String fieldValue = HashMapHelper.getString(parameters, fieldName);
                builder.addFormDataPart(fieldName, fieldValue);
            }
            // Plain string concatenation, so the endpoint must supply any separator the base URL
            // lacks.
            Request.Builder rb = new Request.Builder().url(baseUrl + endpoint).post(builder.build());
            for (String key : defaultHeaders.keySet()) {
                String value = defaultHeaders.get(key);
                rb.addHeader(key, value);
            }
            Request request = rb.build();
            HashMap<String, Object> response = new HashMap<>();
            try {
                Call call = client.newCall(request);
                Response responseObj = call.execute();
                response.put(_RESPONSE_CODE, responseObj.code());
                // Whatever jsonObjectFromResponse returns for this body is stored under the
                // RESPONSE_JSON key.
                response.put(_RESPONSE_JSON, VPAgentApiClient.ApiRequest.jsonObjectFromResponse(responseObj.body()));
                // isSuccessful is true for 2xx codes.
                response.put(_IS_SUCCESSFULL, responseObj.isSuccessful());
            } catch (IOException ioe) {
                VPLog.e(_TAG, "Error executing request: " + ioe.toString());
            }
            return response;
        }

        @Override
        public void onPostExecute(HashMap<String, Object> response) {
            // Hides the spinner before the callback runs.
            ProgressBarHelper.hide(progressView);
            if (callback != null) {
                callback.onPostExecute(response);
            }
        }
    }

}
