/*
 * Builds NotificationDetailsViewModel objects from a NotificationDetailsState given by the caller,
 * a FetchNotificationUseCase and a MapPointUtils, both taken from stored Providers. Each get call
 * pulls both values anew and passes them after the state to newInstance, which calls the view
 * model constructor. The factory keeps no state of its own beyond the two providers.
 */
package org.vp.android.agentapp.ui.search_notifications.notificationDetails;

import javax.inject.Provider;

import org.vp.android.agentapp.domainmodule.domain.notifications.FetchNotificationUseCase;
import org.vp.android.agentapp.utls.MapPointUtils;

public final class NotificationDetailsViewModel_Factory {
  private final Provider<FetchNotificationUseCase> callGetFetchNotificationProvider;
  private final Provider<MapPointUtils> mapPointUtilsProvider;

  public NotificationDetailsViewModel_Factory(
      Provider<FetchNotificationUseCase> callGetFetchNotificationProvider,
      Provider<MapPointUtils> mapPointUtilsProvider) {
    this.callGetFetchNotificationProvider = callGetFetchNotificationProvider;
    this.mapPointUtilsProvider = mapPointUtilsProvider;
  }

  /**
   * Both providers are read on every call, so whether view models share a use case or
   * MapPointUtils object depends on the Provider bindings.
   */
  public NotificationDetailsViewModel get(NotificationDetailsState activityState) {
    return newInstance(activityState, callGetFetchNotificationProvider.get(),
        mapPointUtilsProvider.get());
  }

  public static NotificationDetailsViewModel_Factory create(
      Provider<FetchNotificationUseCase> callGetFetchNotificationProvider,
      Provider<MapPointUtils> mapPointUtilsProvider) {
    return new NotificationDetailsViewModel_Factory(callGetFetchNotificationProvider,
        mapPointUtilsProvider);
  }

  /**
   * Takes resolved objects in constructor order: state, then the fetch use case, then
   * MapPointUtils.
   */
  public static NotificationDetailsViewModel newInstance(NotificationDetailsState activityState,
      FetchNotificationUseCase callGetFetchNotification, MapPointUtils mapPointUtils) {
    return new NotificationDetailsViewModel(activityState, callGetFetchNotification, mapPointUtils);
  }
}
