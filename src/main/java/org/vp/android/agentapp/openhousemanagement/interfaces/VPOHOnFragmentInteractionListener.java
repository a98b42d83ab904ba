/*
 * Declares a single callback, modalDone, with no arguments and no result.
 */
package org.vp.android.agentapp.openhousemanagement.interfaces;

public interface VPOHOnFragmentInteractionListener {
  void modalDone();
}
