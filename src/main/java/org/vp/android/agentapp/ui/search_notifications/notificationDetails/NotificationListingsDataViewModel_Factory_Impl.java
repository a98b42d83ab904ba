package org.vp.android.agentapp.ui.search_notifications.notificationDetails;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Implements NotificationListingsDataViewModel.Factory by passing each create call's state
 * straight to the held NotificationListingsDataViewModel_Factory's get.
 */
public final class NotificationListingsDataViewModel_Factory_Impl implements NotificationListingsDataViewModel.Factory {
  private final NotificationListingsDataViewModel_Factory delegateFactory;

  NotificationListingsDataViewModel_Factory_Impl(
      NotificationListingsDataViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public NotificationListingsDataViewModel create(
      NotificationListingDataState activityState) {
    return delegateFactory.get(activityState);
  }

  public static Provider<NotificationListingsDataViewModel.Factory> create(
      NotificationListingsDataViewModel_Factory delegateFactory) {
    // Builds one Impl around the given delegate. InstanceFactory then returns that same object on
    // every get, so all callers share a single factory.
    return InstanceFactory.create(new NotificationListingsDataViewModel_Factory_Impl(delegateFactory));
  }
}
