/*
 * Implements FavtNotificationsViewModel.Factory by forwarding create to the held
 * FavtNotificationsViewModel_Factory's get. The static create wraps one new Impl in a Provider.
 */
package org.vp.android.agentapp.ui.favt_notifications;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class FavtNotificationsViewModel_Factory_Impl implements FavtNotificationsViewModel.Factory {
  private final FavtNotificationsViewModel_Factory delegateFactory;

  FavtNotificationsViewModel_Factory_Impl(
      FavtNotificationsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public FavtNotificationsViewModel create(FavtNotificationState activityState) {
    return delegateFactory.get(activityState);
  }

  public static Provider<FavtNotificationsViewModel.Factory> create(
      FavtNotificationsViewModel_Factory delegateFactory) {
    // InstanceFactory hands back this same Impl on every get, so all users share one factory
    // object.
    return InstanceFactory.create(new FavtNotificationsViewModel_Factory_Impl(delegateFactory));
  }
}
