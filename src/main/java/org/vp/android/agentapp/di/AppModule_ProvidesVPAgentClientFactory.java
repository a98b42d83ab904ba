/*
 * Supplies the VPAgentApiClient to Dagger by calling AppModule.providesVPAgentClient, which takes
 * no inputs, so get() simply forwards to the static helper that makes the module call.
 */
package org.vp.android.agentapp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.vp.android.agentapp.common.helpers.network.VPAgentApiClient;

public final class AppModule_ProvidesVPAgentClientFactory implements Factory<VPAgentApiClient> {
  private final AppModule module;

  public AppModule_ProvidesVPAgentClientFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public VPAgentApiClient get() {
    return providesVPAgentClient(module);
  }

  public static AppModule_ProvidesVPAgentClientFactory create(AppModule module) {
    return new AppModule_ProvidesVPAgentClientFactory(module);
  }

  public static VPAgentApiClient providesVPAgentClient(AppModule module) {
    // A null from the module causes a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(module.providesVPAgentClient());
  }
}
