/*
 * Declares the hook that injects dependencies into a LoginActivity.
 */
package org.vp.android.agentapp.common.activities;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
