/*
 * Implements SavedSearchNotificationsViewModel.Factory by sending each create call to the held
 * SavedSearchNotificationsViewModel_Factory's get with the given state.
 */
package org.vp.android.agentapp.ui.search_notifications;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class SavedSearchNotificationsViewModel_Factory_Impl implements SavedSearchNotificationsViewModel.Factory {
  private final SavedSearchNotificationsViewModel_Factory delegateFactory;

  SavedSearchNotificationsViewModel_Factory_Impl(
      SavedSearchNotificationsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SavedSearchNotificationsViewModel create(SavedSearchNotificationState activityState) {
    return delegateFactory.get(activityState);
  }

  public static Provider<SavedSearchNotificationsViewModel.Factory> create(
      SavedSearchNotificationsViewModel_Factory delegateFactory) {
    // The Impl is made once here and InstanceFactory returns that same object on each get, so
    // every caller shares one factory.
    return InstanceFactory.create(new SavedSearchNotificationsViewModel_Factory_Impl(delegateFactory));
  }
}
