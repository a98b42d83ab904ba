/*
 * Implemented by App_HiltComponents.SingletonC, which supplies injectApp for App's injected
 * members.
 */
package org.vp.android.agentapp.common.application;

public interface App_GeneratedInjector {
  void injectApp(App app);
}
