/*
 * Provides static factory methods that each return the navigation action for one destination by
 * delegating unchanged to the matching method of NavigationCmaComparableDirections. Methods whose
 * destination takes arguments accept the same non-null values and return the typed action class
 * that carries them. Methods without arguments return plain NavDirections. The class holds no
 * state and cannot be instantiated, so it is used only through these methods.
 */
package org.vp.android.agentapp.listingsearch.activities;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import org.vp.android.agentapp.NavigationCmaComparableDirections;
import org.vp.android.agentapp.cma.screens.connect_contact.ContactInfo;
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse;

public class ListingDetailActivityDirections {
  /**
   * Private so the class is used only through its static methods.
   */
  private ListingDetailActivityDirections() {
  }

  @NonNull
  public static NavigationCmaComparableDirections.ActionToCMANewContactDetailFragment actionToCMANewContactDetailFragment(
      @NonNull SaveContactResponse response) {
    // Passes the save-contact response as the argument of the new-contact detail destination.
    return NavigationCmaComparableDirections.actionToCMANewContactDetailFragment(response);
  }

  @NonNull
  public static NavigationCmaComparableDirections.ActionToSaveCMAFragment actionToSaveCMAFragment(
      @NonNull String ln, @NonNull String subXML, @NonNull String comps) {
    // Passes ln, subXML and comps through unchanged and in the same order.
    return NavigationCmaComparableDirections.actionToSaveCMAFragment(ln, subXML, comps);
  }

  @NonNull
  public static NavDirections actionToDetailsActivity() {
    // Destinations without arguments get a plain NavDirections instead of a typed action class.
    return NavigationCmaComparableDirections.actionToDetailsActivity();
  }

  @NonNull
  public static NavigationCmaComparableDirections.ActionToMapFragment actionToMapFragment(
      @NonNull String place) {
    return NavigationCmaComparableDirections.actionToMapFragment(place);
  }

  @NonNull
  public static NavDirections actionToCMAMainFragment() {
    return NavigationCmaComparableDirections.actionToCMAMainFragment();
  }

  @NonNull
  public static NavigationCmaComparableDirections.ActionToSubjectFragment actionToSubjectFragment(
      @NonNull String ln, @NonNull String synMls) {
    return NavigationCmaComparableDirections.actionToSubjectFragment(ln, synMls);
  }

  @NonNull
  public static NavigationCmaComparableDirections.ActionToCMADetailPopupFragment actionToCMADetailPopupFragment(
      @NonNull ContactInfo contact) {
    // Carries the ContactInfo to the CMA detail popup destination.
    return NavigationCmaComparableDirections.actionToCMADetailPopupFragment(contact);
  }

  @NonNull
  public static NavigationCmaComparableDirections.ActionToChooseLabelFragment actionToChooseLabelFragment(
      @NonNull String contactLabel) {
    return NavigationCmaComparableDirections.actionToChooseLabelFragment(contactLabel);
  }

  @NonNull
  public static NavDirections actionToSelectExistingContactFragment() {
    return NavigationCmaComparableDirections.actionToSelectExistingContactFragment();
  }

  @NonNull
  public static NavDirections actionToAddGroups() {
    return NavigationCmaComparableDirections.actionToAddGroups();
  }
}
