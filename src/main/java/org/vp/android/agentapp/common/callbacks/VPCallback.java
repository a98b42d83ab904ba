package org.vp.android.agentapp.common.callbacks;

public interface VPCallback {

    /**
     * Delivers the result of an asynchronous call; callers cast the argument to the type they
     * expect.
     */
    void onPostExecute(Object mapOrArrayList);
}
