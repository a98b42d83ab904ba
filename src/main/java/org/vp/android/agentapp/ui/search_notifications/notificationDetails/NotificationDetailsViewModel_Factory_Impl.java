/*
 * Implements NotificationDetailsViewModel.Factory by forwarding create to the held
 * NotificationDetailsViewModel_Factory's get, unchanged.
 */
package org.vp.android.agentapp.ui.search_notifications.notificationDetails;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class NotificationDetailsViewModel_Factory_Impl implements NotificationDetailsViewModel.Factory {
  private final NotificationDetailsViewModel_Factory delegateFactory;

  NotificationDetailsViewModel_Factory_Impl(
      NotificationDetailsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NotificationDetailsViewModel create(NotificationDetailsState activityState) {
    return delegateFactory.get(activityState);
  }

  public static Provider<NotificationDetailsViewModel.Factory> create(
      NotificationDetailsViewModel_Factory delegateFactory) {
    // A single Impl is wrapped here. InstanceFactory returns that same object on every get, so all
    // injection sites share it.
    return InstanceFactory.create(new NotificationDetailsViewModel_Factory_Impl(delegateFactory));
  }
}
