/*
 * Exposes one static navigation action, actionToSelf, as ActionOnlyNavDirections carrying
 * R.id.actionToSelf and no arguments. The private constructor blocks instances.
 */
package org.vp.android.agentapp.ui.search_notifications;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import org.vp.android.agentapp.R;

public class SearchNotificationsFragmentDirections {
  private SearchNotificationsFragmentDirections() {
  }

  public static NavDirections actionToSelf() {
    return new ActionOnlyNavDirections(R.id.actionToSelf);
  }
}
