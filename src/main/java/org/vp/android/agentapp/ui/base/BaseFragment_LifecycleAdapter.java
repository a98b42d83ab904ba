/*
 * Routes lifecycle events from androidx to a BaseFragment: on ON_CREATE it calls the fragment's
 * onCreated, and every other event does nothing.
 */
package org.vp.android.agentapp.ui.base;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class BaseFragment_LifecycleAdapter implements GeneratedAdapter {

    final BaseFragment mReceiver;

    BaseFragment_LifecycleAdapter(BaseFragment receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // The catch-all onAny pass returns at once, so onCreated runs only on the event-specific
        // pass.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_CREATE) {
            // Without a logger the call always happens; with one, approveCall decides whether it
            // goes ahead.
            if (!hasLogger || logger.approveCall("onCreated", 1)) {
                mReceiver.onCreated();
            }
            return;
        }
    }
}
