/*
 * Builds NotificationListingsDataViewModel from a caller-supplied NotificationListingDataState
 * alone. With no dependencies, create takes no arguments and get simply forwards to newInstance.
 */
package org.vp.android.agentapp.ui.search_notifications.notificationDetails;

public final class NotificationListingsDataViewModel_Factory {
  public NotificationListingsDataViewModel get(NotificationListingDataState activityState) {
    return newInstance(activityState);
  }

  public static NotificationListingsDataViewModel_Factory create() {
    return new NotificationListingsDataViewModel_Factory();
  }

  public static NotificationListingsDataViewModel newInstance(
      NotificationListingDataState activityState) {
    return new NotificationListingsDataViewModel(activityState);
  }
}
