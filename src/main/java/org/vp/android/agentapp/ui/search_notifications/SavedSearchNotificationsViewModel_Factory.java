/*
 * Builds SavedSearchNotificationsViewModel objects from a SavedSearchNotificationState given by
 * the caller plus four dependencies held as Providers. These are a use case to get active
 * notifications, one to remove a single one, one to remove all of them, and Prefs. The providers
 * are fixed when the factory is built. Each get call asks all four for values and passes them,
 * after the state, to newInstance, which calls the view model constructor. Nothing of the state is
 * kept, so one factory serves any number of states.
 */
package org.vp.android.agentapp.ui.search_notifications;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.prefs.Prefs;
import org.vp.android.agentapp.domainmodule.domain.notifications.GetActiveNotificationsUseCase;
import org.vp.android.agentapp.domainmodule.domain.notifications.RemoveActiveNotificationsUseCase;
import org.vp.android.agentapp.domainmodule.domain.notifications.RemoveAllActiveNotificationsUseCase;

public final class SavedSearchNotificationsViewModel_Factory {
  private final Provider<GetActiveNotificationsUseCase> callGetActiveNotificationsProvider;
  /**
   * This provider and the next are both removal use cases, which are easy to swap in argument
   * lists. They differ only in removing one notification against removing all of them.
   */
  private final Provider<RemoveActiveNotificationsUseCase> callRemoveActiveNotificationProvider;
  private final Provider<RemoveAllActiveNotificationsUseCase> callRemoveAllActiveNotificationsProvider;
  private final Provider<Prefs> prefsProvider;

  public SavedSearchNotificationsViewModel_Factory(
      Provider<GetActiveNotificationsUseCase> callGetActiveNotificationsProvider,
      Provider<RemoveActiveNotificationsUseCase> callRemoveActiveNotificationProvider,
      Provider<RemoveAllActiveNotificationsUseCase> callRemoveAllActiveNotificationsProvider,
      Provider<Prefs> prefsProvider) {
    this.callGetActiveNotificationsProvider = callGetActiveNotificationsProvider;
    this.callRemoveActiveNotificationProvider = callRemoveActiveNotificationProvider;
    this.callRemoveAllActiveNotificationsProvider = callRemoveAllActiveNotificationsProvider;
    this.prefsProvider = prefsProvider;
  }

  /**
   * The providers are read in the order get-active, remove-one, remove-all, then Prefs. That is
   * exactly the parameter order of newInstance and of the view model constructor, so a change
   * there must be mirrored here. Every call gets fresh values, and sharing between view models
   * depends only on each Provider's binding.
   */
  public SavedSearchNotificationsViewModel get(SavedSearchNotificationState activityState) {
    return newInstance(activityState, callGetActiveNotificationsProvider.get(),
        callRemoveActiveNotificationProvider.get(), callRemoveAllActiveNotificationsProvider.get(),
        prefsProvider.get());
  }

  public static SavedSearchNotificationsViewModel_Factory create(
      Provider<GetActiveNotificationsUseCase> callGetActiveNotificationsProvider,
      Provider<RemoveActiveNotificationsUseCase> callRemoveActiveNotificationProvider,
      Provider<RemoveAllActiveNotificationsUseCase> callRemoveAllActiveNotificationsProvider,
      Provider<Prefs> prefsProvider) {
    // Does the same as calling the public constructor with the four providers; no checking or
    // caching happens here.
    return new SavedSearchNotificationsViewModel_Factory(callGetActiveNotificationsProvider,
        callRemoveActiveNotificationProvider, callRemoveAllActiveNotificationsProvider,
        prefsProvider);
  }

  /**
   * Takes already resolved objects instead of Providers, so it can build a view model without any
   * injection set up.
   */
  public static SavedSearchNotificationsViewModel newInstance(
      SavedSearchNotificationState activityState,
      GetActiveNotificationsUseCase callGetActiveNotifications,
      RemoveActiveNotificationsUseCase callRemoveActiveNotification,
      RemoveAllActiveNotificationsUseCase callRemoveAllActiveNotifications, Prefs prefs) {
    return new SavedSearchNotificationsViewModel(activityState, callGetActiveNotifications,
        callRemoveActiveNotification, callRemoveAllActiveNotifications, prefs);
  }
}
