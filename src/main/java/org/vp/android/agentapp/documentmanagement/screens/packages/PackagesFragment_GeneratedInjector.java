/*
 * Declares the hook a component implements to inject dependencies into a PackagesFragment.
 */
package org.vp.android.agentapp.documentmanagement.screens.packages;

public interface PackagesFragment_GeneratedInjector {
  void injectPackagesFragment(PackagesFragment packagesFragment);
}
