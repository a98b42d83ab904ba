/*
 * Lists the navigation actions the tax-record search screen can take within the CMA comparable
 * graph. Each static method forwards to the same-named method of
 * NavigationCmaComparableDirections. Actions without arguments return a plain NavDirections; the
 * others return the graph's typed action classes, which carry the given strings, contact data or
 * save-contact response.
 */
package org.vp.android.agentapp.documentmanagement.screens.tax;

import androidx.navigation.NavDirections;

import org.vp.android.agentapp.NavigationCmaComparableDirections;
import org.vp.android.agentapp.cma.screens.connect_contact.ContactInfo;
import org.vp.android.agentapp.dataModule.model.response.contact.save_contact.SaveContactResponse;

public class SearchTaxRecordsFragmentDirections {
  private SearchTaxRecordsFragmentDirections() {
  }

  public static NavDirections actionToCMAMainFragment() {
    return NavigationCmaComparableDirections.actionToCMAMainFragment();
  }

  public static NavDirections actionToAddGroups() {
    return NavigationCmaComparableDirections.actionToAddGroups();
  }

  public static NavDirections actionToSelectExistingContactFragment() {
    return NavigationCmaComparableDirections.actionToSelectExistingContactFragment();
  }

  /**
   * The address, start date and end date strings are passed on in that order, with no checks here.
   */
  public static NavigationCmaComparableDirections.ActionToSaveCMAFragment actionToSaveCMAFragment(
      String address, String startDate, String endDate) {
    return NavigationCmaComparableDirections.actionToSaveCMAFragment(address, startDate, endDate);
  }

  public static NavigationCmaComparableDirections.ActionToChooseLabelFragment actionToChooseLabelFragment(
      String userEmailId) {
    return NavigationCmaComparableDirections.actionToChooseLabelFragment(userEmailId);
  }

  public static NavDirections actionToDetailsActivity() {
    return NavigationCmaComparableDirections.actionToDetailsActivity();
  }

  /**
   * The ContactInfo value from the CMA connect-contact package is passed on as the popup's data.
   */
  public static NavigationCmaComparableDirections.ActionToCMADetailPopupFragment actionToCMADetailPopupFragment(
      ContactInfo data) {
    return NavigationCmaComparableDirections.actionToCMADetailPopupFragment(data);
  }

  public static NavigationCmaComparableDirections.ActionToSubjectFragment actionToSubjectFragment(
      String address, String name) {
    return NavigationCmaComparableDirections.actionToSubjectFragment(address, name);
  }

  public static NavigationCmaComparableDirections.ActionToCMANewContactDetailFragment actionToCMANewContactDetailFragment(
      SaveContactResponse data) {
    // The SaveContactResponse is passed on unchanged for the new-contact detail destination.
    return NavigationCmaComparableDirections.actionToCMANewContactDetailFragment(data);
  }

  public static NavigationCmaComparableDirections.ActionToMapFragment actionToMapFragment(
      String address) {
    // Only the address string is passed on for the map destination.
    return NavigationCmaComparableDirections.actionToMapFragment(address);
  }
}
