/*
 * Adapts SharePreviewScreenViewModel_Factory to the SharePreviewScreenViewModel.Factory interface,
 * so a caller holding only a state can get a view model: create forwards the state to the
 * delegate's get, which supplies the remaining dependencies.
 */
package org.vp.android.agentapp.cma.screens.share;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SharePreviewScreenViewModel_Factory_Impl implements SharePreviewScreenViewModel.Factory {
  private final SharePreviewScreenViewModel_Factory delegateFactory;

  SharePreviewScreenViewModel_Factory_Impl(SharePreviewScreenViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SharePreviewScreenViewModel create(SharePreviewScreenState state) {
    return delegateFactory.get(state);
  }

  /**
   * InstanceFactory hands back a Provider that returns this one wrapper on every request.
   */
  public static Provider<SharePreviewScreenViewModel.Factory> create(
      SharePreviewScreenViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SharePreviewScreenViewModel_Factory_Impl(delegateFactory));
  }
}
